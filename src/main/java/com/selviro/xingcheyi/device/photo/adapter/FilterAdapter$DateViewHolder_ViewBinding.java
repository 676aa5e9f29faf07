/*
 * Connects a FilterAdapter.DateViewHolder to the icon and name views inside its item view, and
 * later releases those references. The constructor looks up each view by id and expected type, and
 * unbind clears both fields.
 */
package com.selviro.xingcheyi.device.photo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class FilterAdapter$DateViewHolder_ViewBinding implements Unbinder {
    private FilterAdapter.DateViewHolder target;

    public FilterAdapter$DateViewHolder_ViewBinding(FilterAdapter.DateViewHolder target, View source) {
        this.target = target;

        target.ico_photo = Utils.findRequiredViewAsType(source, R.id.ico_photo, "field 'ico_photo'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        FilterAdapter.DateViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ico_photo = null;
        target.tv_name = null;
    }
}
