/*
 * Fills a date header holder of LocalVideoListAdapter with its three views, found by id in the
 * row's view, and sets them back to null on unbind. A second unbind throws because the stored
 * target is already null.
 */
package com.selviro.xingcheyi.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class LocalVideoListAdapter$DateViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and checked there to reject a repeated call.
   */
  private LocalVideoListAdapter.DateViewHolder target;

  @UiThread
  public LocalVideoListAdapter$DateViewHolder_ViewBinding(LocalVideoListAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in the message.
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.iv_all_check = Utils.findRequiredViewAsType(source, R.id.iv_all_check, "field 'iv_all_check'", ImageView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoListAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_time = null;
    target.iv_all_check = null;
    target.tv_date = null;
  }
}
