/*
 * Binds the views of a LocalVideoActivity. The constructor looks up the title bar, list and bottom
 * bar in the source view and stores them in the activity's fields. It also routes clicks on the
 * delete control to the activity's click method. unbind clears those fields and that listener
 * again.
 */
package com.selviro.xingcheyi.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class LocalVideoActivity_ViewBinding implements Unbinder {
  private LocalVideoActivity target;

  /**
   * Kept so unbind can detach the click listener from the delete control.
   */
  private View view7f0900fc;

  public LocalVideoActivity_ViewBinding(LocalVideoActivity target) {
    // Searches the window's decor view, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public LocalVideoActivity_ViewBinding(final LocalVideoActivity target, View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_photo, "method 'click'");
    view7f0900fc = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalVideoActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.rlv_list = null;
    target.ll_bottom = null;

    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
  }
}
