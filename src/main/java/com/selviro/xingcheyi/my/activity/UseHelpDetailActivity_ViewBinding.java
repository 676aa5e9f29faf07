/*
 * Binds the help detail screen's title bar and WebView into the activity's fields, then clears
 * them on unbind. The decor-view constructor suits a whole activity. The two-argument form takes
 * any root view, and that view must contain both ids or binding throws.
 */
package com.selviro.xingcheyi.my.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class UseHelpDetailActivity_ViewBinding implements Unbinder {
  private UseHelpDetailActivity target;

  public UseHelpDetailActivity_ViewBinding(UseHelpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseHelpDetailActivity_ViewBinding(UseHelpDetailActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    UseHelpDetailActivity target = this.target;
    // Unbinding works once. Target is nulled below, so a repeat call throws instead of touching
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.web_view = null;
  }
}
