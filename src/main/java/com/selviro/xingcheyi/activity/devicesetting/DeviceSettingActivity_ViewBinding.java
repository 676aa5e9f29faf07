/*
 * Wires DeviceSettingActivity to its layout with ButterKnife. The constructor looks up each view
 * in a source view and stores most of them in the activity's fields. It attaches a debouncing
 * click listener to every view except the title bar, routing each tap to one of the activity's
 * three handlers: itemclick, switchClick or click. Every clicked view is also kept in a field here
 * so that unbind can detach its listener later. unbind may run only once after construction, and
 * it clears both the activity's fields and the listeners.
 */
package com.selviro.xingcheyi.activity.devicesetting;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ys.module.item.SelviroItemRelativiLayout;
import com.ys.module.item.SelviroItemTwoRelativiLayout;
import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

/**
 * Implements Unbinder so the owner can release these bindings through unbind. The target reference
 * held here is the marker unbind checks to reject a second call.
 */
public class DeviceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings were already
   * cleared, which unbind treats as an error.
   */
  private DeviceSettingActivity target;

  /**
   * Each viewXXX field keeps one clickable view looked up in the constructor, matched by
   * assignment to a single R.id lookup, so that unbind can remove its listener. There are 21 such
   * fields, one per view given a listener.
   */
  private View view7f0901fc;

  private View view7f0901fb;

  private View view7f0900e4;

  private View view7f0901f5;

  private View view7f0901f0;

  private View view7f0901f8;

  private View view7f0900e9;

  private View view7f090164;

  private View view7f090163;

  private View view7f0900ef;

  private View view7f0901fa;

  private View view7f0901f7;

  private View view7f0901f2;

  private View view7f0901fd;

  private View view7f0900ee;

  private View view7f0900d6;

  private View view7f090158;

  /**
   * This field, together with view7f0901f1, view7f0901f6 and view7f090157, holds the four views
   * bound only for click. The activity has no fields for them, so these are the only references
   * unbind has for detaching their listeners.
   */
  private View view7f0901ec;

  private View view7f0901f1;

  private View view7f0901f6;

  private View view7f090157;

  /**
   * Binds against the window's decor view, so lookups search the activity's whole window content.
   * The content must already be set, or the required lookups find nothing and throw.
   */
  public DeviceSettingActivity_ViewBinding(DeviceSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the field or method when an id is absent
   * from source, and castView throws when a view is not of the expected class. A layout change
   * that drops or retypes any bound view therefore fails here at bind time rather than later.
   */
  public DeviceSettingActivity_ViewBinding(final DeviceSettingActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup. Each result must be copied into its fields before the
    // next findRequiredView overwrites it.
    View view;
    // The title bar is only stored and gets no listener, so it has no view field and unbind just
    // clears target.tb_title.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.ysrl_video_resolution, "field 'ysrl_video_resolution' and method 'itemclick'");
    target.ysrl_video_resolution = Utils.castView(view, R.id.ysrl_video_resolution, "field 'ysrl_video_resolution'", SelviroItemRelativiLayout.class);
    view7f0901fc = view;
    // DebouncingOnClickListener drops a click that arrives before its re-enable step has run on
    // the main thread, so rapid double taps reach the handler once. In ButterKnife that enable
    // flag is shared by all such listeners, so a tap on one row also briefly blocks the others.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // itemclick receives the clicked view itself. Twelve rows share this handler, so it must
        // tell them apart from p0.
        target.itemclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_video_coding_format, "field 'ysrl_video_coding_format' and method 'itemclick'");
    target.ysrl_video_coding_format = Utils.castView(view, R.id.ysrl_video_coding_format, "field 'ysrl_video_coding_format'", SelviroItemRelativiLayout.class);
    view7f0901fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    // The ImageView toggles route to switchClick instead of itemclick. Five views share that
    // handler, again told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_recording_switch_settings, "field 'iv_recording_switch_settings' and method 'switchClick'");
    target.iv_recording_switch_settings = Utils.castView(view, R.id.iv_recording_switch_settings, "field 'iv_recording_switch_settings'", ImageView.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_recording_time, "field 'ysrl_recording_time' and method 'itemclick'");
    target.ysrl_recording_time = Utils.castView(view, R.id.ysrl_recording_time, "field 'ysrl_recording_time'", SelviroItemRelativiLayout.class);
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_emergency_recording_trigger_senditivity, "field 'ysrl_emergency_recording_trigger_senditivity' and method 'itemclick'");
    target.ysrl_emergency_recording_trigger_senditivity = Utils.castView(view, R.id.ysrl_emergency_recording_trigger_senditivity, "field 'ysrl_emergency_recording_trigger_senditivity'", SelviroItemRelativiLayout.class);
    view7f0901f0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_stop_recording_trigger_senditivity, "field 'ysrl_stop_recording_trigger_senditivity' and method 'itemclick'");
    target.ysrl_stop_recording_trigger_senditivity = Utils.castView(view, R.id.ysrl_stop_recording_trigger_senditivity, "field 'ysrl_stop_recording_trigger_senditivity'", SelviroItemRelativiLayout.class);
    view7f0901f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time_lapse_recording, "field 'iv_time_lapse_recording' and method 'switchClick'");
    target.iv_time_lapse_recording = Utils.castView(view, R.id.iv_time_lapse_recording, "field 'iv_time_lapse_recording'", ImageView.class);
    view7f0900e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rsrl_frame_number, "field 'rsrl_frame_number' and method 'itemclick'");
    target.rsrl_frame_number = Utils.castView(view, R.id.rsrl_frame_number, "field 'rsrl_frame_number'", SelviroItemRelativiLayout.class);
    view7f090164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rsrl_duration_setting_time_lapse_recording, "field 'rsrl_duration_setting_time_lapse_recording' and method 'itemclick'");
    target.rsrl_duration_setting_time_lapse_recording = Utils.castView(view, R.id.rsrl_duration_setting_time_lapse_recording, "field 'rsrl_duration_setting_time_lapse_recording'", SelviroItemRelativiLayout.class);
    view7f090163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vehicle_battery_protection, "field 'iv_vehicle_battery_protection' and method 'switchClick'");
    target.iv_vehicle_battery_protection = Utils.castView(view, R.id.iv_vehicle_battery_protection, "field 'iv_vehicle_battery_protection'", ImageView.class);
    view7f0900ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_vehicle_protection_voltage, "field 'ysrl_vehicle_protection_voltage' and method 'itemclick'");
    // This row is cast to SelviroItemTwoRelativiLayout, unlike the other item rows, which are
    // SelviroItemRelativiLayout.
    target.ysrl_vehicle_protection_voltage = Utils.castView(view, R.id.ysrl_vehicle_protection_voltage, "field 'ysrl_vehicle_protection_voltage'", SelviroItemTwoRelativiLayout.class);
    // The handler below still passes a plain View to itemclick, so the different row class changes
    // the stored field type but not how the click is dispatched.
    view7f0901fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_speaker_volume, "field 'ysrl_speaker_volume' and method 'itemclick'");
    target.ysrl_speaker_volume = Utils.castView(view, R.id.ysrl_speaker_volume, "field 'ysrl_speaker_volume'", SelviroItemRelativiLayout.class);
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_light_source_frequency, "field 'ysrl_light_source_frequency' and method 'itemclick'");
    target.ysrl_light_source_frequency = Utils.castView(view, R.id.ysrl_light_source_frequency, "field 'ysrl_light_source_frequency'", SelviroItemRelativiLayout.class);
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_watermark_settings, "field 'ysrl_watermark_settings' and method 'itemclick'");
    target.ysrl_watermark_settings = Utils.castView(view, R.id.ysrl_watermark_settings, "field 'ysrl_watermark_settings'", SelviroItemRelativiLayout.class);
    view7f0901fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_upside_down, "field 'iv_upside_down' and method 'switchClick'");
    target.iv_upside_down = Utils.castView(view, R.id.iv_upside_down, "field 'iv_upside_down'", ImageView.class);
    view7f0900ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_right_mirror_images, "field 'iv_left_right_mirror_images' and method 'switchClick'");
    target.iv_left_right_mirror_images = Utils.castView(view, R.id.iv_left_right_mirror_images, "field 'iv_left_right_mirror_images'", ImageView.class);
    view7f0900d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exposure_compensation, "field 'rl_exposure_compensation' and method 'itemclick'");
    target.rl_exposure_compensation = Utils.castView(view, R.id.rl_exposure_compensation, "field 'rl_exposure_compensation'", SelviroItemRelativiLayout.class);
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.itemclick(p0);
      }
    });
    // From here on the lookups name only a method, not a field. These four views are fetched just
    // to attach listeners, and click is their shared handler.
    view = Utils.findRequiredView(source, R.id.ysrl_about_device, "method 'click'");
    view7f0901ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_format_sd_card, "method 'click'");
    view7f0901f1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_restore_factory_setting, "method 'click'");
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This is the last lookup. Any view added later also needs its own view field and a matching
    // clear-and-null pair in unbind, or its listener outlives the binding.
    view = Utils.findRequiredView(source, R.id.rl_alter_wifi_pswd, "method 'click'");
    view7f090157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Must be called at most once per instance. After it returns, the activity's bound fields are
   * null and none of the bound views calls back into the activity.
   */
  @Override
  public void unbind() {
    // Reads target into a local before nulling the field, so the activity's fields below can still
    // be cleared through it.
    DeviceSettingActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the 18 activity fields set in the constructor are nulled here. The four click-only
    // views were never stored on the activity.
    target.tb_title = null;
    target.ysrl_video_resolution = null;
    target.ysrl_video_coding_format = null;
    target.iv_recording_switch_settings = null;
    target.ysrl_recording_time = null;
    target.ysrl_emergency_recording_trigger_senditivity = null;
    target.ysrl_stop_recording_trigger_senditivity = null;
    target.iv_time_lapse_recording = null;
    target.rsrl_frame_number = null;
    target.rsrl_duration_setting_time_lapse_recording = null;
    target.iv_vehicle_battery_protection = null;
    target.ysrl_vehicle_protection_voltage = null;
    target.ysrl_speaker_volume = null;
    target.ysrl_light_source_frequency = null;
    target.ysrl_watermark_settings = null;
    target.iv_upside_down = null;
    target.iv_left_right_mirror_images = null;
    target.rl_exposure_compensation = null;

    // Removing each listener breaks the link from the view to its anonymous listener, which
    // captures the final target parameter. Nulling the field alone would leave the view still able
    // to call into the activity after unbind.
    view7f0901fc.setOnClickListener(null);
    view7f0901fc = null;
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f0901f0.setOnClickListener(null);
    view7f0901f0 = null;
    view7f0901f8.setOnClickListener(null);
    view7f0901f8 = null;
    view7f0900e9.setOnClickListener(null);
    view7f0900e9 = null;
    view7f090164.setOnClickListener(null);
    view7f090164 = null;
    view7f090163.setOnClickListener(null);
    view7f090163 = null;
    view7f0900ef.setOnClickListener(null);
    view7f0900ef = null;
    view7f0901fa.setOnClickListener(null);
    view7f0901fa = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0901fd.setOnClickListener(null);
    view7f0901fd = null;
    view7f0900ee.setOnClickListener(null);
    view7f0900ee = null;
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f0901ec.setOnClickListener(null);
    view7f0901ec = null;
    view7f0901f1.setOnClickListener(null);
    view7f0901f1 = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    // Each of the 21 view fields assigned in the constructor is detached in this block. The pairs
    // must stay in step with the constructor: a field left out would keep its listener, and a
    // listed field that was never assigned would throw NullPointerException here.
    view7f090157.setOnClickListener(null);
    view7f090157 = null;
  }
}
