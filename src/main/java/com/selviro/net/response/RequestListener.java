/*
 * The callbacks one request goes through. successReturn sees the raw reply first and can stop
 * further parsing. After that, onSuccess or onError reports the server's answer, netError covers
 * network failure, and complete ends every request. isLoading, failedMsg and loadingMsg only tell
 * the caller how to show progress and failure.
 */
package com.selviro.net.response;

/**
 * 请求回调，在主线程执行。默认显示加载框，new RequestListener<X>(false)则不显示。
 */
public abstract class RequestListener<T> {

    private boolean isLoading = true;

    public RequestListener() {
    }

    public RequestListener(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * 原始返回数据（请求线程）；返回false则不再解析，也不再回调onSuccess/onError
     */
    public boolean successReturn(String result) {
        return true;
    }

    public abstract void onSuccess(T dto);

    /**
     * 网络错误，提示已由OktCallback显示
     */
    public void netError() {
    }

    /**
     * 服务器返回失败；返回true时交给ResponseInfo统一处理
     */
    public boolean onError(ReturnCodeType type, T dto) {
        return true;
    }

    /**
     * 请求结束（成功或失败都会调用）
     */
    public void complete() {
    }

    /**
     * 失败提示，null使用默认提示
     */
    public String failedMsg() {
        return null;
    }

    /**
     * 加载框文字，null使用默认文字
     */
    public String loadingMsg() {
        return null;
    }

    public boolean isLoading() {
        return isLoading;
    }
}
