/*
 * Connects ShopsInActivity's annotated fields and click handler to views in its layout, and undoes
 * that on unbind. The constructor looks up each view by id, casts it to the field's type, and for
 * the five clickable views installs a listener that forwards to onViewClicked. Those five views
 * are also kept here so unbind can detach their listeners. After unbind the target is cleared and
 * a second call throws.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.google.android.flexbox.FlexboxLayout;

public class ShopsInActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShopsInActivity target;

  /**
   * Kept only so unbind can clear their listeners; tvAddView has no matching field in the
   * activity.
   */
  private View ivLogoView;
  private View imageAddPhotoView;
  private View imageAddLicenseView;
  private View tvDownloadView;
  private View tvAddView;

  public ShopsInActivity_ViewBinding(ShopsInActivity target) {
    // This form searches the window's decor view, so it must run after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopsInActivity_ViewBinding(final ShopsInActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the id is not found or the view has a different
    // type.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    // For views that are both fields and click targets the view is found once, then cast for the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    ivLogoView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_add_photo, "field 'imageAddPhoto' and method 'onViewClicked'");
    target.imageAddPhoto = Utils.castView(view, R.id.image_add_photo, "field 'imageAddPhoto'", ImageView.class);
    imageAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutPhotoContainer = Utils.findRequiredViewAsType(source, R.id.layout_photo_container, "field 'layoutPhotoContainer'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.image_add_license, "field 'imageAddLicense' and method 'onViewClicked'");
    target.imageAddLicense = Utils.castView(view, R.id.image_add_license, "field 'imageAddLicense'", ImageView.class);
    imageAddLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutLicenseContainer = Utils.findRequiredViewAsType(source, R.id.layout_license_container, "field 'layoutLicenseContainer'", FlexboxLayout.class);
    target.tvCheckFail = Utils.findRequiredViewAsType(source, R.id.tv_check_fail, "field 'tvCheckFail'", TextView.class);
    target.layoutApply = Utils.findRequiredViewAsType(source, R.id.layout_apply, "field 'layoutApply'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layoutStatus'", LinearLayout.class);
    // tv_add has a click binding but no field, so only the listener is set.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopsInActivity target = this.target;
    // Stops a second unbind, because the fields and views below have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared the activity must not use its views until it is bound again.
    target.etName = null;
    target.etMobile = null;
    target.etAccount = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etShopName = null;
    target.etAddressDetail = null;
    target.ivLogo = null;
    target.imageAddPhoto = null;
    target.layoutPhotoContainer = null;
    target.imageAddLicense = null;
    target.layoutLicenseContainer = null;
    target.tvCheckFail = null;
    target.layoutApply = null;
    target.tvStatus = null;
    target.tvContent = null;
    target.tvDownload = null;
    target.layoutStatus = null;

    // Removing the listeners stops these views from keeping a reference back to the activity.
    ivLogoView.setOnClickListener(null);
    ivLogoView = null;
    imageAddPhotoView.setOnClickListener(null);
    imageAddPhotoView = null;
    imageAddLicenseView.setOnClickListener(null);
    imageAddLicenseView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
