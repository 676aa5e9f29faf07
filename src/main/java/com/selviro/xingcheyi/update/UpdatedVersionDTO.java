package com.selviro.xingcheyi.update;

/**
 * release.json: version is the newest versionCode, url the package, remark the update notes.
 */
public class UpdatedVersionDTO {
    private int version;
    private String url;
    private String remark;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }

    @Override
    public String toString() {
        return "UpdatedVersionDTO{version=" + version + ", url='" + url + "', remark='" + remark + "'}";
    }
}
