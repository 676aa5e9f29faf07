/*
 * Serializable holder of three int values describing one help entry, with plain getters and
 * setters.
 */
package com.selviro.xingcheyi.my.bean;

import java.io.Serializable;

public class UserHelpBean implements Serializable {
    int userHelpName = 0;
    int userHelpUrl = 0;
    int userHelpNameImg = 0;

    /**
     * Argument order is name, name image, url, unlike the field order, so callers must pass the
     * url value last.
     */
    public UserHelpBean(int userHelpName, int userHelpNameImg, int userHelpUrl) {
        this.userHelpName = userHelpName;
        this.userHelpNameImg = userHelpNameImg;
        this.userHelpUrl = userHelpUrl;
    }

    public int getUserHelpNameImg() {
        return userHelpNameImg;
    }

    public void setUserHelpNameImg(int userHelpNameImg) {
        this.userHelpNameImg = userHelpNameImg;
    }

    public int getUserHelpName() {
        return userHelpName;
    }

    public void setUserHelpName(int userHelpName) {
        this.userHelpName = userHelpName;
    }

    public int getUserHelpUrl() {
        return userHelpUrl;
    }

    public void setUserHelpUrl(int userHelpUrl) {
        this.userHelpUrl = userHelpUrl;
    }
}
