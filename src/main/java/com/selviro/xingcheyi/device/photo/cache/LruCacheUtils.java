/*
 * Caches photo bitmaps at two levels: an in-memory LruCache bounded by bitmap bytes, and JPEG
 * files in the app's private cache directory. Saves write to both levels, reads try memory first
 * and then disk, putting a disk hit back into memory, and removal clears both. The LruCache sits
 * in a static field that only the constructor creates, so an instance must exist before the static
 * methods cache anything in memory; clearCache drops that field again. Keyed files are named by
 * the cache directory, an optional THUMB prefix and PhotoUtil.getFileName(key).
 */
package com.selviro.xingcheyi.device.photo.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.util.LruCache;

import com.ys.module.log.LogUtils;
import com.selviro.xingcheyi.MyApp;
import com.selviro.xingcheyi.device.photo.util.PhotoConstants;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;

public class LruCacheUtils {

    /**
     * Shared by every instance and static method; constructing another instance replaces it and
     * loses the bitmaps held in memory.
     */
    private static LruCache<String, Bitmap> mLruCache;

    public LruCacheUtils(Context context) {
        final int maxMemory = (int) Runtime.getRuntime().maxMemory();// 获取最大运行内存。
        // 设置用作缓存的程序内存最大值。
        final int cacheSize = maxMemory * 3 / 8;

        // Because sizeOf returns each bitmap's byte count, cacheSize is a byte budget: a 256 MB
        // heap limit gives 268435456 * 3 / 8 = 100663296 bytes, and least recently used bitmaps
        // are evicted beyond that.
        mLruCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * 保存文件与内存
     *
     * @param key     key
     * @param isThumb 是否缩略图
     * @param bitmap  图片
     */
    public static void savePicToMemory(String key, boolean isThumb, Bitmap bitmap) {
        try {
            LogUtils.e("key:::::" + "保存图片：：" + key);
            // Memory is updated before the disk check, so the entry is replaced even when the file
            // already exists. A null bitmap makes LruCache.put throw; the catch swallows it and
            // nothing is stored.
            mLruCache.put(key, bitmap);
            File mCacheDir = MyApp.getInstance().getCacheDir();// 保存到私有空间
            // 判断文件存不存在,存在返回 不存在生成文件
            String filePathName = mCacheDir.getAbsolutePath() + File.separator + (isThumb ? PhotoConstants.THUMB : "") + PhotoUtil.getFileName(key);
            // An existing file is kept as it is, so a new bitmap under the same key reaches disk
            // only after the file has been removed.
            if (new File(filePathName).exists()) {
                return;
            }
            File f = new File(mCacheDir, (isThumb ? PhotoConstants.THUMB : "") + PhotoUtil.getFileName(key));
            // Written at JPEG quality 100; a failure to open or compress is only printed, and the
            // caller is not told.
            FileOutputStream out = new FileOutputStream(f);
            // 压缩文件
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取缓存
     *
     * @param key     key
     * @param isThumb 是否缩略图
     * @return 如果本地没有返回null
     */
    public static Bitmap getPicFromMemory(String key, boolean isThumb) {
        Bitmap bitmap = null;
        try {
            LogUtils.e("key:::::" + key);
            // 先去内存中去找
            bitmap = mLruCache.get(key);
            if (bitmap != null) {
                LogUtils.e("key:::::" + key + "图片已缓存");
                return bitmap;
            } else {
                LogUtils.e("key:::::" + key + "图片未缓存");
            }

            File mCacheDir = MyApp.getInstance().getCacheDir();// 私有空间
            String filePathName = mCacheDir.getAbsolutePath() + File.separator + (isThumb ? PhotoConstants.THUMB : "") + PhotoUtil.getFileName(key);
            // On a memory miss the file is decoded and put back into memory, so the next call hits
            // memory. If decoding yields null, put throws and the catch leaves the result null.
            if (new File(filePathName).exists()) {
                LogUtils.e("key:::::" + key + "有图片");
                FileInputStream in = new FileInputStream(filePathName);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // 重新将文件保存到键值对
                mLruCache.put(key, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when neither level has the key or any step threw.
        return bitmap;
    }

    public static void removePicFromMemory(String key, boolean isThumb) {
        try {
            // The file goes too, so getPicFromMemory does not reload it.
            mLruCache.remove(key);
            File mCacheDir = MyApp.getInstance().getCacheDir();// 保存到私有空间
            String filePathName = mCacheDir.getAbsolutePath() + File.separator + (isThumb ? PhotoConstants.THUMB : "") + PhotoUtil.getFileName(key);
            File f = new File(filePathName);
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties memory only and leaves the cached files on disk; the field becomes null, so a new
     * instance is needed before bitmaps are cached in memory again.
     */
    public static void clearCache() {
        if (mLruCache != null) {
            if (mLruCache.size() > 0) {
                Log.d("CacheUtils",
                        "mMemoryCache.size() " + mLruCache.size());
                mLruCache.evictAll();
                Log.d("CacheUtils",
                        "mMemoryCache.size()" + mLruCache.size());
            }
            mLruCache = null;
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param key key为文件名
     * @return 存在返回文件路径,不存在返回null
     */
    public static String getCachedPath(String key) {
        File mCacheDir = MyApp.getInstance().getCacheDir();// 保存到私有空间
        // Builds the name without the THUMB prefix, so files saved with isThumb true are not found
        // here.
        String filePathName = mCacheDir.getAbsolutePath() + File.separator + PhotoUtil.getFileName(key);
        if (new File(filePathName).exists()) {
            return filePathName;
        }
        return null;
    }

    /**
     * 保存bitmap到缓存目录,返回保存文件的路径
     *
     * @param bmp 图片
     * @return 保存失败返回空字符串
     */
    public static String saveBitmapLruCache(Bitmap bmp) {
        try {

            File mCacheDir = MyApp.getInstance().getCacheDir();// 保存到私有空间
            // Named by the current time in milliseconds; this bitmap goes to disk only and never
            // enters the LruCache.
            String fileName = "" + new Date().getTime() + ".jpg";
            String filePathName = mCacheDir.getAbsolutePath() + File.separator
                    + fileName;
            File f = new File(mCacheDir, fileName);
            FileOutputStream out = new FileOutputStream(f);
            // 压缩文件
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            return filePathName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 保存录制本地视频的缩略图
     *
     * @param fileName  视频文件名
     * @param bitmap    缩略图
     */
    public static void saveLocalVideo(String fileName, Bitmap bitmap) {
        // The "local" prefix keeps video thumbnails apart from photo keys; for example, "a.mp4"
        // becomes the memory key "locala.mp4".
        savePicToMemory("local" + fileName, false, bitmap);
    }

    /**
     * 获取本地录制视频缩略图
     *
     * @param fileName  视频文件名
     * @return  缩略图
     */
    public static Bitmap getLocalVideo(String fileName) {
        return getPicFromMemory("local" + fileName, false);
    }
}
