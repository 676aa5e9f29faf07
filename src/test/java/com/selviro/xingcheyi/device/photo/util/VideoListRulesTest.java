package com.selviro.xingcheyi.device.photo.util;

import static org.junit.Assert.assertEquals;

import com.selviro.xingcheyi.device.photo.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rule the camera's video lists rest on: a clip's length (PhotoSortTest has the minute groups). */
@RunWith(RobolectricTestRunner.class)
public class VideoListRulesTest {

    @Test
    public void durationIsEndTimeMinusNameStamp() {
        PhotoBean clip = PhotoSortTest.file("/mnt/mmc/Normal/REC20240820-080100.MP4", "2024-08-20 08:02:05");
        assertEquals("01:05", PhotoUtil.getVideoDurtion(clip));
        assertEquals(65000, PhotoUtil.getDurtion(clip));
        // ten minutes and more are not padded; a clip may run past midnight
        assertEquals("12:03", PhotoUtil.getVideoDurtion(PhotoSortTest.file("/mnt/mmc/Event/REC20240820-235500.MP4", "2024-08-21 00:07:03")));
        // a name without a stamp gives no length
        PhotoBean unnamed = PhotoSortTest.file("/mnt/mmc/Normal/clip.MP4", "2024-08-20 08:02:05");
        assertEquals("00:00", PhotoUtil.getVideoDurtion(unnamed));
        assertEquals(0, PhotoUtil.getDurtion(unnamed));
    }
}
