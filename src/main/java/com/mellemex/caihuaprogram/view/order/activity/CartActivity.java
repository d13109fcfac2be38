package com.mellemex.caihuaprogram.view.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.presenter.order.CartContract;
import com.mellemex.caihuaprogram.presenter.order.CartPresenter;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.order.adapter.CartAdapter;
import com.mellemex.caihuaprogram.view.shop.activity.GoodsListActivity;

import java.util.List;

/**
 * 购物车: the user's store carts, one card per store. Counts change by one through the cart API;
 * a card checks out its own store's lines.
 */
public class CartActivity extends BaseMvpActivity<CartPresenter> implements CartContract.View {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CartAdapter adapter;

    @Override
    protected CartPresenter getPresenter() {
        return new CartPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBar(this).setTitle("购物车");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CartAdapter();
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        mPresenter.getCarts();
    }

    @Override
    protected void onClick() {
        // action 1 is minus and 2 is add; the server answers with the line's new total.
        adapter.setGoodsNumChangeClick((position, cartPosition, goodsAdapter, action) -> {
            CartBean cartBean = (CartBean) goodsAdapter.getItem(cartPosition);
            if (cartBean == null) {
                return;
            }
            mPresenter.updateCart(position, cartBean.getGoods_id(), action == 1 ? "-1" : "1");
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            StoreBean storeBean = adapter.getItem(position);
            if (storeBean == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.btn_sure:
                    ConfirmOrderActivity.enterConfirmOrderActivity(this, storeBean.getCart(), storeBean);
                    break;
                case R.id.layout_shop:
                    GoodsListActivity.enterGoodsListActivity(this, storeBean.getStore_id());
                    break;
            }
        });
    }

    /**
     * Back from another screen (a goods page or a placed order may have changed the cart), the cart
     * is read again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mPresenter.getCarts();
    }

    @Override
    public void onCartsSuccess(List<StoreBean> data) {
        adapter.setNewData(data);
        showEmpty();
    }

    /**
     * The line is found again by goods id, in case the store's lines moved while the request ran. A
     * total of 0 removes the line, and a store without lines leaves the list. The store card is
     * bound again, so its subtotal and reduction follow the new counts.
     */
    @Override
    public void onUpdateSuccess(int position, CartBean bean) {
        StoreBean storeBean = adapter.getItem(position);
        if (storeBean == null || storeBean.getCart() == null) {
            return;
        }
        List<CartBean> cart = storeBean.getCart();
        int index = -1;
        for (int i = 0; i < cart.size(); i++) {
            if (cart.get(i).getGoods_id() != null && cart.get(i).getGoods_id().equals(bean.getGoods_id())) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        if (bean.getGoods_num() <= 0) {
            cart.remove(index);
        } else {
            cart.get(index).setGoods_num(bean.getGoods_num());
        }
        if (cart.isEmpty()) {
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
        showEmpty();
    }

    private void showEmpty() {
        boolean empty = adapter.getData().isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        recycleView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
