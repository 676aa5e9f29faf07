/*
 * Serializable holder for a saved network's SSID, its BSSID and an ap flag, stored and loaded
 * through WifiInfoSpUtil.
 */
package com.selviro.xingcheyi.sp;

import java.io.Serializable;

public class WifiInfoSp implements Serializable {
    private String ssid;
    private String Bssid;
    /**
     * Defaults to true. Only the three-argument constructor or setAp can make it false.
     */
    private boolean ap = true;

    /**
     * The two-argument form sets ap to true again, matching the field's initializer.
     */
    public WifiInfoSp(String ssid, String bssid) {
        this.ssid = ssid;
        this.Bssid = bssid;
        ap = true;
    }

    public WifiInfoSp(String ssid, String bssid, boolean ap) {
        this.ssid = ssid;
        this.Bssid = bssid;
        this.ap = ap;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return Bssid;
    }

    public void setBssid(String bssid) {
        Bssid = bssid;
    }

    public boolean isAp() {
        return ap;
    }

    public void setAp(boolean ap) {
        this.ap = ap;
    }
}
