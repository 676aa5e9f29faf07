/*
 * Looks up the title bar and list of ConnectWifiActivity under the source view, the decor view by
 * default, and assigns them to its fields; either missing id makes the constructor throw. unbind
 * nulls both fields and throws if the bindings were already cleared.
 */
package com.selviro.xingcheyi.device.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class ConnectWifiActivity_ViewBinding implements Unbinder {
  private ConnectWifiActivity target;

  public ConnectWifiActivity_ViewBinding(ConnectWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConnectWifiActivity_ViewBinding(ConnectWifiActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConnectWifiActivity target = this.target;
    // The target is nulled first, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.rl_list = null;
  }
}
