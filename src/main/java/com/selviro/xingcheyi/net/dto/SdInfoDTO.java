package com.selviro.xingcheyi.net.dto;

import com.selviro.net.dto.base.MessageDTO;

/**
 * Response for URL_SD_INFO, filled through OkHttp.sdInfo. Sizes are kept in the unit the device
 * reports. Nothing here enforces that other and remaining fit within total, or that the sizes mean
 * anything when exist is false.
 */
public class SdInfoDTO extends MessageDTO {

    /**
     * 存在SD卡
     */
    private boolean exist;

    /**
     * SD卡总容量
     */

    private long totalSize;
    /**
     * 其他占用的空间
     */

    private long otherSize;
    /**
     * 剩余空间
     */
    private long remainingSize;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getOtherSize() {
        return otherSize;
    }

    public void setOtherSize(long otherSize) {
        this.otherSize = otherSize;
    }

    public long getRemainingSize() {
        return remainingSize;
    }

    public void setRemainingSize(long remainingSize) {
        this.remainingSize = remainingSize;
    }
}
