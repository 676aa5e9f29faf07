/*
 * Lists the image files directly inside one folder, choosing them by file extension.
 */
package com.selviro.xingcheyi.my.util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalFileUtil {
    public static final String TAG = "LocalFileUtil";

    public static List<String> getFilesAllName(String path) {     //传入文件夹路径，获取文件夹下所有图片的路径名
        File file = new File(path);
        File[] files = file.listFiles();
        List<String> list = new ArrayList<>();
        // listFiles returns null when the path is missing, is not a directory or cannot be read,
        // and an empty list is returned then. Subfolders are not searched, and the order follows
        // listFiles, which is unspecified.
        if (files == null) {
            return list;
        }
        for (int i = 0; i < files.length; i++) {
            if (checkIsImageFile(files[i].getPath())) {      //判断是不是图片
                String photoName = files[i].getPath();
                list.add(photoName);
            }
        }
        return list;
    }

    /**
     * 检查扩展名，得到图片格式的文件
     *
     * @param fName 文件名
     */
    public static boolean checkIsImageFile(String fName) {
        // The extension is everything after the last dot, lowercased, so "IMG.JPG" yields "jpg"; a
        // name with no dot is compared whole.
        boolean isImageFile = false;
        //获取扩展名
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        if (FileEnd.equals("jpg") || FileEnd.equals("png")
                || FileEnd.equals("gif") || FileEnd.equals("jpeg")
                || FileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }
}
