/*
 * Connects InstallDeviceActivity to its layout: it fills the title bar, image, text, indicator row
 * and button fields, and makes debounced clicks on the button call target.click. It implements
 * Unbinder directly, with no base binding, so unbind clears every field and the listener itself
 * and throws if called twice.
 */
package com.selviro.xingcheyi.device.activity;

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

public class InstallDeviceActivity_ViewBinding implements Unbinder {
  private InstallDeviceActivity target;

  private View view7f080048;

  public InstallDeviceActivity_ViewBinding(InstallDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstallDeviceActivity_ViewBinding(final InstallDeviceActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_install_content = Utils.findRequiredViewAsType(source, R.id.tv_install_content, "field 'tv_install_content'", TextView.class);
    target.ll_position = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'll_position'", LinearLayout.class);
    View view;
    // btn_config is looked up once and used both as a field and as the click source; castView
    // throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_config, "field 'btn_config' and method 'click'");
    target.btn_config = Utils.castView(view, R.id.btn_config, "field 'btn_config'", Button.class);
    view7f080048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InstallDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.iv_bg = null;
    target.tv_install_content = null;
    target.ll_position = null;
    target.btn_config = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    view7f080048.setOnClickListener(null);
    view7f080048 = null;
  }
}
