/*
 * Holds a list of PhotoBean entries and an int amount as one serializable object; the amount is
 * stored on its own and is not computed from the list.
 */
package com.selviro.xingcheyi.device.photo.bean;

import java.io.Serializable;
import java.util.List;

public class PhotoDTO implements Serializable {
    private List<PhotoBean> files;
    private int amount;

    public List<PhotoBean> getFiles() {
        return files;
    }

    public void setFiles(List<PhotoBean> files) {
        this.files = files;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

}
