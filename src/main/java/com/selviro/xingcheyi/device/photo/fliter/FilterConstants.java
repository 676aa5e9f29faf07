package com.selviro.xingcheyi.device.photo.fliter;

/**
 * 4x5 colour matrices (ColorMatrix form, rows R, G, B, A) for the editor's filters, in the order
 * of the labels filter_2_text..filter_7_text: Polaroid, sepia, red, green, blue, yellow.
 */
public class FilterConstants {

    public static final float[] BaolilaiArray = {
            1.3f, -0.1f, -0.1f, 0, 10,
            -0.1f, 1.3f, -0.1f, 0, 0,
            -0.1f, -0.1f, 1.2f, 0, -10,
            0, 0, 0, 1, 0};

    public static final float[] huaijiuArray = {
            0.393f, 0.769f, 0.189f, 0, 0,
            0.349f, 0.686f, 0.168f, 0, 0,
            0.272f, 0.534f, 0.131f, 0, 0,
            0, 0, 0, 1, 0};

    public static final float[] FanHongArray = {
            1.2f, 0, 0, 0, 30,
            0, 0.9f, 0, 0, 0,
            0, 0, 0.9f, 0, 0,
            0, 0, 0, 1, 0};

    public static final float[] YingguanglvAarray = {
            0.9f, 0, 0, 0, 0,
            0, 1.2f, 0, 0, 30,
            0, 0, 0.9f, 0, 0,
            0, 0, 0, 1, 0};

    public static final float[] BaoshilanArray = {
            0.8f, 0, 0, 0, 0,
            0, 0.9f, 0, 0, 0,
            0, 0, 1.2f, 0, 30,
            0, 0, 0, 1, 0};

    public static final float[] FanHuangArray = {
            1.1f, 0, 0, 0, 20,
            0, 1.1f, 0, 0, 20,
            0, 0, 0.7f, 0, 0,
            0, 0, 0, 1, 0};
}
