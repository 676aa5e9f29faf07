/*
 * Builds a two-button confirmation dialog through chained calls. builder() creates the Dialog and
 * looks up its four text views, so it must run before any setter or show(); until then those
 * fields are null. Both buttons close the dialog, and only the right one then reports to the
 * RightCallBack, if one was set.
 */
package com.ys.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ys.module.R;

/**
 * 确认对话框：标题、内容、左按钮（取消）、右按钮（确认）。
 * new ConfigDialogUtils(ctx).builder().setTitle(..).setContent(..).setLeft(..).setRight(..).setRightBack(..).show()
 */
public class ConfigDialogUtils {

    private final Context mContext;
    private Dialog dialog;
    private TextView tv_title, tv_content, tv_left, tv_right;
    /**
     * The right button's listener reads this field at click time, so setRightBack may come before
     * or after builder().
     */
    private RightCallBack rightCallBack;

    public ConfigDialogUtils(Context context) {
        mContext = context;
    }

    public ConfigDialogUtils builder() {
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        dialog.setContentView(R.layout.ys_config_dialog);
        tv_title = dialog.findViewById(R.id.tv_config_title);
        tv_content = dialog.findViewById(R.id.tv_config_content);
        tv_left = dialog.findViewById(R.id.tv_config_left);
        tv_right = dialog.findViewById(R.id.tv_config_right);
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button only closes the dialog; no callback hears of a cancel.
                dialog.dismiss();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback runs, and the callback always receives
                // 1.
                dialog.dismiss();
                if (rightCallBack != null) {
                    rightCallBack.rightBtn(1);
                }
            }
        });
        return this;
    }

    public ConfigDialogUtils setTitle(int resId) {
        tv_title.setText(resId);
        return this;
    }

    public ConfigDialogUtils setContent(int resId) {
        tv_content.setText(resId);
        return this;
    }

    public ConfigDialogUtils setContent(String content) {
        tv_content.setText(content);
        return this;
    }

    public ConfigDialogUtils setLeft(int resId) {
        tv_left.setText(resId);
        return this;
    }

    public ConfigDialogUtils setRight(int resId) {
        tv_right.setText(resId);
        return this;
    }

    public ConfigDialogUtils setRightBack(RightCallBack callBack) {
        rightCallBack = callBack;
        return this;
    }

    public void show() {
        // Calling builder() again makes a new Dialog and drops the reference to the old one;
        // show() always shows the latest.
        dialog.show();
    }

    /**
     * 右按钮点击，index为1
     */
    public interface RightCallBack {
        void rightBtn(int index);
    }
}
