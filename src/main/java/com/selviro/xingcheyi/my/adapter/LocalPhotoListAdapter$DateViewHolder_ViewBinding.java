/*
 * Binds the date header row's clickable area, select-all icon and date text into a DateViewHolder.
 * unbind nulls those fields. The row view passed in must contain all three ids, otherwise the
 * lookup throws naming the missing field.
 */
package com.selviro.xingcheyi.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class LocalPhotoListAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private LocalPhotoListAdapter.DateViewHolder target;

  public LocalPhotoListAdapter$DateViewHolder_ViewBinding(LocalPhotoListAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.iv_all_check = Utils.findRequiredViewAsType(source, R.id.iv_all_check, "field 'iv_all_check'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalPhotoListAdapter.DateViewHolder target = this.target;
    // Only one unbind is allowed. The nulled target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_time = null;
    target.iv_all_check = null;
    target.tv_date = null;
  }
}
