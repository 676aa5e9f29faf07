/*
 * Binds the activity's views in the ButterKnife style. The constructor looks up each id under the
 * source view, the window's decor view by default, and writes the result into the activity's
 * package-visible fields. The required lookups throw if an id is absent, and the AsType variants
 * also check the view's class. unbind nulls those fields and throws on a second call.
 */
package com.selviro.xingcheyi.device.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class AbsScreenSwitchActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value is how a repeated unbind is detected.
   */
  private AbsScreenSwitchActivity target;

  public AbsScreenSwitchActivity_ViewBinding(AbsScreenSwitchActivity target) {
    // The layout must already be on the window, or the required lookups below find nothing and
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public AbsScreenSwitchActivity_ViewBinding(AbsScreenSwitchActivity target, View source) {
    this.target = target;

    // activity_video_layout has to contain every id looked up here, since none of these lookups is
    // optional.
    target.ll_portrait = Utils.findRequiredView(source, R.id.ll_portrait, "field 'll_portrait'");
    target.rl_video_view = Utils.findRequiredView(source, R.id.rl_video_view, "field 'rl_video_view'");
    target.portraitVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_portrait_layout_container, "field 'portraitVideoContainer'", FrameLayout.class);
    target.rl_landscape = Utils.findRequiredView(source, R.id.rl_landscape, "field 'rl_landscape'");
    target.fullScreenContainer = Utils.findRequiredViewAsType(source, R.id.full_screen_video_container, "field 'fullScreenContainer'", FrameLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.iv_show_full = Utils.findRequiredViewAsType(source, R.id.iv_show_full, "field 'iv_show_full'", ImageView.class);
    target.iv_mic = Utils.findRequiredViewAsType(source, R.id.iv_mic, "field 'iv_mic'", ImageView.class);
    target.iv_mic_landscape = Utils.findRequiredViewAsType(source, R.id.iv_mic_landscape, "field 'iv_mic_landscape'", ImageView.class);
    target.iv_rec = Utils.findRequiredViewAsType(source, R.id.iv_rec, "field 'iv_rec'", ImageView.class);
    target.iv_rec_landscape = Utils.findRequiredViewAsType(source, R.id.iv_rec_landscape, "field 'iv_rec_landscape'", ImageView.class);
    target.ll_no_sd = Utils.findRequiredView(source, R.id.ll_no_sd, "field 'll_no_sd'");
    target.ll_no_sd_landscape = Utils.findRequiredView(source, R.id.ll_no_sd_landscape, "field 'll_no_sd_landscape'");
  }

  @Override
  public void unbind() {
    AbsScreenSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound views are cleared; videoPlayer, mAdapter and the picker state stay on the
    // activity.
    target.ll_portrait = null;
    target.rl_video_view = null;
    target.portraitVideoContainer = null;
    target.rl_landscape = null;
    target.fullScreenContainer = null;
    target.rv_list = null;
    target.iv_show_full = null;
    target.iv_mic = null;
    target.iv_mic_landscape = null;
    target.iv_rec = null;
    target.iv_rec_landscape = null;
    target.ll_no_sd = null;
    target.ll_no_sd_landscape = null;
  }
}
