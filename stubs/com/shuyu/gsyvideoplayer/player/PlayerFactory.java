// Stand-in for GSYVideoPlayer's PlayerFactory (no registry serves it): keeps the player backend
// class chosen for the process.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
