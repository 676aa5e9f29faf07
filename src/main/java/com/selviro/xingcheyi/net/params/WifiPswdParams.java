package com.selviro.xingcheyi.net.params;

import com.selviro.net.param.base.BaseParam;

/**
 * Body of URL_WIFI_PSWD: the camera hotspot's new password, sent as {"password": "..."}.
 */
public class WifiPswdParams extends BaseParam {
    private String password;

    public WifiPswdParams(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public String getAES() {
        return null;
    }

}
