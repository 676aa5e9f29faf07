/*
 * Static helpers that turn a local file path into a decoded Bitmap or a file Uri.
 */
package com.ys.module.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;

/**
 * 本地图片
 */
public class BitmapUtils {

    /**
     * 读取本地图片，失败返回null
     */
    public static Bitmap getBitmapLocal(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 本地路径转Uri
     */
    public static Uri getBitmapUriLocal(String path) {
        // Builds a file-scheme Uri; the file need not exist.
        return Uri.fromFile(new File(path));
    }
}
