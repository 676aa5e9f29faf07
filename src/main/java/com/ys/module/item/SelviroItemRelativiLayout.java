/*
 * A settings row view that inflates its own layout into itself. It takes its title from the
 * item_title XML attribute once, at construction, and leaves the right-hand text to later
 * setRightText calls.
 */
package com.ys.module.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ys.module.R;

/**
 * 设置项：左边标题（xml属性 app:item_title），右边文字
 */
public class SelviroItemRelativiLayout extends RelativeLayout {

    private final TextView tv_item_right;

    public SelviroItemRelativiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this row makes the layout's views its children, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.ys_item_layout, this, true);
        tv_item_right = findViewById(R.id.tv_item_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelviroItem);
        ((TextView) findViewById(R.id.tv_item_title)).setText(a.getString(R.styleable.SelviroItem_item_title));
        a.recycle();
    }

    public void setRightText(int resId) {
        tv_item_right.setText(resId);
    }

    public void setRightText(String text) {
        tv_item_right.setText(text);
    }
}
