package com.selviro.xingcheyi.net.params;

import com.selviro.net.param.base.BaseParam;

/**
 * Body of /action/delRecord: the last three parts of the camera path, e.g. /mnt/mmc/Photo/x.JPG
 * gives {"disk":"mmc","dir":"Photo","file":"x.JPG"}.
 */
public class DelRecordParams extends BaseParam {
    private String disk;
    private String dir;
    private String file;

    public DelRecordParams(String disk, String dir, String file) {
        this.disk = disk;
        this.dir = dir;
        this.file = file;
    }

    public String getDisk() {
        return disk;
    }

    public String getDir() {
        return dir;
    }

    public String getFile() {
        return file;
    }

    @Override
    public String getAES() {
        return null;
    }

}
