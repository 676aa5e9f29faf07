/*
 * Collects the request paths of the recorder's HTTP API as string constants, each starting with
 * '/' and carrying no host. The first group are bare /action/ paths; any arguments they take are
 * sent in the request body. The old-interface group is made by appending a fixed query to
 * URL_OLD_INTERFACE. Because both parts are constants, the results are compile-time constants too.
 * Query text is sent exactly as written, so changing a property name or its letter case changes
 * the request.
 */
package com.selviro.xingcheyi.net;

/**
 * Holds only public static final String fields, read directly without an instance. In OkHttp each
 * constant is used by exactly one method, except URL_OLD_INTERFACE, which several methods extend
 * with queries built at call time.
 */
public class NetUrl {

    /**
     * 时间同步
     */
    public static final String URL_TIME_SYNC = "/action/timeSync";
    /**
     * 获取设备接口通信信息
     */
    public static final String URL_API_INFO = "/action/apiInfo";
    /**
     * 获取设备SD卡存储信息
     */
    public static final String URL_SD_INFO = "/action/sdInfo";
    /**
     * SD卡格式化
     */
    public static final String URL_SD_FORMAT = "/action/sdFormat";
    /**
     * 获取设备基本信息
     */
    public static final String URL_DEVICE_INFO = "/action/deviceInfo";
    /**
     * 锁定录像
     */
    public static final String URL_VIDEO_LOCK = "/action/videoLock";
    /**
     * 同步设备方向
     */
    public static final String URL_SENSOR_ORIEN = "/action/sensorOrien";
    /**
     * 开始拍照
     */
    public static final String URL_TAKE_PHOTOS= "/action/takePhotos";
    /**
     * 开始录像
     */
    public static final String URL_RECORD_ON = "/action/recordon";
    /**
     * 停止录像
     */
    public static final String URL_RECORD_OFF = "/action/recordoff";
    /**
     * 修改热点wifi密码
     */
    public static final String URL_WIFI_PSWD = "/action/wifiPassword";
    /**
     * 文件上传通用
     */
    public static final String URL_ACTION_UPLOAD = "/action/upload";
    /**
     * 录像和Event文件删除
     */
    public static final String URL_DEL_RECORD = "/action/delRecord";
    /**
     * 获取设备状态
     */
    public static final String URL_STATUS = "/action/status";

    /* ********************************* old interface ********************************* */
    /**
     * old interface
     */
    public static final String URL_OLD_INTERFACE = "/cgi-bin/Config.cgi";
    /**
     * enter Settting mode.
     */
    public static final String URL_ENTER_SETTING = URL_OLD_INTERFACE + "?action=set&property=Setting&value=enter";
    /**
     * exit Settting mode.
     */
    public static final String URL_EXIT_SETTING = URL_OLD_INTERFACE + "?action=set&property=Setting&value=exit";
    /**
     * get setting.
     */
    public static final String URL_GET_SETTING = URL_OLD_INTERFACE + "?action=get&property=Camera.Menu.*";
    /**
     * Get preview URL.
     */
    public static final String URL_GET_PREVIEW = URL_OLD_INTERFACE + "?action=get&property=Camera.Preview.RTSP.av";
    /**
     * get device uuid
     */
    public static final String URL_GET_DEVICE_UUID = URL_OLD_INTERFACE + "?action=get&property=Camera.menu.UUID";

    /**
     * get device type
     */
    public static final String URL_GET_DEVICE_TYPE = URL_OLD_INTERFACE + "?action=get&property=Camera.menu.DeviceType";

    /**
     * Get firmware version
     */
    public static final String URL_FW_VERSION = URL_OLD_INTERFACE + "?action=get&property=Camera.menu.FWVersion";

    /**
     * Get preview status
     */
    public static final String URL_VIDEO_STATUS = URL_OLD_INTERFACE + "?action=get&property=Camera.Preview.MJPEG.status.*";

    /**
     * Enter PlayBack mode.
     */
    public static final String URL_ENTER_PLAYBACK = URL_OLD_INTERFACE + "?action=set&property=Playback&value=enter";
    /**
     * exit PlayBack mode.
     */
    public static final String URL_EXIT_PLAYBACK = URL_OLD_INTERFACE + "?action=set&property=Playback&value=exit";
    /**
     * factory reset.
     */
    public static final String URL_FACTORY_RESET = URL_OLD_INTERFACE + "?action=set&property=FactoryReset&value=reboot";
}
