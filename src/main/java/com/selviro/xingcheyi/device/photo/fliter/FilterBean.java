package com.selviro.xingcheyi.device.photo.fliter;

/**
 * One filter choice: the label's string id and its 4x5 colour matrix (null = original).
 */
public class FilterBean {
    private int name;
    private float[] filter;

    public FilterBean(int name, float[] filter) {
        this.name = name;
        this.filter = filter;
    }

    public int getName() {
        return name;
    }

    public float[] getFilter() {
        return filter;
    }
}
