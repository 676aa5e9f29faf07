/*
 * Fills MyFragment's image field and puts one debouncing click listener on each of four rows, all
 * calling the fragment's single click method, which tells them apart by view id. unbind nulls the
 * field, detaches every listener and may run only once.
 */
package com.selviro.xingcheyi.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Each row view is kept so unbind can remove its listener without looking it up again.
   */
  private View useHelpView;

  private View aboutView;

  private View appSettingView;

  private View localAlbumView;

  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.iv_me = Utils.findRequiredViewAsType(source, R.id.iv_me, "field 'iv_me'", ImageView.class);
    // Throws when the row is missing from the layout; the text names the method it was meant for.
    view = Utils.findRequiredView(source, R.id.ysrl_use_help, "method 'click'");
    useHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_about, "method 'click'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_app_setting, "method 'click'");
    appSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ysrl_local_album, "method 'click'");
    localAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_me = null;

    useHelpView.setOnClickListener(null);
    useHelpView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    appSettingView.setOnClickListener(null);
    appSettingView = null;
    localAlbumView.setOnClickListener(null);
    localAlbumView = null;
  }
}
