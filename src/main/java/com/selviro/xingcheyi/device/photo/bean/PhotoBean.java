/*
 * Holds one listing entry in five fields and flattens them into a Parcel and back, so screens can
 * pass it as an intent extra or in arrays.
 */
package com.selviro.xingcheyi.device.photo.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One file of the camera's dir listing (photo or video), as PullphotoParser reads it: full camera
 * path, format, size in bytes, attribute and time. Parcelable so it travels in intents.
 */
public class PhotoBean implements Parcelable {
    private String name;
    private String format;
    private long size;
    private String attr;
    private String time;

    public PhotoBean() {
    }

    /**
     * Fields are read in the exact order writeToParcel writes them (name, format, size, attr,
     * time); changing the order on one side alone would put values into the wrong fields.
     */
    protected PhotoBean(Parcel in) {
        name = in.readString();
        format = in.readString();
        size = in.readLong();
        attr = in.readString();
        time = in.readString();
    }

    /**
     * Android rebuilds PhotoBean objects and arrays from a parcel through this CREATOR field.
     */
    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(format);
        dest.writeLong(size);
        dest.writeString(attr);
        dest.writeString(time);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
