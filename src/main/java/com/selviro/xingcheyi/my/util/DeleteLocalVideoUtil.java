/*
 * Follows the same flow as DeleteLocalFileUtil, but for LocalVideoBean lists. A bean is deleted
 * when its videoUrl is in the selection set, and the whole bean is passed to DeleteVideoCall. Its
 * static task is separate, so each class cancels only its own work.
 */
package com.selviro.xingcheyi.my.util;

import android.os.AsyncTask;

import com.ys.module.log.LogUtils;
import com.selviro.xingcheyi.my.bean.LocalVideoBean;

import java.io.File;
import java.util.List;
import java.util.Set;

public class DeleteLocalVideoUtil {
    public static AsyncTask task;

    public static void deleteLocal(List<LocalVideoBean> urls, Set<String> deletePath, DeleteVideoCall call) {
        LogUtils.e("OssOkHttpdownloadUtil：开始下载");
        task = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // Walks from the last index down; the input list is only read, so removing items
                // is left to whoever receives the callback.
                for (int i = urls.size() - 1; i >= 0; i--) {
                    // A cancelled task deletes nothing more and reports no success.
                    if (isCancelled()) {
                        return null;
                    }
                    if (deletePath.contains(urls.get(i).getVideoUrl())) {
                        deleteFile(urls.get(i).getVideoUrl());
                        // Called on the worker thread after the delete attempt, whether or not the
                        // file was actually removed.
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
     * Sets task to null only when it cancels, so a finished task stays referenced.
     */
    public static void cancelTask() {
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
            task = null;
        }
    }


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
