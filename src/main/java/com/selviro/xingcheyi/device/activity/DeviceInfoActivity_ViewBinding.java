/*
 * Connects DeviceInfoActivity to its layout: it looks up the title bar and attaches a debounced
 * click listener to ten views, each passing the clicked view to target.click, whose switch tells
 * them apart by id. The base binding handles its own views first in the constructor and is unbound
 * last. Each clicked view is held in its own field so unbind can detach its listener, and unbind
 * clears target so a second call throws.
 */
package com.selviro.xingcheyi.device.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class DeviceInfoActivity_ViewBinding extends AbsScreenSwitchActivity_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as released.
   */
  private DeviceInfoActivity target;

  /**
   * Holds a clicked view only so unbind can remove its listener; the other view fields below work
   * the same way.
   */
  private View view7f080113;

  private View view7f080114;

  private View view7f080115;

  private View view7f080116;

  private View view7f080100;

  private View view7f080101;

  private View view7f080102;

  private View view7f080103;

  private View view7f080118;

  private View view7f080112;

  public DeviceInfoActivity_ViewBinding(DeviceInfoActivity target) {
    // Uses the activity window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    // The base binding runs first, so its views are found before this class's views.
    super(target, source);

    this.target = target;

    // Throws if the title bar is absent from source or is not a TitleBar.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_photograph, "method 'click'");
    view7f080113 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_urgent_video, "method 'click'");
    view7f080116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_review, "method 'click'");
    view7f080118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_review, "method 'click'");
    view7f080112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_full_screen, "method 'click'");
    view7f080103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fullscreen_left, "method 'click'");
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait_screen, "method 'click'");
    view7f080102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_landscape_image, "method 'click'");
    view7f080101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo_two, "method 'click'");
    view7f080114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_full, "method 'click'");
    view7f080115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // A second unbind is refused rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;

    // Each listener is detached before its reference is dropped, so these views no longer call
    // into the activity.
    view7f080113.setOnClickListener(null);
    view7f080113 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f080103.setOnClickListener(null);
    view7f080103 = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f080101.setOnClickListener(null);
    view7f080101 = null;
    view7f080114.setOnClickListener(null);
    view7f080114 = null;
    view7f080115.setOnClickListener(null);
    view7f080115 = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
