/*
 * Receives batch progress, each saved path, and final success or failure from OkHttpDownLoadUtil.
 */
package com.selviro.xingcheyi.device.photo.download;

public interface OkHttpDownloadCall {
    void publishProgress(int length, int max);

    void downloadSuccess();

    void downloadFile(String path);

    void downloadFail(Exception e);
}
