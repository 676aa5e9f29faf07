/*
 * Holds the full setting keys for camera menu items: each constant is the prefix "Camera.Menu."
 * joined to a setting name, so VideoRes becomes "Camera.Menu.VideoRes". The class has no methods
 * and no state beyond these static final strings, so callers read them directly and need no
 * instance. Every value is built only from string literals and the Menu constant, so each is a
 * compile-time constant and can serve as a switch case label. Keys compare by exact,
 * case-sensitive text, and a field name and its value can differ, as with Q_SHOT, whose value ends
 * in "Q-SHOT".
 */
package com.selviro.xingcheyi.activity.devicesetting.util;

public class CameraMenu {
    /*
   视频编码 category
    */
    public static final String Menu = "Camera.Menu.";

    public final static String VideoEncode = Menu + "VideoEncode";
    public final static String VideoRes = Menu + "VideoRes";

    /*
     视频质量 category
     */
    public final static String VideoQuality = Menu + "VideoQuality";

    /*
     延时摄影
      */
    public final static String Timelapse = Menu + "Timelapse";
    /*
   延时帧率
    */
    public final static String TimelapseFps = Menu + "TimelapseFps";
    /*
    延时关机
     */
    public final static String TimelapsePowerOff = Menu + "TimelapsePowerOff";

    /*
    慢动作 category
    */
    public final static String SlowMotion = Menu + "SlowMotion";

    /*
    WI-FI category
     */
    public final static String WiFi = Menu + "WiFi";

    /*
    USB category
     */
    public final static String USB = Menu + "USB";
    /*
   拍照模式 category
    */
    public final static String BurstShot = Menu + "BurstShot";

    /*
      Q-SHOT mode
       */
    public final static String Q_SHOT = Menu + "Q-SHOT";

    /*
          SCENE mode category
           */
    public final static String SCENE = Menu + "SCENE";

    /*
          相机语言 category
           */
    public final static String DeviceLanguage = Menu + "DeviceLanguage";

    /*
         时间戳 category
          */
    public final static String RecStamp = Menu + "RecStamp";

    /*
         图片质量 category
          */
    public final static String ImageQuality = Menu + "ImageQuality";

    /*
         图片分辨率 category
          */
    public final static String ImageRes = Menu + "ImageRes";

    public final static String DeviceType = Menu + "DeviceType";

    /*
         相机声音 category
          */
    public final static String Beep = Menu + "Beep";

    /*
        录音模式 category
         */
    public final static String SoundRecord = Menu + "SoundRecord";

    /*
          flickering category
           */
    public final static String Flicker = Menu + "Flicker";

    /*
           V回环 category
            */
    public final static String LoopingVideo = Menu + "LoopingVideo";

    /*
            预录模式 category
             */
    public final static String VideoPreRecord = Menu + "VideoPreRecord";

    /*
            省电模式 category
             */
    public final static String PowerSaving = Menu + "PowerSaving";

    /*
            夜视模式 category
             */
    public final static String NightMode = Menu + "NightMode";

    /*
            消除噪点 category
             */
    public final static String WNR = Menu + "WNR";

    /**
     * Fliper, Flip and Sensor are three separate keys, and the values of Fliper and Sensor both
     * begin with the text of Flip ("Camera.Menu.Flip"), so a prefix test against Flip matches all
     * three and only an exact comparison tells them apart.
     */
    public final static String Fliper = Menu + "Fliper";

    public final static String MTD = Menu + "MTD";

    /**
     * The value is "Camera.Menu.Flip.Sensor", the only key here with a dot after the prefix; code
     * that splits a key on dots gets an extra part for this one.
     */
    public final static String Sensor = Menu + "Flip.Sensor";

    public final static String ParkingMonitor = Menu + "ParkingMonitor";

    public final static String AWB = Menu + "AWB";
    public final static String Shutter = Menu + "Shutter";
    public final static String SpotMeter = Menu + "SpotMeter";
    public final static String Flip = Menu + "Flip";
    public final static String DateTimeFormat = Menu + "DateTimeFormat";

    public final static String AutoPowerOff = Menu + "AutoPowerOff";

    public final static String SDInfo = Menu + "SDInfo";

    public final static String SD0 = Menu + "SD0";

    public final static String UIMode = Menu + "UIMode";

    public final static String ISO = Menu + "ISO";

    public final static String EV = Menu + "EV";

    /**
     * The value keeps the lowercase "color" ("Camera.Menu.color"), so an exact equals against
     * "Camera.Menu.Color" does not match it; the same holds for effect below.
     */
    public final static String color = Menu + "color";

    public final static String Saturation = Menu + "Saturation";

    public final static String Sharpness = Menu + "Sharpness";

    public final static String Contrast = Menu + "Contrast";

    public final static String Brightness = Menu + "Brightness";

    public final static String Hue = Menu + "Hue";

    public final static String effect = Menu + "effect";

    public final static String PlayBackMode = Menu + "PlayBackMode";

    public final static String Gamma = Menu + "Gamma";

    public final static String TimeZone = Menu + "TimeZone";

    /**
     * Language and DeviceLanguage are distinct keys ("Camera.Menu.Language" versus
     * "Camera.Menu.DeviceLanguage"), so an exact match on one never selects the other.
     */
    public final static String Language = Menu + "Language";

    public final static String PWD = Menu + "PWD";

    public final static String ParkingGuard = Menu + "ParkingGuard";

    /**
     * PhotoBurst and BurstShot are separate keys with different values, so a burst setting read
     * under one name is not found under the other.
     */
    public final static String PhotoBurst = Menu + "PhotoBurst";

    public final static String TimeStampLogoTXT = Menu + "TimeStampLogoTXT";


    public final static String SoundIndicator = Menu + "SoundIndicator";

    public final static String MicSensitivity = Menu + "MicSensitivity";

    public final static String GpsStamp = Menu + "GpsStamp";

    public final static String Volume = Menu + "Volume";

    public final static String RecordWithAudio = Menu + "RecordWithAudio";

    public final static String MotionVideoTime = Menu + "MotionVideoTime";

    public final static String MotionSensitivity = Menu + "MotionSensitivity";

    public final static String HDR = Menu + "HDR";

    public final static String VideoOffTime = Menu + "VideoOffTime";

    public final static String VideoSOS = Menu + "VideoSOS";

    /**
     * The value of GSensor is a prefix of the values of GSensorSensitivity and GSensorPowerOnSens,
     * so only exact comparison keeps these three keys apart.
     */
    public final static String GSensor = Menu + "GSensor";
    public final static String GSensorSensitivity = Menu + "GSensorSensitivity";
    public final static String GSensorPowerOnSens = Menu + "GSensorPowerOnSens";

    public final static String StatusLights = Menu + "StatusLights";
    public final static String RearStarus = Menu + "RearStarus";
    public final static String ProtectVoltage = Menu + "ProtectVoltage";
    /**
     * PowerOffDelay, AutoPowerOff and TimelapsePowerOff each have their own value, and none of
     * them equals another.
     */
    public final static String PowerOffDelay = Menu + "PowerOffDelay";
    public final static String PlaybackVolume = Menu + "PlaybackVolume";
    public final static String VoiceSwitch = Menu + "VoiceSwitch";
    public final static String BatteryProtect = Menu + "BatteryProtect";
    public final static String UpsideDown = Menu + "UpsideDown";
    public final static String Mirror = Menu + "Mirror";
    public final static String AutoRec = Menu + "AutoRec";
    /**
     * TimeLapseRecord has a capital L ("Camera.Menu.TimeLapseRecord") while Timelapse does not, so
     * the two differ by case as well as by their endings.
     */
    public final static String TimeLapseRecord = Menu + "TimeLapseRecord";
    public final static String VideoClipTime = Menu + "VideoClipTime";
    public final static String SpeedStamp = Menu + "SpeedStamp";
}
