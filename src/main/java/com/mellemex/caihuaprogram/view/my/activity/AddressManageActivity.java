/*
 * Lists the user's saved addresses and lets them be edited, added or deleted, or, when opened with
 * type 2, picked and returned to the caller. The list is reloaded from AddressPresenter on every
 * resume, after a delete and after a successful result with request code 1, and onAddressResult
 * replaces the adapter data. A long press outside pick mode opens a centred dialog whose delete
 * button calls the presenter; onDeleteSuccess closes that dialog and reloads.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.my.AddressData;
import com.mellemex.caihuaprogram.presenter.my.AddressContract;
import com.mellemex.caihuaprogram.presenter.my.AddressPresenter;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.home.activity.AddAddressActivity;
import com.mellemex.caihuaprogram.view.my.adapter.AddressAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class AddressManageActivity extends BaseMvpActivity<AddressPresenter> implements AddressContract.View, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;


    AddressAdapter adapter;
    /**
     * Defaults to 1 when the extra is absent; 2 switches item taps to returning the address
     * instead of long-press editing.
     */
    int type;
    /**
     * Most recently shown delete dialog; it is null until the first long press, and
     * onDeleteSuccess dismisses it.
     */
    private AlertDialog editDialog;

    /**
     * Starts the screen for result with request code 1; in pick mode the caller receives the
     * chosen AddressData under the extra "addressData".
     */
    public static void enterAddressManageActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, AddressManageActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected AddressPresenter getPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected void initView() {
        super.initView();

        TitleBar titleBar = new TitleBar(this);
        titleBar.setTitle("地址管理");
        titleBar.getRight().setText("新增地址");
        titleBar.getRight().setTextColor(Color.parseColor("#F2771F"));
        titleBar.getRight().setOnClickListener(view -> {
            AddAddressActivity.enterAddAddressActivity(this);
        });

        type = getIntent().getIntExtra("type", 1);


        adapter = new AddressAdapter(2);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // Child clicks open the add-address screen in edit mode with that item, in both modes.
        adapter.setOnItemChildClickListener(this);
        if (type == 2) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AddressData data = (AddressData) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("addressData", data);
                    // Returns the tapped item with RESULT_OK and closes, so the caller must have
                    // started this screen for result to receive it.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else {
            adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                    AddressData data = (AddressData) adapter.getItem(position);
                    showAddressEditDialog(data, position);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also picks up changes made on the add and edit screens once this screen
        // is visible again.
        mPresenter.getAddress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void onClick() {

    }

    @Override
    public void onAddressResult(List<AddressData> data) {
        adapter.setNewData(data);
    }

    @Override
    public void onDeleteSuccess() {
        editDialog.dismiss();
        mPresenter.getAddress();
    }

    @Override
    public void onAddSuccess(AddressData addressData) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads; onResume reloads as well, so the list can be
        // fetched twice on return.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            mPresenter.getAddress();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AddressData data = (AddressData) adapter.getItem(position);
        AddAddressActivity.enterAddAddressActivity(this, 1, data);
    }

    private void showAddressEditDialog(AddressData addressData, int position) {
        editDialog = new AlertDialog.Builder(this).create();
        editDialog.getWindow().setBackgroundDrawable(new ColorDrawable());//取消黑色背景
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would overwrite an earlier setContentView.
        editDialog.show();
        Window window = editDialog.getWindow();
        window.setContentView(R.layout.dialog_address_edit);
        window.setGravity(Gravity.CENTER);

        TextView btnDelete = window.findViewById(R.id.btn_address_delete);
        btnDelete.setOnClickListener(view -> {
            // Only the address id is sent; the dialog stays open until onDeleteSuccess dismisses
            // it.
            mPresenter.deleteAddress(addressData.getAddress_id());
        });
    }
}
