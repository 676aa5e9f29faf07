/*
 * Carries a mirror flag and a flip flag as a request parameter built on BaseParam. The constructor
 * sets both flags, and the setters and getters change or read them.
 */
package com.selviro.xingcheyi.net.params;

import com.selviro.net.param.base.BaseParam;

public class SensorOrienParams extends BaseParam {
    private boolean mirror;
    private boolean flip;

    public SensorOrienParams(boolean mirror, boolean flip) {
        this.mirror = mirror;
        this.flip = flip;
    }

    public boolean isMirror() {
        return mirror;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public boolean isFlip() {
        return flip;
    }

    public void setFlip(boolean flip) {
        this.flip = flip;
    }

    /**
     * This parameter type always returns null here.
     */
    @Override
    public String getAES() {
        return null;
    }

}
