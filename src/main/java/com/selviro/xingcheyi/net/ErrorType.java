package com.selviro.xingcheyi.net;

/**
 * 错误类型
 */
public class ErrorType {

    /**
     * 错误密码
     */
    public static final String Wrong_passwd = "Wrong passwd";

    /**
     * 参数不合法
     */
    public static final String Invailed_param = "Invailed param";
}
