// Stand-in for the dfsx video module's IjkVideoView (no registry serves it): a plain view that
// takes the stream path, starts, pauses, stops and releases, and reports isPlaying. It decodes
// nothing: it shows the path, the state and the aspect mode as text.
package com.dfsx.videoijkplayer.media;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkVideoView extends TextView {
    private String path;
    private boolean playing;
    private boolean fill;
    private IMediaPlayer.OnErrorListener errorListener;

    public IjkVideoView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        show();
    }

    public void setVideoPath(String path) {
        this.path = path;
        show();
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /** Without a path there is nothing to play: the error listener hears of it. */
    public void start() {
        playing = path != null && !path.isEmpty();
        show();
        if (!playing && errorListener != null) {
            errorListener.onError(null, 1, 0);
        }
    }

    public void pause() {
        playing = false;
        show();
    }

    public void stopPlayback() {
        playing = false;
        show();
    }

    /** Drops the path; a new setVideoPath is needed to play again. */
    public void release(boolean clearTargetState) {
        playing = false;
        path = null;
        show();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isInPlaybackState() {
        return path != null;
    }

    /** true stretches the picture over the view, false keeps its ratio. */
    public void setCurrenAspectRatiot(boolean fill) {
        this.fill = fill;
        show();
    }

    private void show() {
        setText((path == null ? "" : path + "\n") + (playing ? "playing" : "stopped") + (fill ? " · fill" : " · fit"));
    }
}
