/*
 * Shows an update dialog with a progress bar and one button whose click handler comes from the
 * caller. builder must run before setProgess, show or dissmiss, because it assigns the progress
 * bar and creates the dialog. Before that, setProgess meets a null bar, while show and dissmiss do
 * nothing.
 */
package com.selviro.xingcheyi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;

public class DialogVersionUpdate {

    private BaseActivity mContext;

    private Dialog dialog;
    private Display display;

    ProgressBar progress_bar;

    View btn_right;


    public DialogVersionUpdate(BaseActivity context) {
        this.mContext = context;

        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public DialogVersionUpdate builder(View.OnClickListener onClickListener) {
        // 获取Dialog布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_version_update, null);

        progress_bar = view.findViewById(R.id.progress_bar);

        btn_right = view.findViewById(R.id.btn_right);

        initClick(onClickListener);

        // 定义Dialog布局和参数
        dialog = new Dialog(mContext, R.style.AlertDialogStyle);
        // Width is then set to 85% of the display width, and the height wraps the content.
        dialog.setContentView(view);

        // 调整dialog背景大小
        dialog.getWindow().setLayout((int) (display.getWidth() * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);

        return this;
    }


    /**
     * The value goes straight to ProgressBar, which clamps it to the bar's range.
     */
    public void setProgess(int progess) {
        progress_bar.setProgress(progess);
    }

    private void initClick(View.OnClickListener onClickListener) {

        btn_right.setOnClickListener(onClickListener);
    }

    public void show() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    public void dissmiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
