/*
 * Connects a date header holder to the views in its item: the constructor looks up three views by
 * id and assigns them to the holder, and unbind nulls those fields and drops the target, so a
 * second unbind throws.
 */
package com.selviro.xingcheyi.device.photo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class SdPhotoAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private SdPhotoAdapter.DateViewHolder target;

  public SdPhotoAdapter$DateViewHolder_ViewBinding(SdPhotoAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent or the view is of another
    // class.
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.iv_all_check = Utils.findRequiredViewAsType(source, R.id.iv_all_check, "field 'iv_all_check'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    SdPhotoAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_time = null;
    target.iv_all_check = null;
    target.tv_date = null;
  }
}
