/*
 * Holds two int codes for device entries: camera settings and video review.
 */
package com.selviro.xingcheyi.device.contants;

public class DeviceConstants {

    public static final int DEVICE_ENTER_SETTING = 1;//相机设置
    public static final int DEVICE_ENTER_VIDEO = 2;//视频回看
}
