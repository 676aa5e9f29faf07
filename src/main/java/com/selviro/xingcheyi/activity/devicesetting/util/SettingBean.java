/*
 * Holds one setting entry as plain data: the cmd key, two string lists and an int selection, each
 * read and replaced through a getter and setter pair. Serializing it succeeds only when the lists
 * assigned to it are themselves serializable.
 */
package com.selviro.xingcheyi.activity.devicesetting.util;

import java.io.Serializable;
import java.util.List;

public class SettingBean implements Serializable {


    /**
     * 设置 唯一id
     */
    private String cmd;

    /**
     * 列表选择
     */
    private List<String> selectList;

    private List<String> orderValue;


    /**
     * 当前选择指向
     */
    private int selectItem;

    public SettingBean() {
    }

    /**
     * Stores the given list references as they are, so later changes to those lists show through
     * the getters; nothing checks selectItem against either list's size.
     */
    public SettingBean(String cmd, List<String> selectList, List<String> orderValue, int selectItem) {
        this.cmd = cmd;
        this.selectList = selectList;
        this.orderValue = orderValue;
        this.selectItem = selectItem;

    }


    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public List<String> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<String> selectList) {
        this.selectList = selectList;
    }

    public List<String> getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(List<String> orderValue) {
        this.orderValue = orderValue;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }


}
