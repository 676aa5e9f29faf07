/*
 * Binds a SettingItemSelectAdapter.ViewHolder to its row. The constructor finds the clickable
 * container, the label and the selection icon by id and stores them in the holder. It fails if any
 * of the three is absent or of another type. unbind clears them.
 */
package com.selviro.xingcheyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class SettingItemSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingItemSelectAdapter.ViewHolder target;

  public SettingItemSelectAdapter$ViewHolder_ViewBinding(SettingItemSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.rl_select_item = Utils.findRequiredViewAsType(source, R.id.rl_select_item, "field 'rl_select_item'", RelativeLayout.class);
    target.tv_select_item = Utils.findRequiredViewAsType(source, R.id.tv_select_item, "field 'tv_select_item'", TextView.class);
    target.iv_select_item = Utils.findRequiredViewAsType(source, R.id.iv_select_item, "field 'iv_select_item'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingItemSelectAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_select_item = null;
    target.tv_select_item = null;
    target.iv_select_item = null;
  }
}
