/*
 * Shows the bill history as a paged list: the first page is requested during setup, and each
 * load-more callback from the adapter requests the current page. onBillSuccess replaces the rows
 * on page 0 or appends them otherwise, and advances the page only when rows arrived, ending
 * load-more on an empty page.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.UserData;
import com.mellemex.caihuaprogram.entiy.my.BillData;
import com.mellemex.caihuaprogram.entiy.order.OrderResult;
import com.mellemex.caihuaprogram.presenter.my.BillContract;
import com.mellemex.caihuaprogram.presenter.my.BillPresenter;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.my.adapter.BillAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BillingRecordsActivity extends BaseMvpActivity<BillPresenter> implements BillContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    BillAdapter adapter;

    /**
     * Next page to request, starting at 0; it only rises after a non-empty page, so an empty
     * result leaves it unchanged.
     */
    int page = 0;

    @Override
    protected BillPresenter getPresenter() {
        return new BillPresenter();
    }

    @Override
    protected void initData() {
        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("账单");
        adapter = new BillAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        // Passing recyclerView lets the adapter call onLoadMoreRequested as the list nears its
        // end.
        adapter.setOnLoadMoreListener(this, recyclerView);

        mPresenter.getBill(String.valueOf(page));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_billing_records;
    }

    @Override
    protected void onClick() {

    }


    @Override
    public void onBillSuccess(List<BillData> data) {
        if (page == 0) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }

        // Example: page 0 with ten rows sets the data and moves page to 1; a later empty result
        // calls loadMoreEnd and leaves page at 1.
        if (data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onRechargeSuccess(OrderResult data) {

    }

    @Override
    public void onUserSuccess(UserData data) {

    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getBill(String.valueOf(page));
    }
}
