/*
 * Shows the user's points history as a paged list. page starts at 0, and initData requests that
 * page. Later pages are requested when the adapter asks for more. onListSuccess replaces the list
 * for page 0 and appends the items for later pages. A non-empty result advances page, and an empty
 * result stops further loading.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.my.IntegralData;
import com.mellemex.caihuaprogram.presenter.my.IntegralContract;
import com.mellemex.caihuaprogram.presenter.my.IntegralPresenter;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.my.adapter.IntegralAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class IntegralRecordsActivity extends BaseMvpActivity<IntegralPresenter> implements IntegralContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    IntegralAdapter adapter;
    /**
     * Index of the next page to request; it goes up only after a non-empty result.
     */
    int page=0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_records;
    }

    @Override
    protected IntegralPresenter getPresenter() {
        return new IntegralPresenter();
    }

    @Override
    protected void initData() {
        TitleBar bar=new TitleBar(this);
        bar.setTitle("积分明细");
        adapter=new IntegralAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registers this activity to be called when the list scrolls near its end.
        adapter.setOnLoadMoreListener(this,recyclerView);
        mPresenter.getIntegralRecord(String.valueOf(page));
    }

    @Override
    protected void onClick() {

    }

    @Override
    public void onListSuccess(List<IntegralData> listBeans) {
        // For example, if page 0 returns 10 items, they replace the list and page becomes 1. The
        // next load-more requests "1" and appends its items. An empty result then ends loading and
        // page stays the same.
        if (page==0){
            adapter.setNewData(listBeans);
        }else {
            adapter.addData(listBeans);
        }
        if (listBeans.size()==0){
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the current value of page, which onListSuccess has already advanced.
        mPresenter.getIntegralRecord(String.valueOf(page));
    }
}
