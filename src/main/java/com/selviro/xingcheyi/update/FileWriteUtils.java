/*
 * Makes sure a directory and a file inside it exist, then hands the file back.
 */
package com.selviro.xingcheyi.update;

import java.io.File;
import java.io.IOException;

public class FileWriteUtils {

    /**
     * 生成文件：先建目录，文件不存在时新建，返回该文件
     */
    public static File makeFilePath(String filePath, String fileName) {
        new File(filePath).mkdirs();
        // Names are joined as plain strings, so filePath must end with a separator. If creation
        // fails, the File is still returned and may not exist.
        File file = new File(filePath + fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
