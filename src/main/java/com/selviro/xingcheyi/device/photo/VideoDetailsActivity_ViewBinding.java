/*
 * Connects VideoDetailsActivity to its layout. The constructor finds each bound view under a root
 * view, stores it in the activity's fields, and gives five buttons a debouncing click listener
 * that forwards to the activity's click(View). unbind reverses this by clearing those fields and
 * listeners, and may be called only once.
 */
package com.selviro.xingcheyi.device.photo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  private VideoDetailsActivity target;

  /**
   * The five view fields keep each clicked view so unbind can remove its listener.
   */
  private View view7f090115;

  private View view7f0900fd;

  private View view7f0900fe;

  private View view7f0900fc;

  private View view7f09010f;

  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field or method when the id is not
    // found under source; typed lookups also cast to the stated class.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.ll_portrait = Utils.findRequiredView(source, R.id.ll_portrait, "field 'll_portrait'");
    target.rl_landscape = Utils.findRequiredView(source, R.id.rl_landscape, "field 'rl_landscape'");
    target.portraitVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_portrait_layout_container, "field 'portraitVideoContainer'", FrameLayout.class);
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.full_screen_video_container, "field 'fullScreenContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'click'");
    view7f090115 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap calls click once.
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
    view = Utils.findRequiredView(source, R.id.ll_edit_photo, "method 'click'");
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_photo, "method 'click'");
    view7f0900fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_photo, "method 'click'");
    view7f09010f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoDetailsActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.ll_portrait = null;
    target.rl_landscape = null;
    target.portraitVideoContainer = null;
    target.fullScreenContainer = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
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
