/*
 * Single callback that receives the horizontal and vertical drag deltas.
 */
package com.selviro.xingcheyi.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
