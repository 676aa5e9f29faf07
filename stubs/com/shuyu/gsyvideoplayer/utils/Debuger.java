// Stand-in for GSYVideoPlayer's Debuger: error lines go to the Android log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfError(String text) {
        Log.e("GSYVideoPlayer", text);
    }
}
