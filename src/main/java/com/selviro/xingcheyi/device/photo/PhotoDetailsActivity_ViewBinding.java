/*
 * Connects PhotoDetailsActivity to its layout. The constructor looks up title_name, vp_list and
 * the five bar buttons under the given root, failing if any required view is missing, and routes
 * each button's clicks to target.click. unbind reverses this once, clearing the fields and
 * listeners.
 */
package com.selviro.xingcheyi.device.photo;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class PhotoDetailsActivity_ViewBinding implements Unbinder {
    private PhotoDetailsActivity target;

    private View view7f090115;
    private View view7f0900fd;
    private View view7f0900fe;
    private View view7f0900fc;
    private View view7f09010f;

    public PhotoDetailsActivity_ViewBinding(PhotoDetailsActivity target) {
        // The one-argument form uses the activity window's decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoDetailsActivity_ViewBinding(final PhotoDetailsActivity target, View source) {
        this.target = target;

        // Reused for each button; each button is also kept in its own field so unbind can detach
        // its listener.
        View view;
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ll_title_left, "method 'click'");
        view7f090115 = view;
        // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before the
        // current one has been handled, so a quick double tap yields one click call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_download_photo, "method 'click'");
        view7f0900fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_edit_photo, "method 'click'");
        view7f0900fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_delete_photo, "method 'click'");
        view7f0900fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_share_photo, "method 'click'");
        view7f09010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoDetailsActivity target = this.target;
        // A second unbind fails fast, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the view fields and button listeners drops this object's references to the
        // activity's views, and the listeners' references to target.
        target.title_name = null;
        target.vp_list = null;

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
