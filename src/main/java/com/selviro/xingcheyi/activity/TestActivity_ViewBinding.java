/*
 * Binds TestActivity's RecyclerView field from its layout, searching the whole window by default.
 * unbind clears the field and refuses to run twice.
 */
package com.selviro.xingcheyi.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;

    // Fails with an error naming rlv_list if the id is absent or is the wrong type.
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    if (target == null) {
      // A second unbind throws, because the first one set target to null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rlv_list = null;
  }
}
