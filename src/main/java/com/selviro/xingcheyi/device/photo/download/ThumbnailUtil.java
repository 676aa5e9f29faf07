/*
 * Loads photo bitmaps, optionally thumbnails, for a list of PhotoBean entries on one background
 * AsyncTask. LruCacheUtils is checked first, and misses are fetched from the device at
 * NetConfig.URL_ROOT. Each fetched bitmap is written back through LruCacheUtils, and every photo
 * is reported through ThumbnailCall before a final success call. HeartInfoUtil's isHeart flag is
 * cleared while loading, and the static task field lets cancelTask stop the latest run.
 */
package com.selviro.xingcheyi.device.photo.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.ys.module.log.LogUtils;
import com.selviro.net.HeartInfoUtil;
import com.selviro.net.NetConfig;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.cache.LruCacheUtils;
import com.selviro.xingcheyi.device.photo.util.PhotoConstants;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ThumbnailUtil {

    /**
     * Holds only the latest task; starting another run replaces the reference that cancelTask
     * uses.
     */
    public static AsyncTask task;

    /**
     * 下载
     *
     * @param photos    图片列表
     * @param isThumb   是否缩略图
     * @param call      回调
     */
    public static void dowmloadLocal(List<PhotoBean> photos, boolean isThumb, ThumbnailCall call) {
        LogUtils.e("ThumbnailUtil：开始加载");
        task = new AsyncTask() {

            @Override
            protected void onProgressUpdate(Object[] values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected Integer doInBackground(Object[] objects) {
                HeartInfoUtil.getInstance().isHeart = false;
                for (int i = 0; i < photos.size(); i++) {
                    // With isThumb true, the name gets the THUMB prefix, and that prefixed name
                    // serves as both cache key and URL path, e.g. URL_ROOT + "/" + THUMB +
                    // "a.jpg". LruCacheUtils adds the prefix once more for the disk file name.
                    String fileName = (isThumb ? PhotoConstants.THUMB : "") + photos.get(i).getName();
                    Bitmap bm = LruCacheUtils.getPicFromMemory(fileName, isThumb);
                    if (bm == null) {
                        try {
                            String s = NetConfig.URL_ROOT + "/" + fileName;
                            LogUtils.e("ThumbnailUtil：加载的图片" + s);
                            // Fetched with a plain URL stream, not the OkHttp client. A response
                            // that does not decode leaves bm null, and savePicToMemory then stores
                            // nothing.
                            InputStream in = new URL(s).openStream();
                            bm = BitmapFactory.decodeStream(in);
                            in.close();
                            LruCacheUtils.savePicToMemory(fileName, isThumb, bm);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // After a failed photo, isHeart is set true and the loop moves on to
                            // the next photo.
                            HeartInfoUtil.getInstance().isHeart = true;
                        }
                    }
                    // Fires for every photo, passing a null bitmap when loading failed, so
                    // receivers must accept null.
                    if (call != null)//更新进度
                        call.publishProgress(fileName, bm);
                }

                HeartInfoUtil.getInstance().isHeart = true;
                // Called after the loop even when some photos failed to load.
                if (call != null) {
                    //更新成功
                    call.downloadSuccess();
                }

                return null;
            }
        };
        task.execute();
    }

    public static void cancelTask() {
        if (task == null) return;
        // Only a running task is cancelled; cancel(true) interrupts the worker, and isHeart is
        // restored at once.
        if (task.getStatus() == AsyncTask.Status.RUNNING) {
            HeartInfoUtil.getInstance().isHeart = true;
            task.cancel(true);
            task = null;
        }
    }

    /**
     * 下载文件
     *
     * @param okHttpClient 请求客户端
     * @param updateUrl    连接地址
     * @param path         保存路径
     * @throws IOException 网络错误
     */
    private static void downloadUtil(OkHttpClient okHttpClient, String updateUrl, String path) throws IOException {
        LogUtils.e("OssOkHttpdownloadUtil:实际下载链接" + updateUrl);
        // A separate full GET made only to log the expected size.
        long contentLength = OkHttpDownLoadUtil.getContentLength(updateUrl);
        LogUtils.e("OssOkHttpdownloadUtil:getContentLength(updateUrl)" + contentLength);
        Response response = okHttpClient.newCall(new Request.Builder().url(updateUrl).build()).execute();
        if (response != null) {
            // Bytes go straight into the file at path, with no temporary name, starting at offset
            // 0.
            InputStream is = response.body().byteStream();

            File file = craetFilePath(path);
            RandomAccessFile randomAccessFile = null;
            randomAccessFile = new RandomAccessFile(file, "rw");
            long downloadFileLength = 0;
            randomAccessFile.seek(downloadFileLength);
            byte[] buff = new byte[1024];
            int len;
            while ((len = is.read(buff)) != -1) {
                randomAccessFile.write(buff, 0, len);
                downloadFileLength += len;
            }
            LogUtils.e("OssOkHttpdownloadUtil:实际下载长度" + downloadFileLength + ":::::" + contentLength + ",,路径：" + path);
            response.body().close();
            is.close();
        }
    }

    /**
     * 生成文件
     */
    public static File craetFilePath(String path) {
        try {
            File file = new File(path);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
