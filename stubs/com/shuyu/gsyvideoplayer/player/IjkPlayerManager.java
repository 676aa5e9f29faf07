// Stand-in for GSYVideoPlayer's IjkPlayerManager (no registry serves it): only named as the
// backend that MainActivity hands to PlayerFactory; it decodes nothing.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}
