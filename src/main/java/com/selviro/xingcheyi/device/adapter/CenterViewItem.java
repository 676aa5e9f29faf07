/*
 * Pairs two public ints, position and differ, both set by the constructor.
 */
package com.selviro.xingcheyi.device.adapter;

public class CenterViewItem {

    public int position,differ;


    public CenterViewItem(int position, int differ){
        this.position = position;
        this.differ = differ;
    }

}
