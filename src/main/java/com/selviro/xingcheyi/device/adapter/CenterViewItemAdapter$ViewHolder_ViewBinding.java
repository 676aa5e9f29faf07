/*
 * Looks up tv_center_item inside a CenterViewItemAdapter.ViewHolder's item view and clears it on
 * unbind; the lookup throws if the view is missing or is not a TextView.
 */
package com.selviro.xingcheyi.device.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class CenterViewItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CenterViewItemAdapter.ViewHolder target;

  public CenterViewItemAdapter$ViewHolder_ViewBinding(CenterViewItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_center_item = Utils.findRequiredViewAsType(source, R.id.tv_center_item, "field 'tv_center_item'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterViewItemAdapter.ViewHolder target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_center_item = null;
  }
}
