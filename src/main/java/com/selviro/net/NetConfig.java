package com.selviro.net;

public class NetConfig {
    public static final int CONNECT_TIMEOUT = 60000;
    public static final int READ_TIMEOUT = 180000;
    public static final int WRITE_TIMEOUT = 180000;

    private static boolean isAP = true;
    /**
     * isAP is always true here, so the AP address is the starting root.
     */
    public static String URL_ROOT = host(isAP ? "http://192.168.1.1" : "http://192.168.10.1");
    public static String URL_IMG_ROOT;

    /**
     * Only requests built after this call use the new root. Calls already enqueued keep their URL.
     */
    public static void setURL_ROOT(boolean isAp) {
        URL_ROOT = host(isAp ? "http://192.168.1.1" : "http://192.168.10.1");
    }

    /**
     * With the Java system property dvr.host set (e.g. 127.0.0.1:8765, the camera stand-in), the
     * written host of url is replaced by it; otherwise url is returned as written.
     */
    public static String host(String url) {
        String host = System.getProperty("dvr.host");
        return host == null || host.isEmpty() ? url : url.replaceFirst("//[^/]+", "//" + host);
    }

    public static final String TOKEN_VAILD = "com.yykj.bracelet.TOKEN_VAILD";
    public static final String CMD_SUCCESS = "Success";
}
