/*
 * Holds one descriptive text constant and declares no methods.
 */
package com.selviro.xingcheyi.net;

public interface IUrlDescription {

    /**
     * 记录仪通信接口说明。
     */
    String DESCRIPTION = "Recorder Communication Interface Description.";




}
