/*
 * Groups time-ordered PhotoBean lists for display and reorders entries around the first "REC"
 * name. Each group key is the photo's time string, parsed and reformatted by DateUtils. Only
 * consecutive photos with equal keys share a group, so input order decides the grouping. photoSort
 * returns PhotoListBean groups, photoNewSort returns a flat list of headers and photos, and
 * photoUrgentSort edits and returns the list it was given.
 */
package com.selviro.xingcheyi.device.photo.util;

import com.ys.module.log.LogUtils;
import com.ys.module.utils.DateUtils;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.bean.PhotoListBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoSort {


    //按照时间分组
    public static List<PhotoListBean> photoSort(List<PhotoBean> photos) {

        List<PhotoListBean> photoListBeans = new ArrayList<>();

        List<PhotoBean> photoBeans = new ArrayList<>();

        String temp = null;// 标记
        // Empty input skips the loop and yields an empty list, since the last group is added only
        // when it is non-empty; keys A, A, B, A give three groups: [A:2], [B:1], [A:1].
        for (int i = 0; i < photos.size(); i++) {

            String today = DateUtils.TimeInMillsTrasToDate(DateUtils.transformDate(photos.get(i).getTime()).getTime(), 2);

            if (temp != null && temp.equals(today)) { //不是第一条数据

                //同一天照片
                photoBeans.add(photos.get(i));

            } else {

                if (temp == null) {
                    photoBeans.add(photos.get(i));
                } else {
                    //获取前一天数据
                    photoListBeans.add(new PhotoListBean(temp, photoBeans));

                    //新的一天
                    photoBeans = new ArrayList<>();
                    //处理新的一条数据
                    photoBeans.add(photos.get(i));
                }

            }
            //一条数据处理完了

            temp = today;
        }

        //最后一组不为空就加入数据集合
        if (photoBeans.size() != 0) photoListBeans.add(new PhotoListBean(temp, photoBeans));

        return photoListBeans;

    }


    //时间紧急排序（后面）
    public static List<PhotoBean> photoUrgentSort(List<PhotoBean> list) {
        if (list == null) return null;
        LogUtils.e("开始排序");

        // num ends as the first index above 0 whose name starts with "REC". A match at index 0
        // leaves num at 0 and the search goes on, and with no match num stays 0, so the swap loops
        // do nothing and the list comes back unchanged.
        int num = 0;

        //判断REC开始索引位置
        for (int i = 0; i < list.size(); i++) {
            if (num != 0) break;

            if (list.get(i).getName().startsWith(PhotoConstants.REC)) {

                num = i;
            }
        }

        //内层从上一次交换的位置继续比较
        int temp = 0;
        for (int i = num; i < list.size(); i++) {
            int last = temp;
            // Each entry from num onward is compared with the head slots from temp up to num - 1,
            // and is swapped with any slot whose time is earlier. The value at i therefore changes
            // after each swap, and the next outer pass starts from the last slot swapped.
            for (int j = temp; j < num; j++) {
                if (DateUtils.transformDate(list.get(i).getTime()).getTime() > DateUtils.transformDate(list.get(j).getTime()).getTime()) {

                    PhotoBean photoBean = list.get(j);

                    list.set(j, list.get(i));

                    list.set(i, photoBean);

                    // A swap into the last head slot returns at once, leaving later tail entries
                    // unchecked.
                    if (j >= num - 1) {
                        return list;
                    }

                    last = j;
                }
            }
            temp = last;
        }

        LogUtils.e("排序完成");

        return list;
    }


    /**
     * 集合分组重新定义list
     *
     * @param photos
     * @param state
     * @return
     */
    public static List<Object> photoNewSort(List<PhotoBean> photos, boolean state) {

        LogUtils.e("开始排序");

        List<Object> objects = new ArrayList<>();


        String temp = null;// 标记
        for (int i = 0; i < photos.size(); i++) {

            String today = DateUtils.TimeInMillsTrasToDate(DateUtils.transformDate(photos.get(i).getTime()).getTime(), state ? 2 : 11);

            if (!state) {
                today = today + ":00";
            }

            // A new key emits a PhotoListBean header with a null photo list before its photo, and
            // both branches below do the same, so keys A, A, B give [header A, p0, p1, header B,
            // p2].
            if (temp != null && temp.equals(today)) { //不是第一条数据
                //照片
                objects.add(photos.get(i));
            } else {

                if (temp == null) {

                    //照片分组标题
                    objects.add(new PhotoListBean(today, null));

                    //处理新的一条数据
                    objects.add(photos.get(i));
                } else {


                    //照片分组标题
                    objects.add(new PhotoListBean(today, null));

                    //处理新的一条数据
                    objects.add(photos.get(i));
                }
            }
            temp = today;
        }

        LogUtils.e("排序完成");

        return objects;

    }


}
