package com.selviro.xingcheyi.net.dto;

import com.selviro.net.dto.base.MessageDTO;

/**
 * Response for URL_DEVICE_INFO, filled through OkHttp.deviceInfo: what the camera says about
 * itself, e.g. {"cmd":"deviceInfo","result":"Success","deviceName":"HCar-DVR","model":"D1","sn":"0001"}.
 */
public class DeviceInfoDTO extends MessageDTO {

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 设备型号
     */
    private String model;

    /**
     * 序列号
     */
    private String sn;

    public String getDeviceName() {
        return deviceName;
    }

    public String getModel() {
        return model;
    }

    public String getSn() {
        return sn;
    }
}
