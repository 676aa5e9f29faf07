/*
 * Shows a toast centered on screen, built from either a plain string or a string resource id and
 * held for either the short or the long system duration. Each method makes the toast through
 * FylToast.makeText, centers it and then shows it.
 */
package com.ys.module.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.ys.module.dialog.FylToast;

/**
 * 消息提示弹窗
 */
public class ToastTool {

    /**
     * Every show call overwrites this field, so it refers only to the toast created last. It stays
     * null until the first call.
     */
    public static FylToast fylToast;

    public ToastTool() {}

    /**
     * Short variants pass Toast.LENGTH_SHORT and long variants Toast.LENGTH_LONG as the third
     * makeText argument; all four center the toast with no offset.
     */
    public static void showNormalShort(Context context, String content) {
        fylToast = FylToast.makeText(context, content, Toast.LENGTH_SHORT);
        fylToast.setGravity(Gravity.CENTER, 0, 0);
        fylToast.show();
    }

    public static void showNormalShort(Context context, int resid) {
        // The resource id is turned into text with the given context before the toast is built, so
        // an unknown id throws here.
        fylToast = FylToast.makeText(context, context.getString(resid), Toast.LENGTH_SHORT);
        fylToast.setGravity(Gravity.CENTER, 0, 0);
        fylToast.show();
    }

    public static void showNormalLong(Context context, String content) {
        fylToast = FylToast.makeText(context, content, Toast.LENGTH_LONG);
        fylToast.setGravity(Gravity.CENTER, 0, 0);
        fylToast.show();
    }

    public static void showNormalLong(Context context, int resid) {
        fylToast = FylToast.makeText(context, context.getString(resid), Toast.LENGTH_LONG);
        fylToast.setGravity(Gravity.CENTER, 0, 0);
        fylToast.show();
    }
}
