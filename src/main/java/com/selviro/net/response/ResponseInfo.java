/*
 * Concrete OktCallback that HttpUtils queues with each call; for a TOKEN result it broadcasts
 * NetConfig.TOKEN_VAILD and leaves every other code without action.
 */
package com.selviro.net.response;

import android.content.Context;
import android.content.Intent;

import com.selviro.net.NetConfig;
import com.selviro.net.dto.base.MessageDTO;

public class ResponseInfo extends OktCallback {

    public ResponseInfo(Context context, RequestListener callBack, Class<?>... clzz) {
        super(context, callBack, clzz);
    }

    @Override
    public void responseInfo(ReturnCodeType type, MessageDTO messageDTO) {
        switch (type) {
            case TOKEN:
                mContext.sendBroadcast(new Intent(NetConfig.TOKEN_VAILD));
                break;
            default:
                break;
        }
    }
}
