/*
 * Deletes, on an AsyncTask worker thread, the paths in a list that also appear in a selection set.
 * Each deleted path is reported through DeleteFileCall, then completion is signalled. The static
 * task field links deleteLocal to cancelTask.
 */
package com.selviro.xingcheyi.my.util;

import android.os.AsyncTask;

import com.ys.module.log.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
@Description : 删除本地文件
 */
public class DeleteLocalFileUtil {
    /**
     * Holds only the latest task; a second deleteLocal call replaces it, so cancelTask can no
     * longer reach the earlier one.
     */
    public static AsyncTask task;

    public static void deleteLocal(List<String> urls, Set<String> deletePath, DeleteFileCall call) {
        LogUtils.e("OssOkHttpdownloadUtil：开始下载");
        task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                for (int i = urls.size() - 1; i >= 0; i--) {
                    // A cancelled task deletes nothing more and reports no success.
                    if (isCancelled()) {
                        return null;
                    }
                    if (deletePath.contains(urls.get(i))) {
                        deleteFile(urls.get(i));
                        // The callback runs on the worker thread, not the main thread, so
                        // receivers that touch views must switch threads themselves.
                        call.publishProgress(urls.get(i));
                    }
                }
                call.deleteFinished();
                return null;
            }

            @Override
            protected void onProgressUpdate(Object[] values) {
                super.onProgressUpdate(values);
            }
        };
        task.execute();
    }

    /**
     * Only a RUNNING task is cancelled; a task still PENDING is left to run and its reference is
     * kept.
     */
    public static void cancelTask() {
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
            task = null;
        }
    }


    /**
     * File.delete returns false rather than throwing for a missing file or a non-empty directory;
     * the result is only logged.
     */
    public static void deleteFile(String url) {
        try {
            File file = new File(url);
            LogUtils.e("删除文件::" + file.getAbsolutePath());

            LogUtils.e("删除文件状态::" + file.delete());
        } catch (Exception e) {

            e.printStackTrace();

        }
    }
}
