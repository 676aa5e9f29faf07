/*
 * Looks up the six views of a LocalVideoAdapter row inside that row's view and stores them in the
 * holder's fields, then sets those fields back to null on unbind. The constructor must run before
 * unbind, and unbind can succeed only once: a second call finds the stored target already null and
 * throws.
 */
package com.selviro.xingcheyi.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class LocalVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LocalVideoAdapter.ViewHolder target;

  @UiThread
  public LocalVideoAdapter$ViewHolder_ViewBinding(LocalVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the given class. The
    // quoted text names the field in that error.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.ico_photo = Utils.findRequiredViewAsType(source, R.id.ico_photo, "field 'ico_photo'", ImageView.class);
    target.iv_check_select = Utils.findRequiredViewAsType(source, R.id.iv_check_select, "field 'iv_check_select'", ImageView.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
    target.tv_durtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tv_durtion'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call sees null and throws.
    this.target = null;

    target.rl_item = null;
    target.ico_photo = null;
    target.iv_check_select = null;
    target.iv_video = null;
    target.tv_durtion = null;
    target.tv_name = null;
  }
}
