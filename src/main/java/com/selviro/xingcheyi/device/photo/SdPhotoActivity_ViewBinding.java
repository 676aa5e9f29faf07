/*
 * Connects SdPhotoActivity to its layout: the constructor looks up three required views into the
 * activity's fields and gives the delete and download buttons debouncing listeners that forward to
 * click. unbind reverses all of it.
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

public class SdPhotoActivity_ViewBinding implements Unbinder {
  private SdPhotoActivity target;

  /**
   * Kept so that unbind can detach the listener from the delete button.
   */
  private View view7f0900fc;

  private View view7f0900fd;

  /**
   * Uses the window's decor view as the root for all view lookups.
   */
  public SdPhotoActivity_ViewBinding(SdPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SdPhotoActivity_ViewBinding(final SdPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_photo, "method 'click'");
    view7f0900fc = view;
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
    SdPhotoActivity target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields and removes both click listeners, so the views no longer
    // point back to the activity.
    target.tb_title = null;
    target.rlv_list = null;
    target.ll_bottom = null;

    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
  }
}
