/*
 * Writes network request logs at error level under their own tag, selviro_net.
 */
package com.selviro.net.log;

import android.util.Log;

/**
 * 网络请求日志，tag与其它日志分开
 */
public class LogNetUtils {

    public static final String TAG = "selviro_net";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
