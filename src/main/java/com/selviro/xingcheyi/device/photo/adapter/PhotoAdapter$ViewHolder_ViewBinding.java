/*
 * Connects a PhotoAdapter.ViewHolder to the five views of its item layout: the row container, the
 * thumbnail, the selection check, the video badge and the duration label. The constructor finds
 * each one by id and expected type, and unbind drops them all.
 */
package com.selviro.xingcheyi.device.photo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selviro.xingcheyi.R;

public class PhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PhotoAdapter.ViewHolder target;

    public PhotoAdapter$ViewHolder_ViewBinding(PhotoAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the view or holds another type, and the
        // message names the field.
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.ico_photo = Utils.findRequiredViewAsType(source, R.id.ico_photo, "field 'ico_photo'", ImageView.class);
        target.iv_check_select = Utils.findRequiredViewAsType(source, R.id.iv_check_select, "field 'iv_check_select'", ImageView.class);
        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
        target.tv_durtion = Utils.findRequiredViewAsType(source, R.id.tv_durtion, "field 'tv_durtion'", TextView.class);
    }

    @Override
    public void unbind() {
        PhotoAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a repeat unbind hit the null check above and
        // throw.
        this.target = null;

        target.rl_item = null;
        target.ico_photo = null;
        target.iv_check_select = null;
        target.iv_video = null;
        target.tv_durtion = null;
    }
}
