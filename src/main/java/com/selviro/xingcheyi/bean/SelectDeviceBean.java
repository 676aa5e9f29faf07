/*
 * Serializable holder that pairs two int values for a selectable device entry, an icon value and a
 * name value, both set together by the constructor and each readable and writable on its own.
 */
package com.selviro.xingcheyi.bean;

import java.io.Serializable;

public class SelectDeviceBean implements Serializable {
    private int deviceIco;
    private int deviceName;

    public SelectDeviceBean(int deviceIco, int deviceName) {
        this.deviceIco = deviceIco;
        this.deviceName = deviceName;
    }

    public int getDeviceIco() {
        return deviceIco;
    }

    public void setDeviceIco(int deviceIco) {
        this.deviceIco = deviceIco;
    }

    public int getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(int deviceName) {
        this.deviceName = deviceName;
    }
}
