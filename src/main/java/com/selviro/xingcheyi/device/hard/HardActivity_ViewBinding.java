/*
 * Binds HardActivity's view fields to the views in its layout and sends taps on its two buttons to
 * the activity's click method. The constructor looks up every view by id. It keeps the two
 * clickable views so that unbind can later remove their listeners. unbind clears every field and
 * listener, and it may run only once per binding.
 */
package com.selviro.xingcheyi.device.hard;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class HardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private HardActivity target;

  /**
   * The exit-update button's view, kept only so that unbind can remove its click listener.
   */
  private View view7f090058;

  /**
   * The retry button's view, kept for the same reason.
   */
  private View view7f090054;

  public HardActivity_ViewBinding(HardActivity target) {
    // Uses the window's decor view as the root, so each id is looked up across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public HardActivity_ViewBinding(final HardActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout or the view has another
    // type, so the layout must contain all of these views. The quoted text names the field in that
    // error.
    target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_exit_update, "field 'btn_exit_update' and method 'click'");
    target.btn_exit_update = Utils.castView(view, R.id.btn_exit_update, "field 'btn_exit_update'", Button.class);
    view7f090058 = view;
    // The debouncing listener drops a tap that closely follows an earlier one, so a quick double
    // tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_again_try, "field 'btn_again_try' and method 'click'");
    target.btn_again_try = Utils.castView(view, R.id.btn_again_try, "field 'btn_again_try'", Button.class);
    view7f090054 = view;
    // Both buttons share one click method, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.iv_update_progess_one = Utils.findRequiredViewAsType(source, R.id.iv_update_progess_one, "field 'iv_update_progess_one'", ImageView.class);
    target.iv_update_progess_two = Utils.findRequiredViewAsType(source, R.id.iv_update_progess_two, "field 'iv_update_progess_two'", ImageView.class);
    target.iv_update_progess_three = Utils.findRequiredViewAsType(source, R.id.iv_update_progess_three, "field 'iv_update_progess_three'", ImageView.class);
    target.tv_curret_status = Utils.findRequiredViewAsType(source, R.id.tv_curret_status, "field 'tv_curret_status'", TextView.class);
    target.progess_one = Utils.findRequiredViewAsType(source, R.id.progess_one, "field 'progess_one'", ImageView.class);
    target.progess_defalut_one = Utils.findRequiredViewAsType(source, R.id.progess_defalut_one, "field 'progess_defalut_one'", ImageView.class);
    target.progess_two = Utils.findRequiredViewAsType(source, R.id.progess_two, "field 'progess_two'", ImageView.class);
    target.progess_defalut_two = Utils.findRequiredViewAsType(source, R.id.progess_defalut_two, "field 'progess_defalut_two'", ImageView.class);
    target.progess_three = Utils.findRequiredViewAsType(source, R.id.progess_three, "field 'progess_three'", ImageView.class);
    target.progess_defalut_three = Utils.findRequiredViewAsType(source, R.id.progess_defalut_three, "field 'progess_defalut_three'", ImageView.class);
    target.progess_four = Utils.findRequiredViewAsType(source, R.id.progess_four, "field 'progess_four'", ImageView.class);
    target.progess_defalut_four = Utils.findRequiredViewAsType(source, R.id.progess_defalut_four, "field 'progess_defalut_four'", ImageView.class);
    target.tv_step_one = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'tv_step_one'", TextView.class);
    target.tv_step_two = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'tv_step_two'", TextView.class);
    target.tv_step_three = Utils.findRequiredViewAsType(source, R.id.tv_step_three, "field 'tv_step_three'", TextView.class);
    target.tv_step_four = Utils.findRequiredViewAsType(source, R.id.tv_step_four, "field 'tv_step_four'", TextView.class);
  }

  @Override
  public void unbind() {
    HardActivity target = this.target;
    // Clearing target first makes a repeated call fail here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_title = null;
    target.btn_exit_update = null;
    target.btn_again_try = null;
    target.iv_update_progess_one = null;
    target.iv_update_progess_two = null;
    target.iv_update_progess_three = null;
    target.tv_curret_status = null;
    target.progess_one = null;
    target.progess_defalut_one = null;
    target.progess_two = null;
    target.progess_defalut_two = null;
    target.progess_three = null;
    target.progess_defalut_three = null;
    target.progess_four = null;
    target.progess_defalut_four = null;
    target.tv_step_one = null;
    target.tv_step_two = null;
    target.tv_step_three = null;
    target.tv_step_four = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    view7f090058.setOnClickListener(null);
    view7f090058 = null;
    view7f090054.setOnClickListener(null);
    view7f090054 = null;
  }
}
