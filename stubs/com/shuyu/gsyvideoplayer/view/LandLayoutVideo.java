// Stand-in for GSYVideoPlayer's LandLayoutVideo: a view that shows the thumb, the play state, the
// duration and the url, with previous, play/pause, next and rotate controls (named by their content
// descriptions). It decodes nothing: startPlayLogic only marks the url as playing and reports onPrepared.
package com.shuyu.gsyvideoplayer.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;

public class LandLayoutVideo extends FrameLayout {
    private final FrameLayout thumb;
    private final TextView state;
    private final ImageView play;
    private LandLayoutLisntener lisntener;
    private GSYSampleCallBack callBack;
    private GSYVideoProgressListener progressListener;
    private String url, title;
    private int duration;
    private boolean playing, pausedByHost;

    public LandLayoutVideo(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        state = new TextView(context);
        state.setTextColor(Color.WHITE);
        state.setBackgroundColor(0x80000000);
        addView(state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0x80000000);
        control(bar, android.R.drawable.ic_media_previous, "previous", v -> {
            if (lisntener != null) lisntener.prev();
        });
        play = control(bar, android.R.drawable.ic_media_pause, "play", v -> {
            playing = !playing;
            show();
        });
        control(bar, android.R.drawable.ic_media_next, "next", v -> {
            if (lisntener != null) lisntener.next();
        });
        control(bar, android.R.drawable.ic_menu_rotate, "rotate", v -> {
            if (lisntener != null) lisntener.rote();
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        show();
    }

    private ImageView control(LinearLayout bar, int icon, String name, OnClickListener click) {
        ImageView button = new ImageView(getContext());
        button.setContentDescription(name);
        button.setImageResource(icon);
        button.setOnClickListener(click);
        bar.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void show() {
        play.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        state.setText(String.format("%s  %02d:%02d\n%s", playing ? "Playing" : "Paused", duration / 60000, duration / 1000 % 60, url == null ? "" : url));
    }

    /** Called by GSYVideoOptionBuilder.build. */
    public void setUp(String url, String title, View thumbView, GSYSampleCallBack callBack, GSYVideoProgressListener progressListener) {
        this.url = url;
        this.title = title;
        this.callBack = callBack;
        this.progressListener = progressListener;
        thumb.removeAllViews();
        if (thumbView != null) thumb.addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        show();
    }

    /** Duration in milliseconds, shown beside the state. */
    public void setDuration(int duration) {
        this.duration = duration;
        show();
    }

    public void setLisntener(LandLayoutLisntener lisntener) {
        this.lisntener = lisntener;
    }

    /**
     * GSYVideoPlayer's startPlayLogic opens the url and reports onPrepared only once the media is
     * prepared; this stub reports it, and a zero progress, at once.
     */
    public void startPlayLogic() {
        playing = true;
        show();
        if (callBack != null) callBack.onPrepared(url, title, this);
        if (progressListener != null) progressListener.onProgress(0, 0, 0, duration);
    }

    public LandLayoutVideo getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        pausedByHost = playing;
        playing = false;
        show();
    }

    /** Resumes only what onVideoPause paused. */
    public void onVideoResume(boolean seek) {
        // The seek argument is ignored here, whereas GSYVideoPlayer's onVideoResume seeks back to
        // the saved position when it is true.
        if (pausedByHost) playing = true;
        pausedByHost = false;
        show();
    }

    public void release() {
        playing = false;
        url = null;
        show();
    }
}
