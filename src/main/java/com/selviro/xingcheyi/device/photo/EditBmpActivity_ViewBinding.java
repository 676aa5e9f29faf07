/*
 * Binds the views of EditBmpActivity's layout into the activity's fields and sends taps on five
 * views to the activity's single click method. Binding walks the given root view once. Thirteen
 * views are stored as typed fields. Five more only get debounced click listeners, and their
 * references are kept here. unbind then clears all of them and must not be called twice.
 */
package com.selviro.xingcheyi.device.photo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.view.FilterView;
import com.selviro.xingcheyi.view.TextSizeProgess;

public class EditBmpActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs. Once it is null, the bindings count as cleared and a second unbind
     * throws.
     */
    private EditBmpActivity target;

    /**
     * These are the views that carry a click listener, kept so unbind can detach each one. All
     * five share one handler, target.click, which must tell them apart by the view it receives.
     */
    private View view7f090115;
    private View view7f09015f;
    private View view7f0900fa;
    private View view7f0900ff;
    private View view7f090100;

    /**
     * Uses the activity's window decor view as the root, so every lookup searches the whole
     * window. Call it only after the layout has been set, or the required lookups fail.
     */
    public EditBmpActivity_ViewBinding(EditBmpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public EditBmpActivity_ViewBinding(EditBmpActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType throws, naming the field, when the id is absent or the view
        // has another type. A layout change that breaks a field therefore shows up here at bind
        // time rather than as a later null.
        target.iv_title_left = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'iv_title_left'", ImageView.class);
        target.right_btn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'right_btn'", TextView.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.preview_image = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'preview_image'", FilterView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
        // ll_font_content is bound as a plain View, so no type check is made for it.
        target.ll_font_content = Utils.findRequiredView(source, R.id.ll_font_content, "field 'll_font_content'");
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_text_size = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tv_text_size'", TextSizeProgess.class);
        target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
        target.ll_cut_page = Utils.findRequiredViewAsType(source, R.id.ll_cut_page, "field 'll_cut_page'", LinearLayout.class);
        target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropImageView, "field 'mCropImageView'", CropImageView.class);
        target.rl_rate_list = Utils.findRequiredViewAsType(source, R.id.rl_rate_list, "field 'rl_rate_list'", RecyclerView.class);
        view7f090115 = Utils.findRequiredView(source, R.id.ll_title_left, "method 'click'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still
        // pending, so a quick double tap reaches click only once.
        view7f090115.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view7f09015f = Utils.findRequiredView(source, R.id.rl_title_right, "method 'click'");
        view7f09015f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view7f0900fa = Utils.findRequiredView(source, R.id.ll_cut, "method 'click'");
        view7f0900fa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view7f0900ff = Utils.findRequiredView(source, R.id.ll_filter, "method 'click'");
        view7f0900ff.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view7f090100 = Utils.findRequiredView(source, R.id.ll_font, "method 'click'");
        view7f090100.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field nulled first, so the null check above
        // fails on any later call.
        EditBmpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields and removing the listeners drops the references between the
        // activity and its views once bindings are released.
        target.iv_title_left = null;
        target.right_btn = null;
        target.title_name = null;
        target.preview_image = null;
        target.ll_bottom = null;
        target.rl_list = null;
        target.ll_font_content = null;
        target.et_content = null;
        target.tv_text_size = null;
        target.ll_other = null;
        target.ll_cut_page = null;
        target.mCropImageView = null;
        target.rl_rate_list = null;

        view7f090115.setOnClickListener(null);
        view7f090115 = null;
        view7f09015f.setOnClickListener(null);
        view7f09015f = null;
        view7f0900fa.setOnClickListener(null);
        view7f0900fa = null;
        view7f0900ff.setOnClickListener(null);
        view7f0900ff = null;
        view7f090100.setOnClickListener(null);
        view7f090100 = null;
    }
}
