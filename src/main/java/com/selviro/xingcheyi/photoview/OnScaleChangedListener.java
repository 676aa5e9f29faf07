/*
 * Single callback that is passed a scale factor and the coordinates of its focus point.
 */
package com.selviro.xingcheyi.photoview;

public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
