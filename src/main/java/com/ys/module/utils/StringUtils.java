package com.ys.module.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * null, "" and "null" count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /**
     * null转为""
     */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
