/*
 * Downloads a file over HTTP into the app cache directory on an AsyncTask and reports its start,
 * progress, success or failure through a HardDownloadCall. dowmloadLocal starts the task. The task
 * builds the local path from the URL and calls downloadUtil, which streams the body to disk.
 * cancelTask stops the running task and the request in flight. The task and the HTTP call are held
 * in static fields, so a new download replaces the references to the previous one.
 */
package com.selviro.xingcheyi.device.hard;

import android.os.AsyncTask;

import com.ys.module.log.LogUtils;
import com.selviro.xingcheyi.MyApp;
import com.selviro.xingcheyi.device.photo.download.OkHttpDownLoadUtil;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HardDownload {
    public static AsyncTask task;
    /**
     * The request in flight. downloadUtil sets it and nulls it after the body is written, so
     * cancelTask can abort it.
     */
    public static Call httpCall;

    /**
     * 下载文件到本地
     */
    public static void dowmloadLocal(final String url, HardDownloadCall call) {
        if (call != null) {
            // downloadStart runs on the caller's thread before the task starts. The later
            // callbacks run on the task's worker thread.
            call.downloadStart();
        }
        task = new AsyncTask() {
            @Override
            protected Integer doInBackground(Object[] objects) {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    // The file takes the name that PhotoUtil derives from the URL, so the same URL
                    // always maps to the same cache file.
                    String localPath = MyApp.getInstance().getCacheDir().getAbsolutePath() + File.separator + PhotoUtil.getFileName(url);
                    downloadUtil(okHttpClient, url, localPath, call);
                    if (call != null) {
                        // Reached only when downloadUtil returns without throwing. A non-success
                        // status or a cancelled request reports downloadFail instead.
                        call.downloadSuccess(localPath);
                    }
                } catch (Exception e) {
                    if (call != null) {
                        call.downloadFail(e);
                    }
                } catch (Throwable throwable) {

                }

                return null;
            }

            @Override
            protected void onProgressUpdate(Object[] values) {
                super.onProgressUpdate(values);
            }
        };
        task.execute();
    }


    public static void cancelTask() {
        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING) {
                // cancel(true) interrupts the worker thread. The HTTP call is cancelled separately
                // below, because a blocking socket read does not react to thread interrupts.
                task.cancel(true);
                task = null;
            }
        }
        if (httpCall != null && httpCall.isExecuted()) {
            httpCall.cancel();
        }
    }

    /**
     * Ok HDownLoad download util.
     *
     * @param okHttpClient the ok http client
     * @param url          the url
     * @param path         文件保存路径
     * @param call         the call
     */
    private static void downloadUtil(OkHttpClient okHttpClient, String url, String path, HardDownloadCall call) throws IOException {
        LogUtils.e("OssOkHttpdownloadUtil:实际下载链接" + url);
        LogUtils.e("OssOkHttpdownloadUtil:文件保存路径" + path);
        // The total size is fetched by a separate request before the download. It is passed
        // unchanged as allSize to every progress callback.
        long contentLength = OkHttpDownLoadUtil.getContentLength(url);
        LogUtils.e("OssOkHttpdownloadUtil:getContentLength(updateUrl)" + contentLength);
        InputStream is = null;
        byte[] buf = new byte[1024];
        int len = 0;
        RandomAccessFile savedFile = null;
        Request request = new Request.Builder().url(url).build();
        httpCall = okHttpClient.newCall(request);
        Response response = httpCall.execute();
        if (response != null) {
            try {
                // An error status (404, 500) is a failed download, not a package.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                is = response.body().byteStream();
                savedFile = new RandomAccessFile(craetFilePath(path), "rw");
                savedFile.setLength(0);// 覆盖缓存里同名的旧升级包
                long length = 0;
                // Progress is reported after each chunk of up to 1024 bytes. For example, a
                // 3000-byte body gives calls with 1024, 2048 and 3000.
                while ((len = is.read(buf)) != -1) {
                    savedFile.write(buf, 0, len);
                    length = length + len;
                    if (call != null) {
                        call.publishProgress(contentLength, length);
                    }
                }
                LogUtils.e("OssOkHttpdownloadUtil:实际下载长度" + length + ":::::" + contentLength + ",,路径：" + path);
            } finally {
                response.body().close();
                if (is != null) is.close();
                if (savedFile != null) savedFile.close();
            }
            httpCall = null;
        }
    }


    public static File craetFilePath(String filePath) {
        try {
            return new File(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
