/*
 * Receives each deleted path, then one completion signal, from DeleteLocalFileUtil.
 */
package com.selviro.xingcheyi.my.util;

public interface DeleteFileCall {
    void publishProgress(String url);

    void deleteFinished();

}
