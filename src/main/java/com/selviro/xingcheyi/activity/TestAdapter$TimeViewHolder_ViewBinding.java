/*
 * Binds the date TextView of TestAdapter's time-row holder from an item view. unbind nulls it and
 * rejects repeat calls.
 */
package com.selviro.xingcheyi.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class TestAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  private TestAdapter.TimeViewHolder target;

  @UiThread
  public TestAdapter$TimeViewHolder_ViewBinding(TestAdapter.TimeViewHolder target, View source) {
    this.target = target;

    // The lookup is under the given item view, not the window, so each holder binds to its own
    // row.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    TestAdapter.TimeViewHolder target = this.target;
    if (target == null) {
      // Throws on a second unbind, since target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tv_date = null;
  }
}
