package com.selviro.xingcheyi.device.photo.bean;

import java.io.Serializable;

/**
 * The photo handed to the editor: its file name for the title and the local path of the cached
 * full image.
 */
public class EmpPhotoBean implements Serializable {
    private String photoName;
    private String path;

    public String getPhotoName() {
        return photoName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
