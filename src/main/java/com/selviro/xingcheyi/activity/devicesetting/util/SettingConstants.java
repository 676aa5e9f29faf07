/*
 * Lists bare setting names with no prefix, and for each constant here, putting "Camera.Menu." in
 * front gives the CameraMenu constant of the same field name; for example, "Camera.Menu." +
 * VideoEncode equals CameraMenu.VideoEncode. Only a subset of the CameraMenu names appears here.
 */
package com.selviro.xingcheyi.activity.devicesetting.util;

public class SettingConstants {

    /**
     * 公共参数
     */
    public static final String VideoEncode = "VideoEncode";

    /**
     * Each value below is exactly its field name, so the name and the value can always be mapped
     * to each other without a lookup table.
     */
    public static final String VideoRes = "VideoRes";
    public static final String Timelapse = "Timelapse";
    public static final String TimelapseFps = "TimelapseFps";
    public static final String TimelapsePowerOff = "TimelapsePowerOff";
    public static final String RecStamp = "RecStamp";
    public static final String SoundRecord = "SoundRecord";
    public static final String Flicker = "Flicker";

    public static final String ProtectVoltage = "ProtectVoltage";

    public static final String PlaybackVolume = "PlaybackVolume";

    public static final String BatteryProtect = "BatteryProtect";

    public static final String GSensor = "GSensor";

    public static final String ParkingMonitor = "ParkingMonitor";

    public static final String Flip = "Flip";

    public static final String Mirror = "Mirror";

    public static final String EV = "EV";

    public static final String VideoClipTime = "VideoClipTime";


}
