/*
 * Binds the views of a LocalVideoDetailsActivity. The constructor fills the activity's seven view
 * fields from the source view. It also attaches a debouncing click listener to five controls, all
 * of which forward to the activity's single click method, which tells them apart by view id.
 * unbind reverses this by nulling the fields and detaching each listener, and it may run only
 * once.
 */
package com.selviro.xingcheyi.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class LocalVideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LocalVideoDetailsActivity target;

  /**
   * Each of these five fields holds one clickable control so unbind can remove its listener.
   */
  private View view7f090115;

  private View view7f0900fd;

  private View view7f0900fe;

  private View view7f0900fc;

  private View view7f09010f;

  public LocalVideoDetailsActivity_ViewBinding(LocalVideoDetailsActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LocalVideoDetailsActivity_ViewBinding(final LocalVideoDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    // ll_portrait, rl_landscape and ll_bottom are bound as plain View, so no type check applies to
    // them.
    target.ll_portrait = Utils.findRequiredView(source, R.id.ll_portrait, "field 'll_portrait'");
    target.rl_landscape = Utils.findRequiredView(source, R.id.rl_landscape, "field 'rl_landscape'");
    target.portraitVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_portrait_layout_container, "field 'portraitVideoContainer'", FrameLayout.class);
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.full_screen_video_container, "field 'fullScreenContainer'", FrameLayout.class);
    target.ll_tab_one = Utils.findRequiredViewAsType(source, R.id.ll_tab_one, "field 'll_tab_one'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    // The local view variable is reused for each control; the stored field keeps each reference
    // after the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'click'");
    view7f090115 = view;
    // Ignores further clicks until the current one has been handled, so a double tap calls click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_download_photo, "method 'click'");
    view7f0900fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_photo, "method 'click'");
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_photo, "method 'click'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_photo, "method 'click'");
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocalVideoDetailsActivity target = this.target;
    // Fails on a second call, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.ll_portrait = null;
    target.rl_landscape = null;
    target.portraitVideoContainer = null;
    target.fullScreenContainer = null;
    target.ll_tab_one = null;
    target.ll_bottom = null;

    // Removing the listeners drops the references the anonymous classes hold to the activity.
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f0900fd.setOnClickListener(null);
    view7f0900fd = null;
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
    view7f0900fc.setOnClickListener(null);
    view7f0900fc = null;
    view7f09010f.setOnClickListener(null);
    view7f09010f = null;
  }
}
