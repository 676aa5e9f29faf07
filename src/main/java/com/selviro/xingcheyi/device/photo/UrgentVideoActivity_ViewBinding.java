/*
 * Connects the activity's three view fields to their layout views and sends clicks on the delete
 * and download bars to its click method. unbind clears those fields and the two click listeners,
 * and it may run only once.
 */
package com.selviro.xingcheyi.device.photo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class UrgentVideoActivity_ViewBinding implements Unbinder {
  private UrgentVideoActivity target;

  private View view7f0900fc;

  private View view7f0900fd;

  public UrgentVideoActivity_ViewBinding(UrgentVideoActivity target) {
    // With no root view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UrgentVideoActivity_ViewBinding(final UrgentVideoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_photo, "method 'click'");
    // The clicked views are kept so unbind can remove their listeners later.
    view7f0900fc = view;
    // The debouncing listener drops repeated clicks that arrive too close together, so a quick
    // double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download_photo, "method 'click'");
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UrgentVideoActivity target = this.target;
    // A second unbind fails at this point, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.rlv_list = null;
    target.ll_bottom = null;

    // Removing the listeners means the views no longer keep a reference to the activity.
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
  }
}
