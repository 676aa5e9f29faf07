/*
 * Orders image paths by a timestamp embedded in each file name, then turns the ordered list into a
 * flat list of day headers, each followed by its items. time extracts the timestamp and
 * sortNewestFirst reorders the list in place. groupByDay expects that order, because it starts a
 * new header whenever the day changes from the previous item.
 */
package com.selviro.xingcheyi.my.util;

import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;
import com.selviro.xingcheyi.device.photo.bean.PhotoListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 按照最新排序
 */
public class LocalPhotoSortUtil {

    /**
     * 按照最新排序
     */
    public static List<String> sortNewestFirst(List<String> newSort) {
        if (newSort == null)
            return null;
        for (int i = 0; i < newSort.size() - 1; i++) {
            for (int j = i + 1; j < newSort.size(); j++) {
                long timeI = time(newSort.get(i));
                long timeJ = time(newSort.get(j));

                // Unparsable names (time 0) end up in front, the rest newest first. With times [5,
                // 0, 9]: at i=0 the 5 and 0 swap, giving [0, 5, 9]; at i=1 the 5 and 9 swap,
                // giving [0, 9, 5]. timeI is re-read for every j because a swap changes position
                // i.
                if (timeI != 0 && (timeI < timeJ || timeJ == 0)) {
                    String swap = newSort.get(j);
                    newSort.set(j, newSort.get(i));
                    newSort.set(i, swap);
                }
            }
        }
        return newSort;
    }

    public static long time(String item) {
        try {
            LogUtils.e("name:" + item.substring(item.lastIndexOf("/")));
            // Takes the part from the last slash, skips the slash and three more characters, and
            // parses the next 15 as yyyyMMdd-HHmmss. No slash, a short name or a failed parse all
            // throw, and the result is 0.
            return transformDate(item.substring(item.lastIndexOf("/")).substring(4, 19)).getTime();
        } catch (Exception ex) {
            return 0;
        }
    }


    // 按日期分组，每组前插入日期标题
    public static List<Object> groupByDay(List<String> newSort) {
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

            // A header is emitted only when the day differs from the previous item, so a day that
            // appears in two separate runs gets two headers; all zero-time items share the "#"
            // header.
            if (localTime != null && localTime.equals(transString)) {
                list.add(newSort.get(i));
            } else {
                if (localTime == null) {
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
        // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is shared;
        // it parses in the default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
        try {
            return dateFormat.parse(time);
        } catch (Exception e) {

        }
        return null;
    }

}
