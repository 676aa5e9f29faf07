/*
 * Binds a ConnectWifiAdapter.ViewHolder to its row. The constructor looks up the icon and name
 * views by id in the row view and stores them in the holder's fields. unbind nulls those fields
 * and the target reference.
 */
package com.selviro.xingcheyi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class ConnectWifiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ConnectWifiAdapter.ViewHolder target;

  public ConnectWifiAdapter$ViewHolder_ViewBinding(ConnectWifiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_device_ico = Utils.findRequiredViewAsType(source, R.id.iv_device_ico, "field 'iv_device_ico'", ImageView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectWifiAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_device_ico = null;
    target.tv_device_name = null;
  }
}
