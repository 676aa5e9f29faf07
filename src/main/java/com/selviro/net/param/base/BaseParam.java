/*
 * Turns each request's parameter object into its JSON body with Gson; subclasses supply the
 * encrypted form.
 */
package com.selviro.net.param.base;

import com.google.gson.Gson;

/**
 * 请求参数基类，getJson把子类的字段转为json请求体
 */
public abstract class BaseParam {

    public String getJson() {
        return new Gson().toJson(this);
    }

    /**
     * 加密后的参数，不加密的返回null
     */
    public abstract String getAES();
}
