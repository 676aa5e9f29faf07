/*
 * Connects a photo grid cell holder to its six views: the constructor assigns each field by
 * resource id before the holder is used, and unbind releases them. Lookups fail at construction,
 * naming the field, if a view is missing or of the wrong type.
 */
package com.selviro.xingcheyi.device.photo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class SdPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SdPhotoAdapter.ViewHolder target;

  public SdPhotoAdapter$ViewHolder_ViewBinding(SdPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.ico_photo = Utils.findRequiredViewAsType(source, R.id.ico_photo, "field 'ico_photo'", ImageView.class);
    target.iv_check_select = Utils.findRequiredViewAsType(source, R.id.iv_check_select, "field 'iv_check_select'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.tv_durtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tv_durtion'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  public void unbind() {
    SdPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call reaches the check above
    // and throws.
    this.target = null;

    target.rl_item = null;
    target.ico_photo = null;
    target.iv_check_select = null;
    target.iv_video = null;
    target.tv_durtion = null;
    target.tv_name = null;
  }
}
