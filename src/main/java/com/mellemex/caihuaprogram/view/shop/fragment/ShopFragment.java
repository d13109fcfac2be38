package com.mellemex.caihuaprogram.view.shop.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.fragment.BaseMvpFragment;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.presenter.shop.ShopContract;
import com.mellemex.caihuaprogram.presenter.shop.ShopPresenter;
import com.mellemex.caihuaprogram.view.home.activity.SearchHomeActivity;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;
import com.mellemex.caihuaprogram.view.shop.adapter.ShopAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * The "商家" tab: a paged store list with pull-to-refresh; a store opens its goods list, and the
 * search box opens the store search.
 */
public class ShopFragment extends BaseMvpFragment<ShopPresenter> implements ShopContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private ShopAdapter adapter;
    /**
     * Index of the next page to request. It goes back to 0 on refresh and moves up only when a
     * page comes back non-empty.
     */
    private int page = 0;

    @Override
    protected ShopPresenter getPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new ShopAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StoreBean item = (StoreBean) adapter.getItem(position);
                GoodsListActivity.enterGoodsListActivity(mActivity, item.getStore_id());
            }
        });
        adapter.setOnLoadMoreListener(this, recycleView);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With page back at 0 the result replaces the list.
                page = 0;
                getStores();
            }
        });
    }

    @Override
    protected void loadData() {
        getStores();
    }

    private void getStores() {
        mPresenter.getStores("0", String.valueOf(page), null);
    }

    @OnClick(R.id.tv_search)
    public void onViewClicked(View view) {
        // Type 2 is the search's store-only mode.
        Intent intent = new Intent(mActivity, SearchHomeActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    @Override
    public void onStoresSuccess(List<StoreBean> data) {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // Page 0 replaces the data and later pages append to it.
        if (page == 0) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // An empty page ends load-more; the page advances only on a non-empty page.
        if (data.size() == 0) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void onStoresFailed() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        adapter.loadMoreComplete();
    }

    //加载更多调用该方法
    @Override
    public void onLoadMoreRequested() {
        getStores();
    }
}
