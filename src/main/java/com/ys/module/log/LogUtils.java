/*
 * Error-level logging under one fixed tag; a null message is logged as the text null.
 */
package com.ys.module.log;

import android.util.Log;

/**
 * 日志输出，统一的tag
 */
public class LogUtils {

    public static final String TAG = "ys_module";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
