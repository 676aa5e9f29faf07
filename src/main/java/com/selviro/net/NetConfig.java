package com.selviro.net;

public class NetConfig {
    public static final int CONNECT_TIMEOUT = 60000;
    public static final int READ_TIMEOUT = 180000;
    public static final int WRITE_TIMEOUT = 180000;

    private static boolean isAP = true;
    /**
     * isAP is always true here, so the AP address is the starting root.
     */
    public static String URL_ROOT = isAP ? "http://192.168.1.1" : "http://192.168.10.1";
    public static String URL_IMG_ROOT;

    /**
     * Only requests built after this call use the new root. Calls already enqueued keep their URL.
     */
    public static void setURL_ROOT(boolean isAp) {
        URL_ROOT = isAp ? "http://192.168.1.1" : "http://192.168.10.1";
    }

    public static final String TOKEN_VAILD = "com.yykj.bracelet.TOKEN_VAILD";
    public static final String CMD_SUCCESS = "Success";
}
