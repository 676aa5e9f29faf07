/*
 * Applies the same ordering and day grouping as LocalPhotoSortUtil to LocalVideoBean items, using
 * the file name in each bean's videoUrl. sortNewestFirst rearranges the given list in place and
 * returns it, and groupByDay should receive that sorted list.
 */
package com.selviro.xingcheyi.my.util;

import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;
import com.selviro.xingcheyi.device.photo.bean.PhotoListBean;
import com.selviro.xingcheyi.my.bean.LocalVideoBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 按照最新排序
 */
public class LocalSortUtil {

    /**
     * 按照最新排序
     */
    public static List<LocalVideoBean> sortNewestFirst(List<LocalVideoBean> newSort) {
        if (newSort == null)
            return null;
        for (int i = 0; i < newSort.size() - 1; i++) {
            for (int j = i + 1; j < newSort.size(); j++) {
                long timeI = time(newSort.get(i));
                long timeJ = time(newSort.get(j));

                // A swap happens only while the item at i has a valid time and the one at j is
                // newer or unparsable. This leaves zero-time videos at the front and the rest
                // newest first. Every comparison parses and logs both names again, so n items cost
                // about n squared parses.
                if (timeI != 0 && (timeI < timeJ || timeJ == 0)) {
                    LocalVideoBean swap = newSort.get(j);
                    newSort.set(j, newSort.get(i));
                    newSort.set(i, swap);
                }
            }
        }
        return newSort;
    }

    public static long time(LocalVideoBean item) {
        try {
            LogUtils.e("name:" + item.getVideoUrl().substring(item.getVideoUrl().lastIndexOf("/")));
            // A null videoUrl, a path without a slash, or fewer than 19 characters from the slash
            // onward throws, and the result is 0.
            return transformDate(item.getVideoUrl().substring(item.getVideoUrl().lastIndexOf("/")).substring(4, 19)).getTime();
        } catch (Exception ex) {
            return 0;
        }
    }


    // 按日期分组，每组前插入日期标题
    public static List<Object> groupByDay(List<LocalVideoBean> newSort) {
        // newSort must not be null here, unlike in sortNewestFirst.
        List<Object> list = new ArrayList<>();
        String localTime = null;
        for (int i = 0; i < newSort.size(); i++) {
            long time = time(newSort.get(i));
            String transString;
            if (time == 0) {
                transString = "#";
            } else {
                transString = DateUtils.TimeInMillsTrasToDate(time, 2);
            }

            if (localTime != null && localTime.equals(transString)) {
                list.add(newSort.get(i));
            } else {
                if (localTime == null) {
                    // Each header is a PhotoListBean carrying the day string and no item, followed
                    // directly by the first video of that day.
                    list.add(new PhotoListBean(transString, null));
                    list.add(newSort.get(i));
                } else {
                    list.add(new PhotoListBean(transString, null));
                    list.add(newSort.get(i));
                }
                localTime = transString;
            }
        }

        return list;
    }

    public static Date transformDate(String time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
        try {
            return dateFormat.parse(time);
        } catch (Exception e) {

        }
        return null;
    }

}
