/*
 * Single callback that is passed the ImageView and the two float coordinates of a photo tap.
 */
package com.selviro.xingcheyi.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
