package com.selviro.xingcheyi.net.params;

import com.selviro.net.param.base.BaseParam;

/**
 * Body of URL_TIME_SYNC: the phone's time, "yyyy-MM-dd HH:mm:ss" (DateUtils type 10).
 */
public class TimeSyncParams extends BaseParam {
    private String dateTime;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    @Override
    public String getAES() {
        return null;
    }

}
