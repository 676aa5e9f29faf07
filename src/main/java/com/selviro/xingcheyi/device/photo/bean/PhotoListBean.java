/*
 * Groups a list of PhotoBean entries under a time string, both set through the constructor or the
 * setters.
 */
package com.selviro.xingcheyi.device.photo.bean;

import java.io.Serializable;
import java.util.List;

public class PhotoListBean implements Serializable {
    private String time;
    private List<PhotoBean> mList;

    public PhotoListBean(String time, List<PhotoBean> mlist) {
        this.time = time;
        this.mList = mlist;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<PhotoBean> getmList() {
        return mList;
    }

    public void setmList(List<PhotoBean> mList) {
        this.mList = mList;
    }

    @Override
    public String toString() {
        // Prints only the list's size, not its entries, so a null list throws NullPointerException
        // here.
        return "PhotoListBean{" +
                "time='" + time + '\'' +
                ", mList=" + mList.size() +
                '}';
    }
}
