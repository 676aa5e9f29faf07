/*
 * Binds the single title bar of this static page into the activity's field and clears it on
 * unbind. The one-argument constructor searches the window's decor view. A missing tb_title id
 * makes binding throw.
 */
package com.selviro.xingcheyi.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class WechatPublicActivity_ViewBinding implements Unbinder {
  private WechatPublicActivity target;

  public WechatPublicActivity_ViewBinding(WechatPublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WechatPublicActivity_ViewBinding(WechatPublicActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
  }

  @Override
  public void unbind() {
    WechatPublicActivity target = this.target;
    // The target reference is the guard against a second unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
  }
}
