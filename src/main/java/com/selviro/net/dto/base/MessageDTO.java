package com.selviro.net.dto.base;

import java.io.Serializable;

/**
 * Base of every response. result carries NetConfig.CMD_SUCCESS ("Success") on success, or the
 * device's error text.
 */
public class MessageDTO implements Serializable {

    private String cmd;
    private String result;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
