/*
 * Shared photo-screen values: tag strings, a request code, a delete result code, and one static
 * mutable PhotoBean list that any caller can read or replace.
 */
package com.selviro.xingcheyi.device.photo.util;

import com.selviro.xingcheyi.device.photo.bean.PhotoBean;

import java.util.ArrayList;

public class PhotoConstants {

    public static ArrayList<PhotoBean> beans = new ArrayList<>();

    public static final String DELETE_VALUE = "DELETE_VALUE";

    public static final String REC = "REC";

    public static final String THUMB = "thumb";

    public static final int REQUEST_PHOTO = 1000;

    public static final int RESULT_PHOTO_DELETE = 1001;

}
