/*
 * Single callback that is passed the ImageView when a tap outside the photo is reported.
 */
package com.selviro.xingcheyi.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
