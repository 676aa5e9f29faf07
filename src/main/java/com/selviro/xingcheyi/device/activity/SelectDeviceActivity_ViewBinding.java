/*
 * Binds tb_title and rl_list of a SelectDeviceActivity to views found under a root view, and
 * clears those fields again on unbind.
 */
package com.selviro.xingcheyi.device.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class SelectDeviceActivity_ViewBinding implements Unbinder {
  private SelectDeviceActivity target;

  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target) {
    // When no root is given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectDeviceActivity_ViewBinding(SelectDeviceActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a TitleBar; the quoted text names the field in
    // that error.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectDeviceActivity target = this.target;
    // A second unbind throws, because target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.rl_list = null;
  }
}
