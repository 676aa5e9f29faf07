/*
 * Wires a VideoReviewActivity to its layout: it finds the title bar and gives each of the two
 * video rows a click listener that forwards to the activity's click method. The row views are kept
 * in fields so that unbind can detach those listeners and drop every reference.
 */
package com.selviro.xingcheyi.device.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class VideoReviewActivity_ViewBinding implements Unbinder {
  private VideoReviewActivity target;

  private View generalVideoView;

  private View urgentVideoView;

  public VideoReviewActivity_ViewBinding(VideoReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoReviewActivity_ViewBinding(final VideoReviewActivity target, View source) {
    this.target = target;

    View view;
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.ll_general_video, "method 'click'");
    generalVideoView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_urgent_video, "method 'click'");
    urgentVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VideoReviewActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;

    generalVideoView.setOnClickListener(null);
    generalVideoView = null;
    urgentVideoView.setOnClickListener(null);
    urgentVideoView = null;
  }
}
