/*
 * Receives each loaded name and bitmap, then completion or failure, from ThumbnailUtil.
 */
package com.selviro.xingcheyi.device.photo.download;

import android.graphics.Bitmap;

public interface ThumbnailCall {
    void publishProgress(String name, Bitmap bitmap);

    void downloadSuccess();

    void downloadFail(Exception e);
}
