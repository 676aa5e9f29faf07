/*
 * Builds OkHttp requests against NetConfig.URL_ROOT and queues them on one shared client, handing
 * each reply to a ResponseInfo that parses it into the listener's classes. The post variants all
 * end in post(String, RequestBody, ...), which, like get, clears the heartbeat flag before
 * enqueuing. baseGet takes a complete URL and a caller-supplied callback, so it neither touches
 * the flag nor goes through ResponseInfo.
 */
package com.selviro.net.http;

import android.content.Context;
import android.text.TextUtils;

import com.ys.module.log.LogUtils;
import com.selviro.net.HeartInfoUtil;
import com.selviro.net.NetConfig;
import com.selviro.net.log.LogNetUtils;
import com.selviro.net.response.RequestListener;
import com.selviro.net.response.ResponseInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected Context mContext;

    public HttpUtils(Context context) {
        mContext = context;
    }


    public void postFile(String path, RequestBody body, RequestListener<?>
            callBack, final Class<?>... clazz) {
        LogUtils.e(NetConfig.URL_ROOT + path);
        post(path, body, callBack, clazz);
    }

    public void postJson(String path, String josn, RequestListener<?> callBack, final Class<?>...
            clazz) {
        LogNetUtils.e("response::" + NetConfig.URL_ROOT + path);
        LogNetUtils.e("json::" + josn);
        // A null or empty body is sent as an empty JSON object, so an empty input still goes out
        // as valid JSON.
        if (TextUtils.isEmpty(josn))
            josn = "{}";
        post(path, RequestBody.create(JSON, josn), callBack, clazz);

    }

    public void post(String path, FormBody.Builder params, RequestListener<?> callBack, final Class<?>... clazz) {
        LogNetUtils.e("response::" + NetConfig.URL_ROOT + path);
        LogUtils.e(NetConfig.URL_ROOT + path);
        post(path, params.build(), callBack, clazz);

    }

    /**
     * clazz is passed on to OktCallback: one class is the parse target, while two describe the
     * generic type clazz[0]<clazz[1]>.
     */
    public void post(String path, RequestBody params, RequestListener<?> callBack, final Class<?>... clazz) {
        LogNetUtils.e("response::" + NetConfig.URL_ROOT + path);
        Request request = new Request.Builder()
                .url(NetConfig.URL_ROOT + path).post(params).build();
        // Cleared as the call is queued. OktCallback sets it back to true on response or
        // failure.
        HeartInfoUtil.getInstance().isHeart = false;
        getHttp().newCall(request).enqueue(new ResponseInfo(mContext, callBack, clazz));
    }


    public void baseGet(String url, Callback callback) {
        // url is used as the whole address; URL_ROOT only appears in this log line.
        LogNetUtils.e("response::" + NetConfig.URL_ROOT + url);
        Request request = new Request.Builder()
                .url(url).build();
        getHttp().newCall(request).enqueue(callback);
    }

    public void requestFile(String path, FormBody.Builder params, Class clzz, RequestListener<?>
            callBack) {

    }

    public void get(String path, FormBody.Builder params, RequestListener<?> callBack, final Class<?>... clazz) {
        LogNetUtils.e("response::" + NetConfig.URL_ROOT + path);
        Request request = new Request.Builder()
                .url(NetConfig.URL_ROOT + path).get().build();
        // Same flag handling as post: it stays false until OktCallback sees this call's response
        // or failure.
        HeartInfoUtil.getInstance().isHeart = false;
        getHttp().newCall(request).enqueue(new ResponseInfo(mContext, callBack, clazz));
    }


    private static OkHttpClient sHttp;

    /**
     * Creates the shared client on first use and returns the same one afterwards. Timeouts come
     * from NetConfig (60 s connect, 180 s read and write).
     */
    public static OkHttpClient getHttp() {
        if (sHttp == null) {

            sHttp = new OkHttpClient();
            // newBuilder starts from the default client's settings, so only the three timeouts
            // differ from it.
            OkHttpClient.Builder builder = sHttp.newBuilder();
            builder.readTimeout(NetConfig.READ_TIMEOUT, TimeUnit.MILLISECONDS);//设置读取超时时间
            builder.writeTimeout(NetConfig.WRITE_TIMEOUT, TimeUnit.MILLISECONDS);//设置写的超时时间
            builder.connectTimeout(NetConfig.CONNECT_TIMEOUT, TimeUnit.MILLISECONDS);//设置连接超时时间
            sHttp = builder.build();
            // At most five calls run at once; further enqueued calls wait in the dispatcher's
            // queue.
            sHttp.dispatcher().setMaxRequests(5);

        }
        return sHttp;
    }

    /**
     * Null values are sent as empty strings; any other value goes through String.valueOf, so 5 is
     * sent as "5".
     */
    public void addParam(FormBody.Builder builder, String key, Object value) {
        if (value == null) {
            value = "";
        }
        LogUtils.e("参数:" + key + "==>" + value);
        builder.add(key, String.valueOf(value));

    }

}
