/*
 * Binds FeedBackActivity's four annotated fields to views looked up by id in a source view. By
 * default the source is the window's decor view. unbind gives them back as null. The binding holds
 * its activity only until unbind runs.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.google.android.flexbox.FlexboxLayout;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The one-argument form searches the whole window, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type.
    target.etFeedBeack = Utils.findRequiredViewAsType(source, R.id.et_feed_beack, "field 'etFeedBeack'", EditText.class);
    target.btnFeedBack = Utils.findRequiredViewAsType(source, R.id.btn_feed_back, "field 'btnFeedBack'", TextView.class);
    target.layoutPhotoContainer = Utils.findRequiredViewAsType(source, R.id.layout_photo_container, "field 'layoutPhotoContainer'", FlexboxLayout.class);
    target.imageAddPhoto = Utils.findRequiredViewAsType(source, R.id.image_add_photo, "field 'imageAddPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer keeps the activity alive.
    this.target = null;

    target.etFeedBeack = null;
    target.btnFeedBack = null;
    target.layoutPhotoContainer = null;
    target.imageAddPhoto = null;
  }
}
