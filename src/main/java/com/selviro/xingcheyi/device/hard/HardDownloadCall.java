/*
 * Callbacks through which HardDownload reports a download's start, progress and outcome.
 */
package com.selviro.xingcheyi.device.hard;

public interface HardDownloadCall {
    void publishProgress(long allSize, long completeSize);

    void downloadSuccess(String localPath);

    void downloadStart();

    void downloadFail(Exception e);

}
