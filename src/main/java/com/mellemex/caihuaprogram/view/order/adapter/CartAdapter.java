/*
 * Renders the cart as one row per store. Each row shows that store's discount tiers as chips and
 * nests a CartGoodsAdapter for the store's goods, with minus and plus buttons. It also sums the
 * goods subtotal and picks the single largest reduction whose threshold is met. Minus and plus
 * taps on the inner rows are passed to the GoodsNumChangeClick set here, together with the outer
 * store position and the inner goods position.
 */
package com.mellemex.caihuaprogram.view.order.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.bean.CartBean;
import com.mellemex.caihuaprogram.bean.DiscountBean;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.math.BigDecimal;

public class CartAdapter extends BaseQuickAdapter<StoreBean, BaseViewHolder> {

    /**
     * Set through setGoodsNumChangeClick. It must be set before any minus or plus tap is handled,
     * because the inner listener calls it without a null check.
     */
    private GoodsNumChangeClick changeClick;

    public CartAdapter() {
        super(R.layout.activity_cart_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreBean item) {
        helper.setText(R.id.tv_shop_name, item.getStore_name());
        FlexboxLayout flexboxLayout = helper.getView(R.id.layout_full_free);
        // Row views are recycled, so chips from a store bound earlier are removed before this
        // store's tiers are added.
        flexboxLayout.removeAllViews();
        for (int i = 0; i < item.getDiscount().size(); i++) {
            DiscountBean discountBean = item.getDiscount().get(i);
            //动态创建子View
            addView(flexboxLayout, discountBean);
        }

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and inner adapter are built on every bind. The true flag makes the
        // goods rows show their minus and plus buttons.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        CartGoodsAdapter adapter = new CartGoodsAdapter(true);
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.getCart());

        // Inside this listener, position is the goods row within this store.
        // helper.getAdapterPosition() is the store row in the outer list. The inner adapter is
        // passed on so the callback can act on that store's goods list.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_minus:
                        // Action 1 means minus and action 2 means plus. A tap on the count view,
                        // which CartGoodsAdapter also registers, matches neither case and does
                        // nothing here.
                        changeClick.onGoodsNumChangeClick(helper.getAdapterPosition(), position, adapter,1);
                        break;
                    case R.id.tv_add:
                        changeClick.onGoodsNumChangeClick(helper.getAdapterPosition(), position, adapter,2);
                        break;
                }
            }
        });
        //计算总价
        double totalPrice = 0;      //总价
        for (int i = 0; i < item.getCart().size(); i++) {
            CartBean cartBean = item.getCart().get(i);
            // The subtotal is summed as quantity times unit price in doubles. For example, 2 × 3.5
            // plus 1 × 4.0 gives 11.0.
            totalPrice += cartBean.getGoods_num() * cartBean.getGoods_price();
        }
        //判断满减
        double benefit = 0;
        for (int i = 0; i < item.getDiscount().size(); i++) {
            DiscountBean bean = item.getDiscount().get(i);
            // Tiers do not stack: only the largest reduction among the tiers whose threshold is
            // met is kept. With tiers 20减3 and 30减5, a total of 25 gives 3 and a total of 35 gives
            // 5. If no threshold is met, the result stays 0.
            if (totalPrice >= bean.getDiscount_price() && benefit < bean.getReduce_price()) {
                benefit = bean.getReduce_price();
            }
        }
        helper.setText(R.id.tv_delivery_price, "¥" + item.getDelivery_fee());
        // Both values use Java's default double text, so 5.0 shows as "-¥5.0"; the total is rounded
        // to cents first. The total shown is the subtotal before the reduction.
        helper.setText(R.id.tv_reduce_price, "-¥" + benefit);
        helper.setText(R.id.tv_check_all_price, "¥" + new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        // Taps on these two views reach the child click listener of this outer adapter, not
        // GoodsNumChangeClick.
        helper.addOnClickListener(R.id.btn_sure);
        helper.addOnClickListener(R.id.layout_shop);
    }
    /**
     * 动态创建子View
     *
     * @param parent
     * @param discountBean
     */
    private void addView(ViewGroup parent, DiscountBean discountBean) {
        // The chip is inflated with attachToRoot set to false so it takes the parent's layout
        // params. The next lines then add it explicitly.
        TextView childView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_store_reduce, parent, false);
        // Prints the threshold and the reduction in their default string form around "减". A tier
        // of 30 and 5 reads "30减5".
        childView.setText(String.format("%s减%s", discountBean.getDiscount_price(), discountBean.getReduce_price()));
        parent.addView(childView);

    }

    public void setGoodsNumChangeClick(GoodsNumChangeClick changeClick) {
        this.changeClick = changeClick;
    }
    public interface GoodsNumChangeClick{
        /**
         * position is the store row and cartPosition is the goods row inside it. adapter is that
         * store's CartGoodsAdapter. action is 1 for minus and 2 for plus.
         */
        void onGoodsNumChangeClick(int position, int cartPosition, BaseQuickAdapter adapter, int action);
    }
}
