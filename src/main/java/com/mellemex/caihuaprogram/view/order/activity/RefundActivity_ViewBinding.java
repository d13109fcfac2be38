/*
 * Binds RefundActivity's four view fields and routes clicks on the submit view and the add-photo
 * image to its onViewClicked. Both clickable views are also kept in fields of their own, so unbind
 * can detach their listeners after it nulls the activity's fields. Butter Knife's
 * DebouncingOnClickListener ignores a click that follows another in quick succession, so a double
 * tap does not submit twice or open the picker twice.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.google.android.flexbox.FlexboxLayout;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  private View btnDealView;

  private View imageAddPhotoView;

  public RefundActivity_ViewBinding(RefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // findRequiredView followed by castView splits lookup and type check, so the untyped view can
    // also take the listener.
    view = Utils.findRequiredView(source, R.id.btn_deal, "field 'btnDeal' and method 'onViewClicked'");
    target.btnDeal = Utils.castView(view, R.id.btn_deal, "field 'btnDeal'", TextView.class);
    btnDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPhotoContainer = Utils.findRequiredViewAsType(source, R.id.layout_photo_container, "field 'layoutPhotoContainer'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.image_add_photo, "field 'imageAddPhoto' and method 'onViewClicked'");
    target.imageAddPhoto = Utils.castView(view, R.id.image_add_photo, "field 'imageAddPhoto'", ImageView.class);
    imageAddPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws, because target is already null. Removing the listeners stops the views
   * from calling back into the activity.
   */
  @Override
  public void unbind() {
    RefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnDeal = null;
    target.layoutPhotoContainer = null;
    target.imageAddPhoto = null;

    btnDealView.setOnClickListener(null);
    btnDealView = null;
    imageAddPhotoView.setOnClickListener(null);
    imageAddPhotoView = null;
  }
}
