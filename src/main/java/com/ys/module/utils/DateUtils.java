/*
 * Formats and parses times with a new SimpleDateFormat on each call, so no formatter is shared
 * between threads. Locale.US keeps the digits ASCII whatever the phone's language, and the default
 * time zone applies.
 */
package com.ys.module.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtils {

    /**
     * 时间戳转字符串
     *
     * @param time 毫秒，null为当前时间
     * @param type 2:yyyy-MM-dd 10:yyyy-MM-dd HH:mm:ss 11:yyyy-MM-dd HH:mm
     */
    public static String TimeInMillsTrasToDate(Long time, int type) {
        String pattern;
        switch (type) {
            case 2:
                pattern = "yyyy-MM-dd";
                break;
            case 11:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            // Type 10 and any unknown type fall back to the full pattern with seconds.
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time == null ? System.currentTimeMillis() : time));
    }

    /**
     * 字符串转时间："yyyy-MM-dd HH:mm:ss" 或设备的 "yyyy/MM/dd HH:mm:ss"，无法解析返回null
     */
    public static Date transformDate(String time) {
        if (time == null) {
            return null;
        }
        try {
            // Slashes become dashes first, so the device's yyyy/MM/dd HH:mm:ss text parses with
            // the same pattern; surrounding spaces are trimmed.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time.trim().replace('/', '-'));
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 当前时间，可用作文件名，如 20240820152400123
     */
    public static String getTime() {
        // Gives seventeen digits, from the year down to milliseconds.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
