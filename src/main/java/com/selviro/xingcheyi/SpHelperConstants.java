/*
 * Holds string keys for SPHelper storage; the privacy key stores a boolean acceptance flag.
 */
package com.selviro.xingcheyi;

public class SpHelperConstants {

    public static final String CONNECT_DEVICE_INFO = "device_info";

    /**
     * 隐私协议状态
     */
    public static final String SPHELPER_APP_PRIVACY_POLICY = "privacy_policy";


}
