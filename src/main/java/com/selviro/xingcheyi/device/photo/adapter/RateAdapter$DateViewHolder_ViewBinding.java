/*
 * Connects a RateAdapter.DateViewHolder to its icon and name views by id and expected type, and
 * releases both references in unbind.
 */
package com.selviro.xingcheyi.device.photo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class RateAdapter$DateViewHolder_ViewBinding implements Unbinder {
    private RateAdapter.DateViewHolder target;

    public RateAdapter$DateViewHolder_ViewBinding(RateAdapter.DateViewHolder target, View source) {
        this.target = target;

        target.ico_photo = Utils.findRequiredViewAsType(source, R.id.ico_photo, "field 'ico_photo'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        RateAdapter.DateViewHolder target = this.target;
        // unbind works once; after it nulls target, any further call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ico_photo = null;
        target.tv_name = null;
    }
}
