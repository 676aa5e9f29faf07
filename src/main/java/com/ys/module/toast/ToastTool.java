package com.ys.module.toast;

import android.content.Context;
import android.view.Gravity;

import com.ys.module.dialog.FylToast;

/**
 * 消息提示弹窗
 */
public class ToastTool {

    /**
     * Holds only the most recently shown toast; every show method overwrites it.
     */
    public static FylToast fylToast;

    public ToastTool() {}

    /**
     * Short variants pass 0 and long variants pass 1 as the third makeText argument; all four
     * center the toast with no offset.
     */
    public static void showNormalShort(Context context, String content) {
        fylToast = FylToast.makeText(context, content, 0);
        fylToast.setGravity(Gravity.CENTER, 0, 0);
        fylToast.show();
    }

    public static void showNormalShort(Context context, int resid) {
        fylToast = FylToast.makeText(context, context.getString(resid), 0);
        fylToast.setGravity(Gravity.CENTER, 0, 0);
        fylToast.show();
    }

    public static void showNormalLong(Context context, String content) {
        fylToast = FylToast.makeText(context, content, 1);
        fylToast.setGravity(Gravity.CENTER, 0, 0);
        fylToast.show();
    }

    public static void showNormalLong(Context context, int resid) {
        fylToast = FylToast.makeText(context, context.getString(resid), 1);
        fylToast.setGravity(Gravity.CENTER, 0, 0);
        fylToast.show();
    }
}
