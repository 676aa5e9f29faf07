/*
 * Application start: keeps a static handle to itself and sets up shared preferences and the image
 * cache before any screen runs.
 */
package com.selviro.xingcheyi;

import android.app.Application;

import com.ys.module.shared.SPHelper;
import com.selviro.xingcheyi.device.photo.cache.LruCacheUtils;

/**
 * 应用入口：初始化SPHelper和图片缓存LruCacheUtils
 */
public class MyApp extends Application {

    private static MyApp instance;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPHelper.init(this);
        // The cache object is created only for what its constructor does; the reference is not
        // kept.
        new LruCacheUtils(this);
    }
}
