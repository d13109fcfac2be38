/*
 * Lets the user pick an address and returns it to the caller as the "addressName" extra with
 * RESULT_OK. The list header shows the current device location, which arrives as a LocationEvent
 * on EventBus after location permission is granted and the Baidu location helper starts; tapping
 * the header returns that text. Saved addresses are reloaded from AddressPresenter on each
 * onResume and can be chosen, edited, or deleted through a long-press dialog. A search screen
 * started with request code 100 can also supply the address.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.LocationEvent;
import com.mellemex.caihuaprogram.entiy.my.AddressData;
import com.mellemex.caihuaprogram.presenter.my.AddressContract;
import com.mellemex.caihuaprogram.presenter.my.AddressPresenter;
import com.mellemex.caihuaprogram.utils.LocationBaiduUtils;
import com.mellemex.caihuaprogram.view.my.adapter.AddressAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址
 */

public class LocationActivity extends BaseMvpActivity<AddressPresenter> implements AddressContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    AddressAdapter adapter;
    private boolean isLocation;
    private TextView tv_location_address;
    private TextView tv_location_update;
    private TextView tv_search;

    @Override
    protected AddressPresenter getPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers before getLocation starts location updates, so the first LocationEvent can
        // reach locationListener.
        EventBus.getDefault().register(this);
        getLocation();
        adapter = new AddressAdapter(2);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        //设置头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_location_header, recycleView, false);
        tv_location_address = headerView.findViewById(R.id.tv_location_address);
        tv_location_update = headerView.findViewById(R.id.tv_location_update);
        tv_search = headerView.findViewById(R.id.tv_search);
        adapter.addHeaderView(headerView);
        //修改按钮点击
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> AddAddressActivity.enterAddAddressActivity(LocationActivity.this, 1, (AddressData) adapter1.getItem(position)));
        //长按删除
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            showAddressEditDialog((AddressData) adapter1.getItem(position), position);
            return true;
        });
        // Returns the header's current text; before any LocationEvent arrives this is whatever
        // text the header layout started with.
        tv_location_address.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("addressName", tv_location_address.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LocationActivity.this, AddressActivity.class);
                // Request code 100 matches the branch in onActivityResult that forwards the search
                // screen's "address" extra.
                startActivityForResult(intent, 100);
            }
        });
        tv_location_update.setOnClickListener(v -> {
            // Requests permission again and restarts location; the new address arrives through
            // locationListener.
            getLocation();
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取地址
        mPresenter.getAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * MAIN thread mode makes setText run on the UI thread, whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void locationListener(LocationEvent event) {
        tv_location_address.setText(event.getAddressDetail());
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // 关闭
                finish();
                break;
            case R.id.tv_right:
                // 新增地址
                AddAddressActivity.enterAddAddressActivity(this);
                break;

            default:
                break;
        }
    }

    public void getLocation() {
        //判断地理位置
        RxPermissions permissions = new RxPermissions(this);
        // The permission request is asynchronous; the subscriber receives true only when the
        // permission is granted.
        permissions.request(android.Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    //定位开关
                    isLocation = aBoolean;
                    if (aBoolean) {
                        //打开定位开关
                        LocationBaiduUtils.getInstance().onCreate();
                        LocationBaiduUtils.getInstance().onStart();
                    } else {
                        showToast("请打开定位权限");
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void onAddSuccess(AddressData data) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新页面
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPresenter.getAddress();
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            Intent intent = new Intent();
            intent.putExtra("addressName", address);
            setResult(RESULT_OK, intent);
            finish();

        }
    }

    @Override
    public void onAddressResult(List<AddressData> data) {
        // setNewData replaces the whole list while the header view stays in place.
        adapter.setNewData(data);

    }

    @Override
    public void onDeleteSuccess() {
        // editDialog is the dialog most recently opened by showAddressEditDialog; it stays open
        // until the presenter reports the delete, then the list is reloaded.
        editDialog.dismiss();
        mPresenter.getAddress();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // BaseQuickAdapter.getItem returns null for a position outside the data, so nothing is
        // returned in that case.
        AddressData item = (AddressData) adapter.getItem(position);
        if (item == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("addressName", item.getAddress_detail());
        setResult(RESULT_OK, intent);
        finish();
    }

    private AlertDialog editDialog;

    /**
     * Builds a centred dialog with a custom layout. The content view is set after show() because
     * the dialog is only fully created at that point. Delete sends the address id and leaves the
     * dialog open until onDeleteSuccess closes it.
     */
    private void showAddressEditDialog(AddressData addressData, int position) {
        editDialog = new AlertDialog.Builder(this).create();
        // A ColorDrawable with no colour is fully transparent, so only the custom layout's own
        // background is visible.
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        editDialog.show();
        Window window = editDialog.getWindow();
        window.setContentView(R.layout.dialog_address_edit);
        window.setGravity(Gravity.CENTER);
        TextView deleteView = window.findViewById(R.id.btn_address_delete);
        //删除
        deleteView.setOnClickListener(v -> {
            mPresenter.deleteAddress(addressData.getAddress_id());
        });
    }


}
