/*
 * Shows a product's reviews in a vertical list. initData reads the goods_id extra, installs a
 * CommentAdapter built with 2 and a linear layout manager, then asks the presenter for that
 * product's comments. The presenter answers through getGoodsCommentSuccess, which hands the
 * returned comments to the adapter.
 */
package com.mellemex.caihuaprogram.view.shop.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.home.CommentData;
import com.mellemex.caihuaprogram.entiy.store.GoodsCommentData;
import com.mellemex.caihuaprogram.presenter.home.CommentContract;
import com.mellemex.caihuaprogram.presenter.home.CommentPresenter;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.home.adapter.CommentAdapter;

import java.util.List;

public class GoodsCommentActivity extends BaseMvpActivity<CommentPresenter> implements CommentContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CommentAdapter commentAdapter;

    @Override
    protected CommentPresenter getPresenter() {
        return new CommentPresenter();
    }

    @Override
    protected void initData() {
        new TitleBar(this).setTitle("商品评论");
        // Created before the request is sent, so the success callback always has an adapter to
        // fill.
        commentAdapter = new CommentAdapter(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(commentAdapter);
        String goods_id = getIntent().getStringExtra("goods_id");
        // The extra is passed through unchecked; this screen expects the caller to put goods_id
        // into the intent.
        mPresenter.getGoodsComment(goods_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_comment;
    }

    @Override
    public void getGoodsCommentSuccess(GoodsCommentData commentData) {
        // Only the comments list from the reply is used; any other fields of GoodsCommentData are
        // ignored here.
        commentAdapter.setNewData(commentData.getComments());
    }

    /**
     * The shop-wide comment callback from the shared contract has no use on this screen and does
     * nothing.
     */
    @Override
    public void getShopCommentSuccess(List<CommentData> list) {

    }
}
