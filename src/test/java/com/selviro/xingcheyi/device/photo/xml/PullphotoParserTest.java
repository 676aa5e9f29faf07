/*
 * Feeds PullphotoParser.parse the camera's DCIM listing as XML text and checks the PhotoDTO it
 * returns: file entries in document order with their name and time, plus the amount read as an
 * int. The first input mixes an indented entry with a one-line entry, so layout whitespace must
 * not change the result. The second input holds only amount 0 and must give an empty file list.
 */
package com.selviro.xingcheyi.device.photo.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.bean.PhotoDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The camera's dir answer as the album reads it: files in order with their fields, and the page's amount. */
@RunWith(RobolectricTestRunner.class)
public class PullphotoParserTest {

    @Test
    public void readsFilesAndAmountOfADirPage() {
        // Two file entries carrying the same fields, one spread over several lines and one on a
        // single line.
        PhotoDTO page = PullphotoParser.parse("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DCIM>\n"
                + "  <file>\n    <name>/mnt/mmc/Photo/IMG20240821-081600.JPG</name>\n    <format>jpeg</format>\n"
                + "    <size>23811</size>\n    <attr>RW</attr>\n    <time>2024-08-21 08:16:00</time>\n  </file>\n"
                + "  <file><name>/mnt/mmc/Photo/IMG20240820-080100.JPG</name><format>jpeg</format><size>4</size>"
                + "<attr>RW</attr><time>2024-08-20 08:01:00</time></file>\n"
                + "  <amount>2</amount>\n</DCIM>\n");
        List<PhotoBean> files = page.getFiles();
        assertEquals(2, files.size());
        assertEquals("/mnt/mmc/Photo/IMG20240821-081600.JPG", files.get(0).getName());
        assertEquals("2024-08-21 08:16:00", files.get(0).getTime());
        assertEquals("/mnt/mmc/Photo/IMG20240820-080100.JPG", files.get(1).getName());
        // amount is its own element and is read separately; here it happens to equal the number of
        // entries.
        assertEquals(2, page.getAmount());

        // An empty folder: no files and amount 0, so the album stops paging.
        PhotoDTO empty = PullphotoParser.parse("<?xml version=\"1.0\"?>\n<DCIM>\n<amount>0</amount>\n</DCIM>\n");
        assertTrue(empty.getFiles().isEmpty());
        assertEquals(0, empty.getAmount());
    }
}
