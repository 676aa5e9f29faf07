/*
 * A title bar view that inflates its own layout and sends clicks from its three clickable views
 * through one onClick. The left text finishes the hosting activity while isBack holds. The right
 * text and the right image both go to the same RightCallback, which gets the clicked view so it
 * can tell them apart. The setters only change text, image or flags and can be called in any
 * order.
 */
package com.ys.module.titlebar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ys.module.R;

/**
 * 标题栏：左按钮显示标题并关闭所在Activity（setLeftBtnText(id, false)时不返回、无返回图标），
 * 中间标题，右侧文字或图片，点击右侧回调RightCallback（可为null）。
 */
public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private final TextView tv_left;
    private final TextView tv_title;
    private final TextView tv_right;
    private final ImageView iv_right;
    private boolean isBack = true;
    private RightCallback rightCallback;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A background given in XML is kept; only a bar without one gets the default colour.
        if (getBackground() == null) {
            setBackgroundResource(R.color.title_bg_color);
        }
        LayoutInflater.from(context).inflate(R.layout.ys_title_bar, this, true);
        tv_left = findViewById(R.id.tv_title_left);
        tv_title = findViewById(R.id.tv_title_center);
        tv_right = findViewById(R.id.tv_title_right);
        iv_right = findViewById(R.id.iv_title_right);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    public void setLeftBtnText(int resId) {
        setLeftBtnText(resId, true);
    }

    public void setLeftBtnText(int resId, boolean isBack) {
        this.isBack = isBack;
        tv_left.setText(resId);
        if (!isBack) {
            // Clearing the compound drawables removes the left icon; a later call with isBack true
            // does not put it back.
            tv_left.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setTitle(int resId) {
        tv_title.setText(resId);
    }

    public void setRightBtnText(int resId) {
        setRightBtnText(getContext().getString(resId));
    }

    public void setRightBtnText(String text) {
        tv_right.setText(text);
    }

    public void setRightImage(int resId) {
        iv_right.setImageResource(resId);
        iv_right.setVisibility(VISIBLE);
    }

    public void setRightCallback(RightCallback rightCallback) {
        this.rightCallback = rightCallback;
    }

    @Override
    public void onClick(View v) {
        if (v == tv_left) {
            // The activity is finished only when the view's context is itself an Activity; with a
            // wrapped context the click does nothing.
            if (isBack && getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else if (rightCallback != null) {
            rightCallback.rightClick(v);
        }
    }

    public interface RightCallback {
        void rightClick(View view);
    }
}
