/*
 * Downloads a list of device files over HTTP into Constants.path, one after another, on a single
 * background AsyncTask. Each relative path is joined to NetConfig.URL_ROOT and streamed into a
 * temporary ".v" file. That file is renamed to its final name, reported through OkHttpDownloadCall
 * and handed to the media scanner. HeartInfoUtil's isHeart flag is cleared while the task runs and
 * set back when the task ends or is cancelled through the shared static task field. Helpers also
 * report a remote content length and the size of a file already saved locally.
 */
package com.selviro.xingcheyi.device.photo.download;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.ys.module.log.LogUtils;
import com.selviro.net.HeartInfoUtil;
import com.selviro.net.NetConfig;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.MyApp;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;
import com.selviro.xingcheyi.net.OkHttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDownLoadUtil {

    /**
     * Holds only the most recently started task; a second call replaces it, and cancelTask can no
     * longer reach the earlier one.
     */
    public static AsyncTask task;

    /**
     * 下载
     *
     * @param updateUrl 下载地址列表
     * @param call      回调
     */
    public static void dowmloadLocal(List<String> updateUrl, OkHttpDownloadCall call) {
        LogUtils.e("OssOkHttpdownloadUtil：开始下载");
        task = new AsyncTask() {

            @Override
            protected void onProgressUpdate(Object[] values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected Integer doInBackground(Object[] objects) {
                // The outer catch absorbs anything thrown by the inner handler, including a
                // failing downloadFail callback, so isHeart is still restored below.
                try {
                    try {
                        // isHeart stays false for the whole batch and is reset only after the loop
                        // or by cancelTask.
                        HeartInfoUtil.getInstance().isHeart = false;
                        OkHttpClient okHttpClient = OkHttp.getHttp();
                        // Files are fetched strictly in order, and progress counts completed
                        // files: three URLs give (1, 3), (2, 3), (3, 3). The first failure skips
                        // the remaining files and downloadSuccess and goes straight to
                        // downloadFail.
                        for (int i = 0; i < updateUrl.size(); i++) {
                            downloadUtil(okHttpClient, NetConfig.URL_ROOT + updateUrl.get(i), call);
                            // Callbacks are called directly from doInBackground, so they run on
                            // the worker thread, not the UI thread.
                            if (call != null)//更新进度
                                call.publishProgress(i + 1, updateUrl.size());
                        }
                        if (call != null)//更新成功
                            call.downloadSuccess();
                    } catch (Exception e) {
                        LogUtils.e("OssOkHttpdownloadUtil：下载失败");
                        e.printStackTrace();
                        if (call != null)//更新失败
                            call.downloadFail(e);
                    }
                } catch (Throwable ignored) {
                }
                HeartInfoUtil.getInstance().isHeart = true;
                return null;
            }
        };
        // execute() queues the task on AsyncTask's shared serial executor, so this run waits
        // behind any other AsyncTask started the same way.
        task.execute();
    }

    public static void cancelTask() {
        if (task == null) return;
        // Only a running task is cancelled, and a pending or finished one stays in the field.
        // cancel(true) interrupts the worker, and isHeart is restored at once instead of waiting
        // for the worker to unwind.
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
     * @param call         回调
     * @throws IOException 网络错误
     */
    private static void downloadUtil(OkHttpClient okHttpClient, String updateUrl, OkHttpDownloadCall call) throws IOException, InterruptedException {
        LogUtils.e("OssOkHttpdownloadUtil:实际下载链接" + updateUrl);
        // getContentLength sends a separate full GET only to log the expected size; its result
        // neither limits nor checks the copy.
        long contentLength = getContentLength(updateUrl);
        LogUtils.e("OssOkHttpdownloadUtil:getContentLength()" + contentLength);
        Response response = okHttpClient.newCall(new Request.Builder().url(updateUrl).build()).execute();
        if (response != null) {
            // An error status (404, 500) fails the file, so its body is not saved as the photo.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            InputStream is = response.body().byteStream();
            String fileName = PhotoUtil.getFileName(updateUrl);
            // 先下载到临时文件，完成后再重命名
            File tempFile = craetFilePath(fileName + ".v");

            RandomAccessFile randomAccessFile = null;
            try {
                randomAccessFile = new RandomAccessFile(tempFile, "rw");
                long downloadFileLength = 0;
                randomAccessFile.seek(downloadFileLength);
                byte[] buff = new byte[1024];
                int len;
                // Copies 1024-byte chunks until the end of the stream and logs each chunk with the
                // running total.
                while ((len = is.read(buff)) != -1) {
                    randomAccessFile.write(buff, 0, len);
                    downloadFileLength += len;
                    LogUtils.e("正在下载");
                    LogUtils.e("OssOkHttpdownloadUtil:实际下载长度" + downloadFileLength + ":::::" + contentLength);
                }
            } finally {
                response.body().close();
                is.close();
                if (randomAccessFile != null) randomAccessFile.close();
            }

            // craetFilePath may create an empty file at the final name before the rename moves the
            // temporary file onto that name.
            File file = craetFilePath(fileName);
            tempFile.renameTo(file);
            String path = file.getAbsolutePath();
            // The path is always the final name, whatever the rename returned.
            if (call != null)
                call.downloadFile(path);

            //通知媒体库扫描该文件
            MediaScannerConnection.scanFile(MyApp.getInstance(), new String[]{path}, null, null);
        }
    }

    /**
     * Returns 0 for an empty URL or an unsuccessful response; a successful response of unknown
     * length gives OkHttp's -1. The body is requested in full and closed unread.
     */
    public static long getContentLength(String downloadUrl) throws IOException {
        if (TextUtils.isEmpty(downloadUrl)) return 0;
        OkHttpClient okHttpClient = OkHttp.getHttp();

        Response response = okHttpClient.newCall(new Request.Builder().url(downloadUrl).build()).execute();
        if (response != null && response.isSuccessful()) {
            long contentLength = response.body().contentLength();
            response.close();
            return contentLength;
        }
        if (response != null) response.close();
        return 0;
    }

    /**
     * 查询文件大小
     *
     * @param updateUrl 文件连接地址
     * @return 如果没有文件则为0
     */
    public static long fileLength(String updateUrl) {
        // Returns 0 when the URL is empty, Constants.path or the file is missing, or any step
        // throws; otherwise returns the byte size of the local file named by
        // PhotoUtil.getFileName(updateUrl).
        try {
            if (TextUtils.isEmpty(updateUrl)) return 0;//地址为空
            File dir = new File(Constants.path);
            if (!dir.exists()) return 0;//目录不存在
            LogUtils.e("OSS:文件创建成功");
            File file = new File(dir, PhotoUtil.getFileName(updateUrl));
            if (!file.exists()) return 0;//本地文件不存在
            long fileSize = getFileSize(file.getPath());
            LogUtils.e("OSS:文件大小：" + getFileSize(file.getPath()));
            return fileSize;//返回本地文件大小
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 获取指定文件大小
     *
     * @param filePath 文件路径
     * @return 文件大小
     */
    public static long getFileSize(String filePath) {
        // Reads the size through a FileChannel. A missing path, a directory or any error gives 0,
        // which a caller cannot tell apart from an empty file.
        FileChannel fc = null;
        try {
            long size = 0;
            File f = new File(filePath);
            if (f.exists() && f.isFile()) {
                FileInputStream fis = null;
                fis = new FileInputStream(f);
                fc = fis.getChannel();
                size = fc.size();
                return size;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        } finally {
            try {
                if (null != fc) {
                    fc.close();
                }
            } catch (IOException e) {
            }
        }
        return 0;
    }

    /**
     * 生成文件
     */
    public static File craetFilePath(String fileName) {
        // Creates Constants.path and an empty file when they are absent, and returns an existing
        // file as it is, content included. Any failure is printed and null is returned.
        try {
            File dir = new File(Constants.path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
