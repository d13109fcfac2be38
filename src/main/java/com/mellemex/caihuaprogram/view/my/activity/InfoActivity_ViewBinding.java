/*
 * Binds InfoActivity's avatar and nickname fields to views found by id in a source view. By
 * default the source is the window's decor view. unbind clears them to null and can be called only
 * once.
 */
package com.mellemex.caihuaprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellemex.caihuaprogram.R;
import com.mellemex.caihuaprogram.widget.RoundRectImageView;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  public InfoActivity_ViewBinding(InfoActivity target) {
    // Uses the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or is not a RoundRectImageView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundRectImageView.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etNickname = null;
  }
}
