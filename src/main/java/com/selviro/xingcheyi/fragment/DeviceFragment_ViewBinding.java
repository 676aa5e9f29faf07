/*
 * Fills DeviceFragment's annotated view fields from the given root view by id, and sends taps on
 * the connect button to click through a debouncing listener. unbind nulls those fields and
 * detaches the listener; it works once, and a second call throws IllegalStateException because
 * target is already null.
 */
package com.selviro.xingcheyi.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class DeviceFragment_ViewBinding implements Unbinder {
  private DeviceFragment target;

  /**
   * Held separately so unbind can still detach the listener after target.btn_connect_device has
   * been nulled.
   */
  private View btnConnectDeviceView;

  public DeviceFragment_ViewBinding(final DeviceFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing from the layout; the quoted text names the field in that
    // error.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_connect_device, "field 'btn_connect_device' and method 'click'");
    target.btn_connect_device = Utils.castView(view, R.id.btn_connect_device, "field 'btn_connect_device'", Button.class);
    btnConnectDeviceView = view;
    // The debouncing listener drops rapid repeat taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_not_device = Utils.findRequiredViewAsType(source, R.id.iv_not_device, "field 'iv_not_device'", ImageView.class);
    target.ll_has_device = Utils.findRequiredViewAsType(source, R.id.ll_has_device, "field 'll_has_device'", LinearLayout.class);
    target.iv_device_model = Utils.findRequiredViewAsType(source, R.id.iv_device_model, "field 'iv_device_model'", ImageView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind hits the check above.
    this.target = null;

    target.tb_title = null;
    target.btn_connect_device = null;
    target.iv_not_device = null;
    target.ll_has_device = null;
    target.iv_device_model = null;
    target.tv_device_name = null;

    btnConnectDeviceView.setOnClickListener(null);
    btnConnectDeviceView = null;
  }
}
