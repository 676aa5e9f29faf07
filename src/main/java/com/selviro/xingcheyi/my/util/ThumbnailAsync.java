/*
 * AsyncTask that returns a MINI_KIND thumbnail for one video path, taking it from LruCacheUtils
 * when that returns non-null, and otherwise decoding it and storing it there.
 */
package com.selviro.xingcheyi.my.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.selviro.xingcheyi.device.photo.cache.LruCacheUtils;

/**
 * @Description : 缩略图
 */
public class ThumbnailAsync extends AsyncTask<String, Integer, Bitmap> {


    @Override
    protected Bitmap doInBackground(String... videoPaths) {
        // Only the first path is used; any exception, including one from an empty argument list,
        // yields null.
        try {
            Bitmap videothumbnail = LruCacheUtils.getLocalVideo(videoPaths[0]);
            if (videothumbnail == null) {
                videothumbnail = ThumbnailUtils.createVideoThumbnail(videoPaths[0], MediaStore.Video.Thumbnails.MINI_KIND);

                LruCacheUtils.saveLocalVideo(videoPaths[0], videothumbnail);
            }
            return videothumbnail;
        } catch (Exception ex) {
            return null;
        }
    }
}
