/*
 * Fills the store detail tab from a StoreBean carried in the fragment arguments. newInstance
 * stores the bean, and initView reads it back and writes the name, address, phone, delivery hours,
 * minimum order and delivery way into the bound text views. The bean is also kept in a field so
 * the photo entry can pass it on. loadData does nothing, since everything comes from the
 * arguments.
 */
package com.mellemex.caihuaprogram.view.shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.fragment.BaseFragment;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.view.my.activity.BusinessQualificationActivity;
import com.mellemex.caihuaprogram.view.shop.activity.ShopImageActivity;

/**
 * The store's own details (the second tab of the store page), with entries to its photos and
 * certificates and to its business qualification.
 */
public class ShopDetailFragment extends BaseFragment {

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_send_price)
    TextView tvSendPrice;
    @BindView(R.id.tv_delivery_way)
    TextView tvDeliveryWay;

    private StoreBean storeBean;

    /**
     * The bean goes into the arguments bundle, which the fragment framework hands back when it
     * recreates the fragment.
     */
    public static ShopDetailFragment newInstance(StoreBean storeBean) {
        Bundle args = new Bundle();
        args.putSerializable("storeBean", storeBean);
        ShopDetailFragment fragment = new ShopDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_detail;
    }

    @Override
    protected void initView() {
        // Precondition: the fragment was made by newInstance, which stored the bean under this
        // same key.
        storeBean = (StoreBean) getArguments().getSerializable("storeBean");
        tvShopName.setText(storeBean.getStore_name());
        tvAddress.setText("地址：" + storeBean.getStore_address());
        tvMobile.setText("电话：" + storeBean.getStore_mobile());
        // Both ends pass through formatTime and are joined by a dash; for example, 8/5 and 20/30
        // give "配送时间：8:05-20:30".
        tvDeliveryTime.setText("配送时间：" + formatTime(storeBean.getStart_delivery_time(), storeBean.getStart_delivery_minute())
                + "-" + formatTime(storeBean.getEnd_delivery_time(), storeBean.getEnd_delivery_minute()));
        // The price string is shown as received, with no rounding or formatting.
        tvSendPrice.setText("起送价：¥" + storeBean.getBegin_delivery_price());
        // The label is empty for an unknown delivery way.
        tvDeliveryWay.setText(storeBean.getDelivery_way());
        // TextUtils.isEmpty treats null and "" alike, so either one hides the label rather than
        // leaving a blank row.
        tvDeliveryWay.setVisibility(TextUtils.isEmpty(storeBean.getDelivery_way()) ? View.GONE : View.VISIBLE);
    }

    /** Hour and minute as "8:05"; the minute gets two digits. */
    private String formatTime(String hour, String minute) {
        // An empty or null hour returns "" whatever the minute, so a missing end hour shows as
        // "8:05-".
        if (TextUtils.isEmpty(hour)) {
            return "";
        }
        // Only one zero is prepended: "5" becomes "05", while "30" is left as it is.
        if (minute.length() < 2) {
            minute = "0" + minute;
        }
        return hour + ":" + minute;
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.layout_shop_image, R.id.layout_qualification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_shop_image:
                // ShopImageActivity reads the store under "storeBean".
                Intent intent = new Intent(mActivity, ShopImageActivity.class);
                intent.putExtra("storeBean", storeBean);
                startActivity(intent);
                break;
            case R.id.layout_qualification:
                // The qualification screen is started with no extras, so no store id goes with it.
                startActivity(new Intent(mActivity, BusinessQualificationActivity.class));
                break;
            default:
                break;
        }
    }
}
