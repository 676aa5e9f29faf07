/*
 * Finds local videos in two ways and formats their durations. getVideo asks the MediaStore for
 * videos whose stored path starts with a prefix. getFilesAllName scans one folder for .ts and .mp4
 * files and reads each duration with MediaMetadataRetriever. Both return LocalVideoBean lists with
 * videoUrl and a millisecond duration set and thumbUrl left null; getThumbnail and getdurtion turn
 * a path or that duration into a bitmap or display text.
 */
package com.selviro.xingcheyi.my.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import com.ys.module.log.LogUtils;
import com.selviro.xingcheyi.my.bean.LocalVideoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocalVideoUtil {

    /**
     * Projection for the video query; getVideo looks its columns up by name.
     */
    private static final String[] sLocalVideoColumns = {
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DURATION,
    };

    private static final String[] sLocalVideoThumbnailColumns = {
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.VIDEO_ID,
    };

    //取sql字段

    public static List<LocalVideoBean> getVideo(Context context, String pathPrefix) {

        List<LocalVideoBean> localVideoBeans = new ArrayList<>();

        // Prefix match on the stored path; "%" or "_" inside pathPrefix still act as LIKE
        // wildcards.
        final String where = MediaStore.Video.Media.DATA + " LIKE ?";
        final String[] whereArgs = {pathPrefix + "%"};
        Log.e("LocalVodeoUtil", "where = " + where);

        // A null sort order leaves the row order to the provider.
        final Cursor cursor = context.getContentResolver().
                query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        sLocalVideoColumns, where, whereArgs, null);

        if (cursor != null) {
            // An empty result fails moveToFirst, and a null cursor skips the block; both return
            // the empty list.
            if (cursor.moveToFirst()) {
                do {
                    LocalVideoBean localVideoBean = new LocalVideoBean();
                    int fileId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    // DURATION is milliseconds in a long; the cast to int keeps values up to about
                    // 24.8 days intact.
                    localVideoBean.setDurtion((int) duration);
                    localVideoBean.setVideoUrl(path);
                    LogUtils.e(localVideoBean.toString());
                    localVideoBeans.add(localVideoBean);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }

        return localVideoBeans;

    }




    /**
     * 传入文件夹路径，获取文件夹下所有视频的路径和时长
     */
    public static List<LocalVideoBean> getFilesAllName(String path) {

        File file = new File(path);
        File[] files = file.listFiles();
        List<LocalVideoBean> list = new ArrayList<>();

        LogUtils.e("读取视频开始");
        if (files == null) {
            LogUtils.e("读取视频结束");
            return list;
        }
        // Only direct children are checked, in listFiles order, and a file is added only after its
        // duration has been read.
        for (int i = 0; i < files.length; i++) {
            if (checkIsVideoFile(files[i].getPath())) {      //判断是不是视频
                LocalVideoBean localVideoBean = new LocalVideoBean();

                String videoPath = files[i].getPath();

                localVideoBean.setVideoUrl(videoPath);
                // A fresh retriever per file, released in finally even when reading fails.
                MediaMetadataRetriever retr = new MediaMetadataRetriever();

                // An unreadable file, or a null duration passed to Integer.valueOf, throws here,
                // and the exception leaves the method once the retriever is released.
                try {
                    retr.setDataSource(files[i].getPath());
                    localVideoBean.setDurtion(Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
                    list.add(localVideoBean);
                } finally {
                    try {
                        retr.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        LogUtils.e("读取视频结束");
        return list;
    }

    /**
     * 检查扩展名，得到视频格式的文件
     *
     * @param fName 文件名
     */
    public static boolean checkIsVideoFile(String fName) {
        // The extension after the last dot is lowercased, so "clip.MP4" matches while
        // "clip.mp4.bak" gives "bak" and does not.
        boolean isVideoFile = false;
        //获取扩展名
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        if (FileEnd.equals("ts") || FileEnd.equals("mp4")) {
            isVideoFile = true;
        } else {
            isVideoFile = false;
        }
        return isVideoFile;
    }


    /**
     * 获取视频缩略图
     */

    public static Bitmap getThumbnail(String videoPath) {

        // Decodes a frame synchronously on the calling thread and returns null when the video
        // cannot be read.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);

        LogUtils.e("thumbnail:" + bitmap);

        return bitmap;
    }

    public static String getdurtion(int durtion) {
        int second = 1000;
        int minute = second * 60;
        // Converts milliseconds to minutes and seconds with no hour part: 125000 gives 2 and 5,
        // shown as "2:05", and 3725000 gives "62:05".
        int minuteFormat = durtion / minute;
        int secondFormat = durtion / second % 60;
        String ms = secondFormat + "";
        // Seconds below 10 get a leading zero, so the field has two digits for non-negative input.
        if (secondFormat >= 10) {
            ms = "" + secondFormat;
        } else {
            ms = "0" + ms;
        }
        return minuteFormat + ":" + ms;


    }

}
