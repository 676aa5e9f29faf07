/*
 * A non-cancelable loading dialog whose text is set on each show(msg); calling it while the dialog
 * is already showing only swaps the text.
 */
package com.ys.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.ys.module.R;

/**
 * 加载框，show(msg)可在显示中更新文字；msg为空时显示默认文字
 */
public class LoadingDialog extends Dialog {

    private final TextView tv_loading;

    public LoadingDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        setContentView(R.layout.ys_loading_dialog);
        setCancelable(false);
        tv_loading = findViewById(R.id.tv_loading);
    }

    public void show(String msg) {
        tv_loading.setText(msg == null || msg.length() == 0 ? getContext().getString(R.string.curret_loading) : msg);
        // The guard keeps repeated calls from calling show() again on a dialog that is already up.
        if (!isShowing()) {
            show();
        }
    }
}
