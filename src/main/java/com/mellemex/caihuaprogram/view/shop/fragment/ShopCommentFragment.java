package com.mellemex.caihuaprogram.view.shop.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.fragment.BaseMvpFragment;
import com.mellemex.caihuaprogram.entiy.home.CommentData;
import com.mellemex.caihuaprogram.entiy.store.GoodsCommentData;
import com.mellemex.caihuaprogram.presenter.home.CommentContract;
import com.mellemex.caihuaprogram.presenter.home.CommentPresenter;
import com.mellemex.caihuaprogram.view.home.adapter.CommentAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * The comments on one store (the first tab of the store page), a page at a time.
 */
public class ShopCommentFragment extends BaseMvpFragment<CommentPresenter> implements CommentContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CommentAdapter commentAdapter;
    private String storeId;
    /**
     * Index of the next page to request. The helper layers name get-comments' second parameter
     * "page" (the wire calls it "type"); it moves up only when a page comes back non-empty.
     */
    private int page = 0;

    public static ShopCommentFragment newInstance(String storeId) {
        Bundle args = new Bundle();
        args.putString("store_id", storeId);
        ShopCommentFragment fragment = new ShopCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommentPresenter getPresenter() {
        return new CommentPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_comment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Any type other than 1 hides the reply button, as on the goods comments.
        commentAdapter = new CommentAdapter(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(commentAdapter);
        commentAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void loadData() {
        storeId = getArguments().getString("store_id");
        page = 0;
        mPresenter.getShopComment(storeId, String.valueOf(page));
    }

    //加载更多调用该方法
    @Override
    public void onLoadMoreRequested() {
        mPresenter.getShopComment(storeId, String.valueOf(page));
    }

    @Override
    public void getGoodsCommentSuccess(GoodsCommentData commentData) {

    }

    @Override
    public void getShopCommentSuccess(List<CommentData> list) {
        // Page 0 replaces the data and later pages append to it; an empty page ends load-more.
        if (page == 0) {
            commentAdapter.setNewData(list);
        } else {
            commentAdapter.addData(list);
        }
        if (list.size() == 0) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.loadMoreComplete();
            page++;
        }
    }
}
