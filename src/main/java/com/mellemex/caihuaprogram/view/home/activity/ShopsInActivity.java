/*
 * Drives a shop application screen: on start it asks the presenter for the current application
 * status and, depending on the returned code, shows either the editable application form or a
 * status panel. Image picks for the logo, shop photos and licenses share one request code, and the
 * type field records which slot the next upload result belongs to. Photos and licenses are held
 * twice, as a list of URLs and as a semicolon-joined string, and the init methods rebuild the
 * thumbnail containers from the string. Submitting checks the form and these strings, then hands a
 * StoreBean to the presenter, whose success callback queries the status again.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.base.activity.BaseMvpActivity;
import com.mellemex.caihuaprogram.bean.StoreBean;
import com.mellemex.caihuaprogram.entiy.my.StoreStatusData;
import com.mellemex.caihuaprogram.presenter.my.ShopInContract;
import com.mellemex.caihuaprogram.presenter.my.ShopInPresenter;
import com.mellemex.caihuaprogram.utils.CommonUtil;
import com.mellemex.caihuaprogram.utils.GlideUtils;
import com.mellemex.caihuaprogram.utils.TitleBar;
import com.mellemex.caihuaprogram.view.order.activity.ViewProgressActivity;
import com.google.android.flexbox.FlexboxLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class ShopsInActivity extends BaseMvpActivity<ShopInPresenter> implements ShopInContract.View {

    private static final int REQUEST_IMAGE = 101;

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.tv_check_fail)
    TextView tvCheckFail;
    @BindView(R.id.layout_apply)
    RelativeLayout layoutApply;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.layout_status)
    LinearLayout layoutStatus;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.image_add_photo)
    ImageView imageAddPhoto;
    @BindView(R.id.layout_photo_container)
    FlexboxLayout layoutPhotoContainer;
    @BindView(R.id.image_add_license)
    ImageView imageAddLicense;
    @BindView(R.id.layout_license_container)
    FlexboxLayout layoutLicenseContainer;

    /**
     * Which slot the pending upload fills: 1 logo, 2 shop photo, 3 license. It is set in
     * onViewClicked before the picker opens and read in onUploadSuccess.
     */
    private int type;
    /**
     * URLs of uploaded images as sent with the application; photo and license hold
     * semicolon-joined lists that must stay in step with photoList and licenseList. An empty
     * string means nothing uploaded and blocks submission.
     */
    String logo = "", photo = "", license = "";
    List<String> photoList = new ArrayList<>();
    List<String> licenseList = new ArrayList<>();

    @Override
    protected ShopInPresenter getPresenter() {
        return new ShopInPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBar(this).setTitle("申请店铺");
        // The result arrives in onStatusSuccess, which decides whether the form or the status
        // panel is shown.
        mPresenter.getapply();
    }

    @Override
    public void onStatusSuccess(StoreStatusData data) {
        // 0 审核中 1 审核通过 2 审核未通过 -1 未提交申请
        if ("-1".equals(data.getStatus())) {
            layoutApply.setVisibility(View.VISIBLE);
            layoutStatus.setVisibility(View.GONE);
            tvCheckFail.setVisibility(View.GONE);
        } else if ("0".equals(data.getStatus())) {
            layoutApply.setVisibility(View.GONE);
            layoutStatus.setVisibility(View.VISIBLE);
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.mellemex_pic_store_ing, 0, 0);
            tvStatus.setText("信息审核中");
            tvContent.setText("店铺入驻信息审核中，后台工作人员将在提交信息后1-3个工作日内完成审核操作。请耐心等待");
            tvDownload.setVisibility(View.GONE);
            // Only in the in-review state do the status title and body open further screens; the
            // other branches attach no listeners to them.
            tvStatus.setOnClickListener(v -> startActivity(new Intent(this, InformationAuditingActivity.class)));
            tvContent.setOnClickListener(v -> startActivity(new Intent(this, ViewProgressActivity.class)));
        } else if ("1".equals(data.getStatus())) {
            layoutApply.setVisibility(View.GONE);
            layoutStatus.setVisibility(View.VISIBLE);
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.mellemex_pic_details_successful, 0, 0);
            tvStatus.setText("审核通过");
            tvContent.setText("店铺入驻信息审核通过，您可以点击下方链接https://undraw.co/search下载菜话-商家版 APP进行登录，在APP内维护店铺信息");
            tvDownload.setVisibility(View.VISIBLE);
        } else if ("2".equals(data.getStatus())) {
            // For a rejected application the form comes back prefilled from the stored data so the
            // user can correct and resubmit; the password fields are not filled and must be typed
            // again.
            layoutApply.setVisibility(View.VISIBLE);
            layoutStatus.setVisibility(View.GONE);
            StoreBean store = data.getStore();
            // With no store data the form stays visible but empty, and no failure reason is shown.
            if (store == null) return;
            etShopName.setText(store.getStore_name());
            etAccount.setText(store.getStore_login_name());
            etMobile.setText(store.getStore_mobile());
            etAddressDetail.setText(store.getStore_address());
            etName.setText(store.getStore_user_name());
            GlideUtils.showImage(ivLogo, store.getStore_logo());
            // The strings must be set before initPhoto and initLicense, which parse them into
            // lists and thumbnails.
            logo = store.getStore_logo();
            photo = store.getStore_photo();
            initPhoto();
            license = store.getStore_license();
            initLicense();

            tvCheckFail.setVisibility(View.VISIBLE);
            tvCheckFail.setText(String.format("信息审核失败！原因：%s", store.getStore_check_failreason()));
        }
    }

    @Override
    public void onApplySuccess() {
        // Queries again so the screen switches from the form to whatever status the new
        // application now has.
        mPresenter.getapply();
    }

    @Override
    public void onUploadSuccess(String url) {
        // Routes the URL by type, the slot chosen at the most recent pick.
        if (type == 1) {
            GlideUtils.showImage(ivLogo, url);
            logo = url;
        } else if (type == 2) {
            photoList.add(url);
            photo = listToString(photoList);
            addImageViewItem(url, layoutPhotoContainer);
            // Shop photos are capped at three: after the third upload the add button is hidden.
            imageAddPhoto.setVisibility(photoList.size() < 3 ? View.VISIBLE : View.GONE);
        } else if (type == 3) {
            licenseList.add(url);
            license = listToString(licenseList);
            addImageViewItem(url, layoutLicenseContainer);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onClick() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shops_in;
    }

    @OnClick({R.id.iv_logo, R.id.image_add_photo, R.id.image_add_license, R.id.tv_add, R.id.tv_download})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Emptiness is checked on trimmed text, but the values compared and sent below are
                // the untrimmed text.
                if (etShopName.getText().toString().trim().length() == 0
                        || etAccount.getText().toString().trim().length() == 0
                        || etMobile.getText().toString().trim().length() == 0
                        || etAddressDetail.getText().toString().trim().length() == 0
                        || etName.getText().toString().trim().length() == 0
                        || etPassword.getText().toString().trim().length() == 0
                        || etConfirmPassword.getText().toString().trim().length() == 0) {
                    showToast("完善信息");
                    return;
                }

                if (!CommonUtil.isMobile(etMobile.getText().toString().trim())) {
                    showToast("请输入正确的手机号");
                    return;
                }

                // Compared on raw text, so "abc" and "abc " count as different passwords.
                if (!etConfirmPassword.getText().toString().equals(etPassword.getText().toString())) {
                    showToast("两次密码输入不同");
                    return;
                }

                if (logo.length() == 0) {
                    showToast("请上传logo");
                    return;
                }

                if (photo.length() == 0) {
                    showToast("请上传店铺照片");
                    return;
                }

                if (license.length() == 0) {
                    showToast("请上传营业执照");
                    return;
                }

                StoreBean bean = new StoreBean(etAccount.getText().toString(), etPassword.getText().toString(), etShopName.getText().toString(),
                        logo, etAddressDetail.getText().toString(), "0", "0",
                        photo, license, etName.getText().toString(), etMobile.getText().toString());
                mPresenter.applystore(bean);
                break;
            case R.id.iv_logo:
                // All three image cases open the same single-image picker with the same request
                // code; only type tells the later upload which slot to fill.
                type = 1;
                MultiImageSelector.create()
                        .showCamera(true) // 是否显示相机
                        .single() // 单选模式
                        .start(ShopsInActivity.this, REQUEST_IMAGE);
                break;
            case R.id.image_add_photo:
                type = 2;
                MultiImageSelector.create()
                        .showCamera(true) // 是否显示相机
                        .single() // 单选模式
                        .start(ShopsInActivity.this, REQUEST_IMAGE);
                break;
            case R.id.image_add_license:
                type = 3;
                MultiImageSelector.create()
                        .showCamera(true) // 是否显示相机
                        .single() // 单选模式
                        .start(ShopsInActivity.this, REQUEST_IMAGE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected path is uploaded; the picker is in single mode, so one path is
        // expected.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_IMAGE) {
                // 获取选择器返回的数据
                if (data == null) return;
                List<String> selectPath = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);

                File file = new File(selectPath.get(0));
                mPresenter.upload(file);
            }
        }
    }

    //动态添加图片控件
    private void addImageViewItem(final String url, final ViewGroup viewGroup) {
        // Inflated without attaching so it can be inserted at a chosen index below.
        View view = LayoutInflater.from(this).inflate(R.layout.item_photo, viewGroup, false);
        ImageView mImageView = view.findViewById(R.id.iv_report_pic);
        GlideUtils.showImage(mImageView, url);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any container other than the photo one is treated as the license container.
                // Deleting rebuilds the whole container from the rejoined string rather than
                // removing this one view, and every entry equal to this URL is dropped.
                if (viewGroup.getId() == R.id.layout_photo_container) {
                    removeItemFromList(photoList, url);
                    photo = listToString(photoList);
                    initPhoto();
                } else {
                    removeItemFromList(licenseList, url);
                    license = listToString(licenseList);
                    initLicense();
                }
            }
        });
        // Index getChildCount() - 1 places the item just before the container's current last
        // child, so that last child stays at the end.
        viewGroup.addView(view, viewGroup.getChildCount() - 1);
    }

    /**
     * Rebuilds photoList and the photo thumbnails from photo, replacing photoList with a new list.
     * Example: "a;b;c" gives three items and hides the add button; "" gives an empty list and
     * shows it.
     */
    private void initPhoto() {
        clearMediaItemExcludedPicAdd(layoutPhotoContainer, R.id.image_add_photo);
        if (photo.length() > 0) {
            photoList = new ArrayList<>(Arrays.asList(photo.split(";")));
        } else {
            photoList = new ArrayList<>();
        }
        for (int i = 0; i < photoList.size(); i++) {
            addImageViewItem(photoList.get(i), layoutPhotoContainer);
        }
        imageAddPhoto.setVisibility(photoList.size() >= 3 ? View.GONE : View.VISIBLE);
    }

    /**
     * Removes every child whose id differs from noRemoveId. Views are collected first because
     * removing while indexing would shift later children down and skip some of them.
     */
    private void clearMediaItemExcludedPicAdd(ViewGroup viewGroup, int noRemoveId) {
        List<View> viewToRemoveList = new ArrayList<>();
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View view = viewGroup.getChildAt(i);
            if (view.getId() != noRemoveId) {
                viewToRemoveList.add(view);
            }
        }
        for (View view : viewToRemoveList) {
            viewGroup.removeView(view);
        }
    }

    /**
     * Same rebuild as initPhoto, but for licenses, and it leaves the add-license button's
     * visibility unchanged.
     */
    private void initLicense() {
        clearMediaItemExcludedPicAdd(layoutLicenseContainer, R.id.image_add_license);
        if (license.length() > 0) {
            licenseList = new ArrayList<>(Arrays.asList(license.split(";")));
        } else {
            licenseList = new ArrayList<>();
        }
        for (int i = 0; i < licenseList.size(); i++) {
            addImageViewItem(licenseList.get(i), layoutLicenseContainer);
        }
    }

    /**
     * Removes all entries equal to filter through the iterator, which avoids the
     * ConcurrentModificationException a removal inside a for-each loop would raise.
     */
    public void removeItemFromList(List<String> list, String filter) {
        Iterator<String> it = list.iterator();
        while (it.hasNext()) {
            String x = it.next();
            if (x.equals(filter)) {
                it.remove();
            }
        }
    }

    /**
     * Joins with ";" and no trailing separator, for example ["a","b"] gives "a;b", an empty list
     * gives "" and null gives null. It reverses the split(";") in initPhoto and initLicense as
     * long as no URL contains ";".
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        boolean afterFirst = false;
        //第一个前面不拼接";"
        for (String string : list) {
            if (afterFirst) {
                result.append(";");
            } else {
                afterFirst = true;
            }
            result.append(string);
        }
        return result.toString();
    }

}
