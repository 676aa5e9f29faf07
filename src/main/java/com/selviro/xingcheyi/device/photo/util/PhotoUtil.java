/*
 * Derives names from file paths and computes recording length from a PhotoBean. Both duration
 * methods read a start stamp from the name and take the end from getTime(). getVideoDurtion
 * returns "mm:ss" text and getDurtion returns milliseconds.
 */
package com.selviro.xingcheyi.device.photo.util;

import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;

import java.text.SimpleDateFormat;

public class PhotoUtil {

    /**
     * 分割文件名称
     *
     * @param path
     * @return
     */
    public static String[] deleteFileName(String path) {
        return path.split("/");
    }

    /**
     * 获取文件名称
     *
     * @param path
     * @return
     */
    public static String getFileName(String path) {
        // With no "/" lastIndexOf gives -1, so the whole path is returned.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * 获取保存路径名称
     *
     * @param url
     * @return
     */
    public static String getDownLoadFileName(String url) {

        String startTime = DateUtils.getTime();

        // If url has no ".", substring(-1) throws StringIndexOutOfBoundsException.
        return startTime + url.substring(url.lastIndexOf("."));
    }

    /**
     * 计算时间
     */


    public static String getVideoDurtion(PhotoBean photoBean) {

        try {
            // The kept part starts with the "/", so indexes 4 to 18 hold the 15-character stamp
            // read as "yyyyMMdd-HHmmss"; a name without "/" throws here and the method returns
            // "00:00".
            String fileName = photoBean.getName().substring(photoBean.getName().lastIndexOf("/"));

            String startTime = fileName.substring(4, 19);

            String endTime = photoBean.getTime();

            LogUtils.e("startTime::" + startTime + "::endtime::" + endTime);

            long result = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime).getTime() - new SimpleDateFormat("yyyyMMdd-HHmmss").parse(startTime).getTime()) / 1000;

            // 754 seconds gives mm 12 and ss 34, shown as "12:34", and 65 seconds gives "01:05";
            // minutes are not capped at 59.
            long mm = result / 60;

            long ss = result % 60;

            LogUtils.e("mm:" + mm + "ss:" + ss);

            return (mm >= 10 ? mm : "0" + mm) + ":" + (ss >= 10 ? ss : "0" + ss) + "";
        } catch (Exception e) {
            e.printStackTrace();
            return "00:00";
        }
    }


    public static int getDurtion(PhotoBean photoBean) {
        try {
            String fileName = photoBean.getName().substring(photoBean.getName().lastIndexOf("/"));

            String startTime = fileName.substring(4, 19);

            String endTime = photoBean.getTime();

            LogUtils.e("startTime::" + startTime + "::endtime::" + endTime);

            long result = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime).getTime() - new SimpleDateFormat("yyyyMMdd-HHmmss").parse(startTime).getTime()) / 1000;

            // Uses the same seconds as getVideoDurtion, scaled to milliseconds; any failure
            // returns 0.
            return (int) result * 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
