/*
 * Binds the six views of a photo grid cell into a ViewHolder. These are the sizing container,
 * thumbnail, selection check, video icon, duration and name text. unbind nulls each of them. The
 * cell view must contain every id, or binding throws and names the missing field.
 */
package com.selviro.xingcheyi.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class LocalPhotoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalPhotoListAdapter.ViewHolder target;

  public LocalPhotoListAdapter$ViewHolder_ViewBinding(LocalPhotoListAdapter.ViewHolder target,
      View source) {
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
    LocalPhotoListAdapter.ViewHolder target = this.target;
    // Target is nulled next, so calling unbind twice throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.ico_photo = null;
    target.iv_check_select = null;
    target.iv_video = null;
    target.tv_durtion = null;
    target.tv_name = null;
  }
}
