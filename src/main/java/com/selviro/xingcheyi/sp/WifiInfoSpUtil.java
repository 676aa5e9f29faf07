/*
 * Saves, loads and removes one WifiInfoSp through SPHelper. All three methods use the same fixed
 * key, device_info.
 */
package com.selviro.xingcheyi.sp;

import com.ys.module.shared.SPHelper;

public class WifiInfoSpUtil {
    public static void saveSp(WifiInfoSp deviceInfo) {
        SPHelper.getInstance().put("device_info", deviceInfo);
    }

    public static WifiInfoSp getSp() {
        return SPHelper.getInstance().getBean("device_info", WifiInfoSp.class);
    }

    public static void clear() {
        SPHelper.getInstance().remove("device_info");
    }
}
