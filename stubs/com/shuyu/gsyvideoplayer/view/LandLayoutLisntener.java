// Stand-in for the player's LandLayoutLisntener: what LandLayoutVideo's next, previous and rotate controls call.
package com.shuyu.gsyvideoplayer.view;

public interface LandLayoutLisntener {
    void next();

    void prev();

    void rote();
}
