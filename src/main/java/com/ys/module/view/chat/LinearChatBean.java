/*
 * Holds one line's values and colour. The array is kept as passed, so later changes to it show
 * through getData.
 */
package com.ys.module.view.chat;

/**
 * LinearChat的一条折线：数值与颜色（-1用默认内容颜色）
 */
public class LinearChatBean {

    private float[] data;
    private int color;

    public LinearChatBean(float[] data, int color) {
        this.data = data;
        this.color = color;
    }

    public float[] getData() {
        return data;
    }

    public int getColor() {
        return color;
    }
}
