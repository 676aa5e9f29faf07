/*
 * Plays a list of local videos one at a time, with previous and next, a switch between portrait
 * and landscape full screen, sharing, and deletion of the current clip. init takes the shared list
 * from Constants.beans and the start index from the intent. It builds a single LandLayoutVideo,
 * places it in the portrait container, and starts it through play(). beans and position are the
 * shared state: the player's next and prev callbacks, the click handler and the delete path all
 * change position and then call play() and showName(). setFullScreen requests an orientation, and
 * onConfigurationChanged then moves the same player view between the portrait and landscape
 * containers.
 */
package com.selviro.xingcheyi.my.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.view.LandLayoutLisntener;
import com.shuyu.gsyvideoplayer.view.LandLayoutVideo;
import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.log.LogUtils;
import com.selviro.net.HeartInfoUtil;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;
import com.selviro.xingcheyi.my.bean.LocalVideoBean;
import com.selviro.xingcheyi.my.util.DeleteLocalVideoUtil;
import com.selviro.xingcheyi.my.util.DeleteVideoCall;
import com.selviro.xingcheyi.my.util.ThumbnailAsync;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

public class LocalVideoDetailsActivity extends BaseActivity {


    @BindView(R.id.ll_portrait)
    View ll_portrait;
    @BindView(R.id.rl_landscape)
    View rl_landscape;
    @BindView(R.id.ll_tab_one)
    LinearLayout ll_tab_one;
    @BindView(R.id.full_screen_video_container)
    FrameLayout fullScreenContainer;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.video_portrait_layout_container)
    FrameLayout portraitVideoContainer;
    @BindView(R.id.ll_bottom)
    View ll_bottom;


    /**
     * Thumbnail handed to the player; one instance serves every clip, and play() replaces its
     * bitmap asynchronously.
     */
    ImageView imageView;
    /**
     * Set when the player reports a prepared clip; no shown code resets it to false.
     */
    private boolean isPlay;
    LandLayoutVideo detailPlayer;
    /**
     * True between onPause and onResume.
     */
    private boolean isPause;
    /**
     * Holds the same list object as Constants.beans rather than a copy, so removals in
     * deleteSuccess change that shared list too.
     */
    ArrayList<LocalVideoBean> beans;
    /**
     * Index of the clip being shown; next, prev and deleteSuccess keep it within 0..beans.size()-1
     * while the list is non-empty.
     */
    int position;
    int width;
    WindowManager windowManager = null;

    @Override
    protected void init() {
        ll_tab_one.setVisibility(View.GONE);
        // The player must exist before addVideoPlayer attaches it and before play() builds options
        // into it.
        createVideoPlayer();
        addVideoPlayer(isPortrait);
        beans = Constants.beans;

        // Defaults to 0 when the intent has no position; the caller must pass an index that is
        // valid for beans, or the get below throws.
        position = getIntent().getIntExtra("position", 0);

        // Created before play() because play hands this view to the player as its thumbnail.
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.img_default);
        play(beans.get(position).getVideoUrl());

        detailPlayer.setDuration(beans.get(position).getDurtion());

        detailPlayer.setLisntener(new LandLayoutLisntener() {
            @Override
            public void next() {
                // At the last clip next does nothing rather than wrapping around to the first.
                if (position >= beans.size() - 1) {
                    return;
                }
                position++;
                showName();
                play(beans.get(position).getVideoUrl());
            }

            @Override
            public void prev() {
                // At the first clip prev does nothing.
                if (position == 0) {
                    return;
                }
                position--;
                showName();
                play(beans.get(position).getVideoUrl());
            }

            @Override
            public void rote() {
                LogUtils.e("rote");
                setFullScreen(isPortrait);
            }
        });

        showName();
        // Must run after the views are bound, since it resizes portraitVideoContainer.
        initShow();
    }

    protected void createVideoPlayer() {
        detailPlayer = new LandLayoutVideo(this);
    }


    /**
     * Records the orientation and re-parents the single player view. The view is detached first
     * because a View can have only one parent, and addView throws if it already has one.
     */
    protected void addVideoPlayer(boolean isPortrait) {
        this.isPortrait = isPortrait;
        removeVideoPlayerFromContainer(detailPlayer);
        if (isPortrait) {
            ll_portrait.setVisibility(View.VISIBLE);
            rl_landscape.setVisibility(View.GONE);
            portraitVideoContainer.addView(detailPlayer);
            // MATCH_PARENT makes the player fill whatever size initShow gave the portrait
            // container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            detailPlayer.setLayoutParams(layoutParams);
        } else {
            ll_portrait.setVisibility(View.GONE);
            rl_landscape.setVisibility(View.VISIBLE);
            fullScreenContainer.addView(detailPlayer);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            detailPlayer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Detaches the player from whichever container holds it; a null player or one without a parent
     * is left alone, so calling this twice has no effect.
     */
    public void removeVideoPlayerFromContainer(LandLayoutVideo gsyBaseVideoPlayer) {
        if (gsyBaseVideoPlayer != null) {
            ViewGroup viewGroup = (ViewGroup) gsyBaseVideoPlayer.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(gsyBaseVideoPlayer);
            }
        }
    }

    /**
     * Rebuilds every player option for the given URL and restarts playback. At the same time it
     * loads that clip's thumbnail in the background.
     */
    private void play(String videoUrl) {
        // Empty header map, so no extra request headers are added.
        HashMap<String, String> header = new HashMap<>();

        // onPostExecute runs on the UI thread, so the bitmap can be set straight into imageView;
        // it may arrive after playback has already started.
        new ThumbnailAsync() {
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageBitmap(bitmap);
            }
        }.executeOnExecutor(Executors.newCachedThreadPool(), videoUrl);

        // Reads the duration at the current position, so callers must update position before
        // calling play.
        detailPlayer.setDuration(beans.get(position).getDurtion());
        // Touch gestures are on, auto-rotation and the landscape lock are off, full screen opens
        // without animation, and the clip is cached while playing. build() applies all of this to
        // detailPlayer and replaces the previous clip's settings.
        new GSYVideoOptionBuilder().setThumbImageView(imageView)
                .setIsTouchWiget(true).setRotateViewAuto(false).setLockLand(false)
                .setAutoFullWithSize(false).setShowFullAnimation(false)
                .setNeedLockFull(true).setUrl(videoUrl)
                .setMapHeadData(header)
                .setCacheWithPlay(true).setVideoTitle("测试视频")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        LogUtils.e("onEnterFullscreen");
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                    }

                    @Override
                    public void onClickStartError(String url, Object... objects) {
                        super.onClickStartError(url, objects);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        LogUtils.e("onQuitFullscreen");
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                LogUtils.e("锁屏状态");
            }
        }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
            @Override
            public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                // Logs every progress tick; nothing else here reacts to progress.
                LogUtils.e(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
            }
        })
                .build(detailPlayer);

        // Called after build() so the new URL and options are in place before playback begins.
        detailPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer makes the pause reach whichever player instance is active at that
        // moment.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Resumes the video paused in onPause when the activity returns to the foreground.
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released whether or not a clip ever reached onPrepared.
        detailPlayer.getCurrentPlayer().release();
        HeartInfoUtil.getInstance().isHeart = true;
    }


    private void initShow() {
        windowManager = getWindowManager();
        // Display width in pixels, which becomes the width of the portrait container.
        width = windowManager.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = portraitVideoContainer.getLayoutParams();
        layoutParams.width = width;
        // Height keeps a 1280:720 proportion of the width. For a 1080-pixel width, 1080 * 720 /
        // 1280 = 607 after integer division. Multiplying first avoids losing precision.
        layoutParams.height = layoutParams.width * 720 / 1280;
        portraitVideoContainer.setLayoutParams(layoutParams);
    }

    private void showName() {
        // Guards against a missing list or an out-of-range index; in that case the previous title
        // stays instead of the call throwing.
        if (beans != null && position >= 0 && beans.size() > position) {
            title_name.setText(PhotoUtil.getFileName(beans.get(position).getVideoUrl()));
        }
    }

    /**
     * One handler for the back button and the bottom-bar actions, told apart by view id; the
     * binding class attaches the listeners.
     */
    @OnClick({R.id.ll_title_left, R.id.ll_share_photo, R.id.ll_download_photo, R.id.ll_edit_photo, R.id.ll_delete_photo})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_share_photo:
                shareVideo(this, beans.get(position).getVideoUrl());
                break;
            case R.id.ll_download_photo:


                break;
            case R.id.ll_edit_photo:

                break;
            case R.id.ll_delete_photo:
                // Asks for confirmation first; only the right button's callback reaches delete(),
                // and the flag it receives is ignored.
                new ConfigDialogUtils(this).builder()
                        .setTitle(R.string.hint_text)
                        .setContent(R.string.delete_curret_video_text)
                        .setLeft(R.string.cancel_text)
                        .setRight(R.string.config_text)
                        .setRightBack(new ConfigDialogUtils.RightCallBack() {
                            @Override
                            public void rightBtn(int flag) {
                                delete();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Deletes the current clip's file through DeleteLocalVideoUtil while a progress dialog is
     * shown. Both callbacks are posted with runOnUiThread because they touch views and the shared
     * list.
     */
    private void delete() {
        dialog.show(getString(R.string.delete_Progess_text));
        Set<String> set = new HashSet<>();
        // Only the current clip's URL goes into the set.
        set.add(beans.get(position).getVideoUrl());
        DeleteLocalVideoUtil.deleteLocal(beans, set, new DeleteVideoCall() {
            @Override
            public void publishProgress(LocalVideoBean bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // deleteSuccess ignores the bean passed in and acts on the clip at
                        // position.
                        deleteSuccess();
                    }
                });
            }

            @Override
            public void deleteFinished() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress dialog closes once the utility reports that it has
                        // finished.
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Announces the deletion, removes the entry from the shared list, then plays the clip that now
     * sits at position, or closes the screen when no clips are left.
     */
    private void deleteSuccess() {
        Intent intent = new Intent();
        intent.setAction(Constants.RECEIVER_DELETE_PHOTO);
        // The bean is read and broadcast before removal, while position still points at the
        // deleted clip.
        intent.putExtra("value", beans.get(position));
        sendBroadcast(intent);

        beans.remove(position);
        // After removing the last item the index steps back. With 3 clips and position 2, size
        // drops to 2 and position becomes 1. Removing an earlier item keeps position, which then
        // points at the following clip.
        if (position >= beans.size()) {
            position--;
        }
        // An empty list closes the screen; position is -1 at this point, and the return keeps
        // play() from using it.
        if (beans.size() == 0) {
            finish();
            return;
        }

        play(beans.get(position).getVideoUrl());
        showName();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.e("portrait:onConfigurationChanged -- ");
        LogUtils.e("portrait:类名===AbsScreenSwitchActivity 方法名===onConfigurationChanged():102");
        if (detailPlayer != null) {
            // addVideoPlayer detaches the player again, which has no effect once it has no parent.
            removeVideoPlayerFromContainer(detailPlayer);
        }
        // 监听横竖屏切换
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.e("portrait:类名===AbsScreenSwitchActivity 方法名===onConfigurationChanged():103");
            addVideoPlayer(true);
        } else {
            LogUtils.e("portrait:类名===AbsScreenSwitchActivity 方法名===onConfigurationChanged()107");
            addVideoPlayer(false);
        }
    }

    /**
     * From portrait this hides the status bar and forces landscape; otherwise it shows the status
     * bar and forces portrait.
     */
    protected void setFullScreen(boolean isPortrait) {
        // The flag flips at once, before the rotation completes, so onKeyDown already sees the
        // target state.
        this.isPortrait = !isPortrait;
        if (isPortrait) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    //back
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back returns to portrait and consumes the event instead of closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPortrait) {
            setFullScreen(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_details;
    }
}
