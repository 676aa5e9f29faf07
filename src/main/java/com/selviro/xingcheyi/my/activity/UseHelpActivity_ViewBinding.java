/*
 * Binds the help list screen's title bar and RecyclerView into the activity's fields, then clears
 * them on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor searches any root view, and that view must hold both ids or the lookup throws.
 */
package com.selviro.xingcheyi.my.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class UseHelpActivity_ViewBinding implements Unbinder {
  private UseHelpActivity target;

  public UseHelpActivity_ViewBinding(UseHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UseHelpActivity_ViewBinding(UseHelpActivity target, View source) {
    this.target = target;

    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UseHelpActivity target = this.target;
    // Bindings can be cleared only once, because target is nulled below. A second unbind call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.rl_list = null;
  }
}
