// Stand-in for ijkplayer's IMediaPlayer (no registry serves it): only the error callback that the
// live view sets on IjkVideoView.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnErrorListener {
        /** Returns true when the error was handled. */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
