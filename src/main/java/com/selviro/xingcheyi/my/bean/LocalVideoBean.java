/*
 * Holds one local video's thumbnail path, video path and duration, and lets it travel between
 * Android components as a Parcelable. The duration is whatever int the caller supplies;
 * LocalVideoUtil fills it with milliseconds.
 */
package com.selviro.xingcheyi.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalVideoBean implements Parcelable {
    private String thumbUrl;
    private String videoUrl;
    private int durtion;

    public LocalVideoBean() {
    }

    public LocalVideoBean(String thumbUrl, String videoUrl, int durtion) {
        this.thumbUrl = thumbUrl;
        this.videoUrl = videoUrl;
        this.durtion = durtion;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getDurtion() {
        return durtion;
    }

    public void setDurtion(int durtion) {
        this.durtion = durtion;
    }

    @Override
    public String toString() {
        return "LocalVideoBean{" +
                "thumbUrl='" + thumbUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", durtion=" + durtion +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes thumbUrl, videoUrl, then durtion; createFromParcel reads them back in this same
     * order, because Java evaluates the constructor arguments left to right.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.getThumbUrl());
        dest.writeString(this.getVideoUrl());
        dest.writeInt(this.getDurtion());
    }

    /**
     * Static field the Parcelable framework looks up by name to rebuild instances and arrays of
     * them.
     */
    public static final Creator<LocalVideoBean> CREATOR = new Creator<LocalVideoBean>() {
        @Override
        public LocalVideoBean createFromParcel(Parcel in) {
            return new LocalVideoBean(in.readString(),
                    in.readString(),
                    in.readInt());
        }

        @Override
        public LocalVideoBean[] newArray(int size) {
            return new LocalVideoBean[size];
        }
    };
}
