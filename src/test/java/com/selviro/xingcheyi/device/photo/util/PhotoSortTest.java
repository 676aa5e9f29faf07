package com.selviro.xingcheyi.device.photo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.bean.PhotoListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The album's grid: one header per day (photos) or per minute (videos), each followed by its files. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSortTest {

    /** A listed camera file: its full name and its time (a video's end). */
    static PhotoBean file(String name, String time) {
        PhotoBean b = new PhotoBean();
        b.setName(name);
        b.setTime(time);
        return b;
    }

    private static String header(Object o) {
        return ((PhotoListBean) o).getTime();
    }

    @Test
    public void groupsByDayAndByMinute() {
        PhotoBean a = file("/mnt/mmc/Photo/a.JPG", "2024-08-21 23:59:00"), b = file("/mnt/mmc/Photo/b.JPG", "2024-08-21 00:00:10"),
                c = file("/mnt/mmc/Photo/c.JPG", "2024-08-20 23:59:59"), d = file("/mnt/mmc/Photo/d.JPG", "2024-08-20 08:00:00");
        List<PhotoBean> newestFirst = new ArrayList<>(Arrays.asList(a, b, c, d));

        List<Object> days = PhotoSort.photoNewSort(PhotoSort.photoUrgentSort(newestFirst), true);
        assertEquals(6, days.size());
        assertEquals("2024-08-21", header(days.get(0)));
        assertSame(a, days.get(1));
        assertSame(b, days.get(2));
        assertEquals("2024-08-20", header(days.get(3)));
        assertSame(c, days.get(4));
        assertSame(d, days.get(5));

        // Videos group by minute ("yyyy-MM-dd HH:mm:00"): c and d apart, d and e (same minute) together.
        PhotoBean e = file("/mnt/mmc/Normal/e.MP4", "2024-08-20 08:00:59");
        List<Object> minutes = PhotoSort.photoNewSort(Arrays.asList(c, d, e), false);
        assertEquals(5, minutes.size());
        assertEquals("2024-08-20 23:59:00", header(minutes.get(0)));
        assertEquals("2024-08-20 08:00:00", header(minutes.get(2)));
        assertSame(d, minutes.get(3));
        assertSame(e, minutes.get(4));
    }
}
