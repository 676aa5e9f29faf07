package com.selviro.xingcheyi.device.photo.bean;

/**
 * One crop ratio choice: icon, label and the ratio x:y (x 0 = free).
 */
public class RateBean {
    private int drawble;
    private String name;
    private int x;
    private int y;

    public RateBean(int drawble, String name, int x, int y) {
        this.drawble = drawble;
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public int getDrawble() {
        return drawble;
    }

    public String getName() {
        return name;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
