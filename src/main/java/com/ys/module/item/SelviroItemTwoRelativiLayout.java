/*
 * Same row as SelviroItemRelativiLayout; it adds no behaviour and only passes the constructor
 * through.
 */
package com.ys.module.item;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 设置项（电池保护电压行），与SelviroItemRelativiLayout相同：标题与右边文字
 */
public class SelviroItemTwoRelativiLayout extends SelviroItemRelativiLayout {

    public SelviroItemTwoRelativiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
