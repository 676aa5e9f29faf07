/*
 * Binds GeneralVideoActivity's title bar, list and bottom bar from its layout. Taps on the delete
 * and download buttons go to the activity's click method, which switches on the view id. Construct
 * it only once the layout is set; unbind undoes every binding and may run only once.
 */
package com.selviro.xingcheyi.device.photo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;

public class GeneralVideoActivity_ViewBinding implements Unbinder {
    private GeneralVideoActivity target;

    private View view7f0900fc;
    private View view7f0900fd;

    public GeneralVideoActivity_ViewBinding(GeneralVideoActivity target) {
        // With the decor view as root, the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public GeneralVideoActivity_ViewBinding(GeneralVideoActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type throws here, naming the field.
        target.tb_title = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'tb_title'", TitleBar.class);
        target.rlv_list = Utils.findRequiredViewAsType(source, R.id.rlv_list, "field 'rlv_list'", RecyclerView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // Both buttons feed the same click(View), and the view passed in is what tells them apart.
        view7f0900fc = Utils.findRequiredView(source, R.id.ll_delete_photo, "method 'click'");
        view7f0900fc.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view7f0900fd = Utils.findRequiredView(source, R.id.ll_download_photo, "method 'click'");
        view7f0900fd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GeneralVideoActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_title = null;
        target.rlv_list = null;
        target.ll_bottom = null;

        // Removing the listeners stops the retained buttons from keeping a reference back to the
        // activity.
        view7f0900fc.setOnClickListener(null);
        view7f0900fc = null;
        view7f0900fd.setOnClickListener(null);
        view7f0900fd = null;
    }
}
