/*
 * Lets the user create or edit an address. When an AddressData extra is present, the form is
 * prefilled and the submitted record keeps the original id; otherwise the form starts empty. The
 * location comes only from AddressActivity, which is started for a result and fills in the
 * position text and both coordinates. On submit, the fields are validated, packed into a new
 * AddressData and passed to the presenter, and the success callback closes the screen.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.entiy.my.AddressData;
import com.mellemex.caihuaprogram.presenter.my.AddressContract;
import com.mellemex.caihuaprogram.presenter.my.AddressPresenter;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.widget.SwitchButton;

import java.util.List;

public class AddAddressActivity extends BaseMvpActivity<AddressPresenter> implements AddressContract.View {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.layout_address)
    LinearLayout layoutAddress;
    @BindView(R.id.switch_is_default)
    SwitchButton switchIsDefault;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    /**
     * Both coordinates stay null until an edited address supplies them or the picker returns them,
     * and they are always set together; a null latitude blocks submission.
     */
    private String addressLng;
    private String addressLat;
    private AddressData addressData;

    /**
     * Edit entry point: it passes the address as a Serializable extra and uses the caller's
     * request code, so the caller learns when this screen finishes.
     */
    public static void enterAddAddressActivity(Activity activity, int activityForResult, AddressData addressData) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra("addressData", addressData);
        activity.startActivityForResult(intent, activityForResult);
    }

    /**
     * Add entry point with no extra, so initView treats the screen as a new address.
     */
    public static void enterAddAddressActivity(Activity activity) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected AddressPresenter getPresenter() {
        return new AddressPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBar titleBar = new TitleBar(this);

        // The extra is null when the screen is opened through the one-argument entry point; a
        // non-null value selects edit mode.
        addressData = (AddressData) getIntent().getSerializableExtra("addressData");
        if (addressData != null) {
            titleBar.setTitle("编辑地址");

            etName.setText(addressData.getAddress_name());
            etMobile.setText(addressData.getAddress_mobile());
            etDetail.setText(addressData.getAddress_detail());
            tvPosition.setText(addressData.getAddress_location());

            addressLat = addressData.getAddress_lat();
            addressLng = addressData.getAddress_lng();

            // is_default holds "1" for a default address; any other value, including null, leaves
            // the switch off.
            switchIsDefault.setChecked("1".equals(addressData.getIs_default()));
        } else {
            titleBar.setTitle("添加地址");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {

    }

    @Override
    public void onAddressResult(List<AddressData> addressList) {
    }

    /**
     * The presenter calls this after the save succeeds; the screen shows a toast and closes.
     */
    @Override
    public void onAddSuccess(AddressData addressData) {
        showToast("操作成功");
        finish();
    }

    @Override
    public void onDeleteSuccess() {
    }

    @OnClick({R.id.tv_position, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_position:
                // Request code 100 must match the check in onActivityResult, or the picked place
                // is dropped.
                startActivityForResult(new Intent(AddAddressActivity.this, AddressActivity.class), 100);
                break;
            case R.id.tv_add:
                // Only latitude is tested for the location, because longitude is always filled
                // alongside it.
                if (etName.getText().toString().length() < 1 || etMobile.getText().toString().length() < 1 || etDetail.getText().toString().length() < 1 || addressLat == null) {
                    showToast("请完善内容");
                    return;
                }
                // Only the length is checked, not the digits. For example, "13800000000" passes,
                // while a 10-character entry is rejected.
                if (etMobile.getText().toString().length() != 11) {
                    showToast("请输入正确手机号");
                    return;
                }

                // Uses the same "1"/"0" encoding that initView reads back.
                String isDefault = switchIsDefault.isChecked() ? "1" : "0";
                AddressData addressData = new AddressData(etDetail.getText().toString(), tvPosition.getText().toString(), addressLng, addressLat, etName.getText().toString(), etMobile.getText().toString(), isDefault);

                // In edit mode, the original id is copied onto the new object, so the presenter
                // receives the record with its id; a new address is sent without one.
                if (this.addressData != null) {
                    addressData.setAddress_id(this.addressData.getAddress_id());
                }

                mPresenter.addAddress(addressData);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == RESULT_OK) {
            // A picker result without data is ignored, and the earlier position and coordinates
            // are kept.
            if (data == null) return;
            tvPosition.setText(data.getStringExtra("address"));
            addressLng = data.getStringExtra("lng");
            addressLat = data.getStringExtra("lat");
        }
    }
}
