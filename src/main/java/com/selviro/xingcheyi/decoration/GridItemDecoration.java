/*
 * Item decoration for a RecyclerView laid out in rows of spaceNumber items. Each item gets a
 * space-sized left and top gap, the first column of a row gets a doubled left gap, and the last
 * column gets a doubled right gap.
 */
package com.selviro.xingcheyi.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线
 */

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spaceNumber;

    /**
     *
     * @param space diy间距
     * @param spaceNumber 间距个数
     */
    public GridItemDecoration(int space, int spaceNumber) {
        this.space = space;
        this.spaceNumber = spaceNumber;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.top = space;
        /**
         * 设置左边的间距
         */
        if (parent.getChildLayoutPosition(view) % spaceNumber == 0) {
            outRect.left = 2 * space;
        }
        /**
         * 设置右边的间距
         */
        if (parent.getChildLayoutPosition(view) % spaceNumber == spaceNumber - 1) {
            outRect.right = 2 * space;
        }
    }
}
