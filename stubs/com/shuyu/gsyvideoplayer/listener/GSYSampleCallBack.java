// Stand-in for GSYVideoPlayer's GSYSampleCallBack: the player events its callers override, empty by default.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    /** objects[0] is the title, objects[1] the player. */
    public void onPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onAutoComplete(String url, Object... objects) {
    }

    public void onClickStartError(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
