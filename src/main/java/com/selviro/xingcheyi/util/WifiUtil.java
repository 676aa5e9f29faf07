/*
 * Opens the system Wi-Fi settings screen by starting a settings intent from the caller's context.
 */
package com.selviro.xingcheyi.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class WifiUtil {
    /**
     * 跳转系统的Wlan设置页
     */
    public static void openWifi(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        context.startActivity(intent);
    }
}
