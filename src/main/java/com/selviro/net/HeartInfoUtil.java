/*
 * Holds one shared instance whose isHeart flag HttpUtils clears when it queues a request and
 * OktCallback sets back on reply or failure; heart() forwards to the registered callback, if any.
 */
package com.selviro.net;

public class HeartInfoUtil {
    private static HeartInfoUtil util = new HeartInfoUtil();

    private HeartInfoUtil() {
    }

    public static HeartInfoUtil getInstance() {
        return util;
    }

    public boolean isHeart = true;

    HeartCallBack callBack;

    public void setCallBack(HeartCallBack callBack) {
        this.callBack = callBack;
    }

    public void heart() {
        if (callBack != null) {
            callBack.heart();
        }
    }

    public interface HeartCallBack {
        void heart();


    }

}
