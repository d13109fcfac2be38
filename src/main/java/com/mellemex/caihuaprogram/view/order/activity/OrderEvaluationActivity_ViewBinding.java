/*
 * Binds the nine @BindView fields of OrderEvaluationActivity to views under a given root, and
 * clears them on unbind. Each lookup goes through Butter Knife's Utils.findRequiredViewAsType.
 * That call throws an exception naming the field when the id is absent or the view has another
 * type, so a layout mismatch fails at bind time rather than as a later null.
 */
package com.mellemex.caihuaprogram.view.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.google.android.flexbox.FlexboxLayout;

public class OrderEvaluationActivity_ViewBinding implements Unbinder {
  private OrderEvaluationActivity target;

  /**
   * The activity form looks views up under the window's decor view, so it must run after the
   * content view is set.
   */
  public OrderEvaluationActivity_ViewBinding(OrderEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEvaluationActivity_ViewBinding(OrderEvaluationActivity target, View source) {
    this.target = target;

    target.tvRiderName = Utils.findRequiredViewAsType(source, R.id.tv_rider_name, "field 'tvRiderName'", TextView.class);
    target.riderScore = Utils.findRequiredViewAsType(source, R.id.rider_score, "field 'riderScore'", RatingBar.class);
    target.layoutRider = Utils.findRequiredViewAsType(source, R.id.layout_rider, "field 'layoutRider'", LinearLayout.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.shopScore = Utils.findRequiredViewAsType(source, R.id.shop_score, "field 'shopScore'", RatingBar.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
    target.layoutShop = Utils.findRequiredViewAsType(source, R.id.layout_shop, "field 'layoutShop'", LinearLayout.class);
    target.layoutPhotoContainer = Utils.findRequiredViewAsType(source, R.id.layout_photo_container, "field 'layoutPhotoContainer'", FlexboxLayout.class);
    target.imageAddPhoto = Utils.findRequiredViewAsType(source, R.id.image_add_photo, "field 'imageAddPhoto'", ImageView.class);
  }

  /**
   * unbind may run only once: a second call throws IllegalStateException because target is already
   * null. Nulling the fields drops the activity's references to its views.
   */
  @Override
  public void unbind() {
    OrderEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRiderName = null;
    target.riderScore = null;
    target.layoutRider = null;
    target.tvShopName = null;
    target.shopScore = null;
    target.etCommentContent = null;
    target.layoutShop = null;
    target.layoutPhotoContainer = null;
    target.imageAddPhoto = null;
  }
}
