/*
 * Finds the icon and name views of a help row and stores them in UserHelpAdapter's holder, then
 * sets them to null on unbind. A second unbind throws because the target is already cleared.
 */
package com.selviro.xingcheyi.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class UserHelpAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbound, which is what makes a repeated unbind throw.
   */
  private UserHelpAdapter.ViewHolder target;

  @UiThread
  public UserHelpAdapter$ViewHolder_ViewBinding(UserHelpAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if either id is missing or its view has another class; the quoted text names the
    // field in the error.
    target.iv_help_icon = Utils.findRequiredViewAsType(source, R.id.iv_help_icon, "field 'iv_help_icon'", ImageView.class);
    target.tv_help_name = Utils.findRequiredViewAsType(source, R.id.tv_help_name, "field 'tv_help_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHelpAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_help_icon = null;
    target.tv_help_name = null;
  }
}
