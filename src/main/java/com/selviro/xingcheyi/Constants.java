/*
 * Holds app-wide settings and shared state for the dashcam app: the Wi-Fi name prefix, the update
 * and preview addresses, the storage folder, and two static lists that other screens can share.
 * setRtspUrl switches the preview address between two device IPs, and getHardUrl builds one
 * update-manifest address per hardware type.
 */
package com.selviro.xingcheyi;

import android.os.Environment;

import com.selviro.net.NetConfig;
import com.selviro.xingcheyi.my.bean.LocalVideoBean;

import java.util.ArrayList;

public class Constants {
    public static final String DEVICE_SSID_PREFIX = "HCar-DVR";

    //应用升级信息地址
    public static final String app_Url = NetConfig.host("http://updates.example/uploadsoft/dvr/SSC333/app/release.json");
    public static final String RECEIVER_DELETE_PHOTO = "com.selviro.xingcheyi.RECEIVER_DELETE_PHOTO";

    //预览地址
    public static String rtspUrl = NetConfig.host("rtsp://192.168.1.1/liveRTSP/av4");

    //SD卡路径
    public static String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/vendor/xingchejiluyi";

    /**
     * Static and shared by every caller for the life of the process; nothing in this class clears
     * or fills it.
     */
    public static ArrayList<LocalVideoBean> beans = new ArrayList<LocalVideoBean>();
    public static ArrayList<String> photoBeans = new ArrayList<String>();

    public static void setRtspUrl(boolean isSS) {
        if (isSS) {
            rtspUrl = NetConfig.host("rtsp://192.168.1.1/liveRTSP/av4");
        } else {
            rtspUrl = NetConfig.host("rtsp://192.168.10.1/liveRTSP/av4");
        }
    }

    public static String getHardUrl(String hardType){
        // For example, hardType "abc" yields ".../SSC333/abc/release.json" before it is passed
        // through NetConfig.host.
        return NetConfig.host("http://updates.example/uploadsoft/dvr/SSC333/"+hardType+"/release.json");
    }
}
