package com.selviro.xingcheyi.net.dto;

import com.selviro.net.dto.base.MessageDTO;

/**
 * Response for URL_STATUS, filled through OkHttp.status. record is the device's recording state,
 * "Recording" while it records.
 */
public class StatusDTO extends MessageDTO {

    /**
     * 录制状态
     */
    private String record;

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }
}
