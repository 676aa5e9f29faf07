/*
 * Maps a response's result text to one of three outcomes: success, invalid token, or any other
 * error.
 */
package com.selviro.net.response;

import com.selviro.net.NetConfig;

/**
 * 返回码类型，由MessageDTO的result决定
 */
public enum ReturnCodeType {
    SUCCEE(NetConfig.CMD_SUCCESS),//成功
    TOKEN("Token invalid"),//token失效
    ERROR(null);//其它错误

    private final String type;

    ReturnCodeType(String type) {
        this.type = type;
    }

    /**
     * Unknown or null results give ERROR.
     */
    public static ReturnCodeType getType(String type) {
        for (ReturnCodeType codeType : values()) {
            // ERROR's null text is skipped here, so ERROR is reached only as the fallback after
            // the loop; for example, "Token invalid" gives TOKEN.
            if (codeType.type != null && codeType.type.equals(type)) {
                return codeType;
            }
        }
        return ERROR;
    }
}
