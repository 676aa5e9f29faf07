package com.selviro.xingcheyi.my.util;

import static org.junit.Assert.assertEquals;

import com.selviro.xingcheyi.device.photo.bean.PhotoListBean;
import com.selviro.xingcheyi.my.bean.LocalVideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local lists' order and day headers: the stamp in a file's name (three characters, then
 * yyyyMMdd-HHmmss, as the camera's downloads and IM_/VI_ names have it) gives its day; newest
 * first; names without a stamp come first under "#".
 */
@RunWith(RobolectricTestRunner.class)
public class LocalSortUtilTest {
    static final String DIR = "/storage/emulated/0/vendor/xingchejiluyi/";
    static final List<String> NAMES = Arrays.asList("IMG20240101-235959", "notes", "IM_20240102-000001",
            "REC20240101-000000", "IM_20240102-120000");
    static final String EXPECTED = "[#, notes, 2024-01-02, IM_20240102-120000, IM_20240102-000001,"
            + " 2024-01-01, IMG20240101-235959, REC20240101-000000]";

    @Test
    public void photosAndVideosAreGroupedByTheDayInTheirNamesNewestFirst() {
        List<String> photos = new ArrayList<>();
        for (String name : NAMES) photos.add(DIR + name + ".jpg");
        assertEquals(EXPECTED, show(LocalPhotoSortUtil.groupByDay(LocalPhotoSortUtil.sortNewestFirst(photos))));

        List<LocalVideoBean> videos = new ArrayList<>();
        for (String name : NAMES) {
            LocalVideoBean bean = new LocalVideoBean();
            bean.setVideoUrl(DIR + name + ".mp4");
            videos.add(bean);
        }
        assertEquals(EXPECTED, show(LocalSortUtil.groupByDay(LocalSortUtil.sortNewestFirst(videos))));
    }

    /** Headers as their day, files as their name without folder and extension. */
    private static String show(List<Object> list) {
        List<String> out = new ArrayList<>();
        for (Object o : list) {
            String s = o instanceof PhotoListBean ? ((PhotoListBean) o).getTime()
                    : o instanceof LocalVideoBean ? ((LocalVideoBean) o).getVideoUrl() : (String) o;
            out.add(s.substring(s.lastIndexOf('/') + 1).replaceAll("\\.\\w+$", ""));
        }
        return out.toString();
    }
}
