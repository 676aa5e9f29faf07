/*
 * Binds the photo grid screen's title bar, list and bottom bar into the activity's fields and
 * routes taps on the delete entry to its click method. unbind undoes both and throws if it is
 * called a second time.
 */
package com.selviro.xingcheyi.my.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class LocalPhototwoActivity_ViewBinding implements Unbinder {
    private LocalPhototwoActivity target;

    /**
     * This view is held only so that unbind can remove the delete entry's click listener.
     */
    private View view7f0900fc;

    public LocalPhototwoActivity_ViewBinding(LocalPhototwoActivity target) {
        // The default source is the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public LocalPhototwoActivity_ViewBinding(final LocalPhototwoActivity target, View source) {
        this.target = target;

        View view;
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
        target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // The delete entry is click-only and gets no field on the activity.
        view = Utils.findRequiredView(source, R.id.ll_delete_photo, "method 'click'");
        view7f0900fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LocalPhototwoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_title = null;
        target.rlv_list = null;
        target.ll_bottom = null;

        view7f0900fc.setOnClickListener(null);
        view7f0900fc = null;
    }
}
