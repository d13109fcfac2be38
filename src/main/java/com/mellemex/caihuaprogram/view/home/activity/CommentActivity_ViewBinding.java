/*
 * Connects CommentActivity's four annotated view fields to views found by id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. findRequiredViewAsType fails when a view is missing or has the wrong type, and the
 * quoted field name appears in that error.
 */
package com.mellemex.caihuaprogram.view.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.google.android.flexbox.FlexboxLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    target.etFeedBeack = Utils.findRequiredViewAsType(source, R.id.et_feed_beack, "field 'etFeedBeack'", EditText.class);
    target.imageAddPhoto = Utils.findRequiredViewAsType(source, R.id.image_add_photo, "field 'imageAddPhoto'", ImageView.class);
    target.btnFeedBack = Utils.findRequiredViewAsType(source, R.id.btn_feed_back, "field 'btnFeedBack'", TextView.class);
    target.layoutPhotoContainer = Utils.findRequiredViewAsType(source, R.id.layout_photo_container, "field 'layoutPhotoContainer'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // unbind may run only once: a second call throws because target was already cleared. Nulling
    // the fields drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etFeedBeack = null;
    target.imageAddPhoto = null;
    target.btnFeedBack = null;
    target.layoutPhotoContainer = null;
  }
}
