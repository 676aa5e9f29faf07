/*
 * Binds the photo detail screen's views to the activity and sends the clicks of five views into
 * its one click method. The constructor looks up each view by id under a source view, writes four
 * of them into the activity's fields, and keeps the clickable ones here so that unbind can later
 * detach their listeners. ButterKnife's DebouncingOnClickListener filters out rapid repeat taps,
 * so a quick double tap reaches click once. unbind may run once per binding, and a second call
 * throws.
 */
package com.selviro.xingcheyi.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class LocalPhotoDetailsActivity_ViewBinding implements Unbinder {
    private LocalPhotoDetailsActivity target;

    /**
     * These are held only so that unbind can remove the click listeners, and the activity never
     * sees these references.
     */
    private View view7f0900f9;
    private View view7f090115;
    private View view7f09010f;
    private View view7f0900fc;
    private View view7f0900fe;

    public LocalPhotoDetailsActivity_ViewBinding(LocalPhotoDetailsActivity target) {
        // Views are looked up under the window's decor view, so the activity's content must be set
        // before this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    public LocalPhotoDetailsActivity_ViewBinding(final LocalPhotoDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
        // ll_bottom is both a field and a click target, so a single lookup fills both, and a
        // missing id throws with the description given here.
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom' and method 'click'");
        target.ll_bottom = view;
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.ll_tab_1 = Utils.findRequiredViewAsType(source, R.id.ll_tab_1, "field 'll_tab_1'", LinearLayout.class);
        // The left title button and the share, delete and edit entries are not stored on the
        // activity, and click tells them apart by the view it receives.
        view7f090115 = Utils.findRequiredView(source, R.id.ll_title_left, "method 'click'");
        view7f090115.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view7f09010f = Utils.findRequiredView(source, R.id.ll_share_photo, "method 'click'");
        view7f09010f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view7f0900fc = Utils.findRequiredView(source, R.id.ll_delete_photo, "method 'click'");
        view7f0900fc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view7f0900fe = Utils.findRequiredView(source, R.id.ll_edit_photo, "method 'click'");
        view7f0900fe.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LocalPhotoDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_name = null;
        target.vp_list = null;
        target.ll_bottom = null;
        target.ll_tab_1 = null;

        // Clearing the listeners ends the views' hold on the activity, which the anonymous
        // listeners keep by capturing target.
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
        view7f090115.setOnClickListener(null);
        view7f090115 = null;
        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
        view7f0900fc.setOnClickListener(null);
        view7f0900fc = null;
        view7f0900fe.setOnClickListener(null);
        view7f0900fe = null;
    }
}
