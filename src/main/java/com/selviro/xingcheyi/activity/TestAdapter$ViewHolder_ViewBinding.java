/*
 * Binds the container and image of TestAdapter's photo-cell holder from an item view. unbind
 * clears both fields and throws if called again.
 */
package com.selviro.xingcheyi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class TestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestAdapter.ViewHolder target;

  @UiThread
  public TestAdapter$ViewHolder_ViewBinding(TestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. Both fields must exist
    // in item_photo.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.ico_photo = Utils.findRequiredViewAsType(source, R.id.ico_photo, "field 'ico_photo'", ImageView.class);
  }

  @Override
  public void unbind() {
    TestAdapter.ViewHolder target = this.target;
    // After the first unbind, target is null, so a repeat call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rl_item = null;
    target.ico_photo = null;
  }
}
