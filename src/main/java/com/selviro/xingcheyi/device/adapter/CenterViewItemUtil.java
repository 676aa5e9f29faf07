package com.selviro.xingcheyi.device.adapter;

import java.util.List;

/**
 * Picks, from the rows measured around the picker's middle, the one nearest the cursor line.
 */
public class CenterViewItemUtil {

    /**
     * The item with the smallest differ; on a tie the first one wins. The list must not be empty.
     */
    public static CenterViewItem getMinDifferItem(List<CenterViewItem> items) {
        CenterViewItem min = items.get(0);
        for (CenterViewItem item : items) {
            if (item.differ < min.differ) {
                min = item;
            }
        }
        return min;
    }
}
