/*
 * Connects WelcomeActivity to its layout. It looks up the bottom bar, the status image and the
 * privacy text in the view tree, sends clicks on the bar and on the text to click(), and unbind
 * undoes every assignment and listener.
 */
package com.selviro.xingcheyi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  private View llBottomView;

  private View privacyView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The one-argument form searches the whole window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom' and method 'click'");
    target.ll_bottom = Utils.castView(view, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    llBottomView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick reaches the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.iv_privacy_status = Utils.findRequiredViewAsType(source, R.id.iv_privacy_status, "field 'iv_privacy_status'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'click'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind call fails fast, because target was set to null by the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ll_bottom = null;
    target.iv_privacy_status = null;

    // Listeners are removed so the views no longer hold a reference to the activity after
    // unbinding.
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
