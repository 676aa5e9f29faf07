/*
 * Activity that plays the stream at Constants.rtspUrl in an IjkVideoView and moves that view
 * between a portrait container and a full-screen landscape container. On a configuration change,
 * an attached player is stopped, released and detached, then re-added to the container for the new
 * orientation, and initRtsp loads and starts the stream again. Each entry into landscape rebuilds
 * a vertical picker offering a video mode and a photo mode. Once rv_list has a height, that height
 * sets how many blank rows pad the two labels, and scrollToCenter snaps the chosen label to the
 * middle, marks it selected and sets isPhoto. Stream errors schedule a retry on the shared handler
 * one second later, and onDestroy drops pending retries; initRtsp needs createVideoPlayer to have
 * run first.
 */
package com.selviro.xingcheyi.device.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dfsx.videoijkplayer.media.IjkVideoView;
import com.ys.module.log.LogUtils;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.device.adapter.CenterViewItem;
import com.selviro.xingcheyi.device.adapter.CenterViewItemAdapter;
import com.selviro.xingcheyi.device.adapter.CenterViewItemUtil;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AbsScreenSwitchActivity extends BaseActivity {
    @BindView(R.id.full_screen_video_container)
    FrameLayout fullScreenContainer;

    @BindView(R.id.ll_portrait)
    View ll_portrait;

    @BindView(R.id.rl_landscape)
    View rl_landscape;
    @BindView(R.id.rl_video_view)
    View rl_video_view;
    @BindView(R.id.video_portrait_layout_container)
    FrameLayout portraitVideoContainer;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.iv_show_full)
    ImageView iv_show_full;
    @BindView(R.id.iv_mic)
    ImageView iv_mic;
    @BindView(R.id.iv_mic_landscape)
    ImageView iv_mic_landscape;
    @BindView(R.id.iv_rec)
    ImageView iv_rec;
    @BindView(R.id.iv_rec_landscape)
    ImageView iv_rec_landscape;
    @BindView(R.id.ll_no_sd)
    View ll_no_sd;
    @BindView(R.id.ll_no_sd_landscape)
    View ll_no_sd_landscape;


    /**
     * Null until createVideoPlayer runs; detaching releases the player but keeps this reference,
     * so the same instance is re-added after a rotation.
     */
    protected IjkVideoView videoPlayer;
    /**
     * Display width in pixels, read in initShow to size the video area.
     */
    int width;
    WindowManager windowManager = null;
    /**
     * Bound to the looper of the thread that builds the activity; carries the retries posted by
     * restart so onDestroy can cancel them together.
     */
    Handler handler = new Handler();
    /**
     * Picker rows: childViewHalfCount blanks, the video label, the photo label, then
     * childViewHalfCount blanks, so the labels sit at childViewHalfCount and childViewHalfCount +
     * 1.
     */
    private List<String> mDatas;
    private int childViewHalfCount = 0;
    /**
     * Half of rv_list's height, which is the y position of the picker's middle line that rows are
     * snapped to.
     */
    private int centerToTopDistance;
    /**
     * Set by the touch listener and cleared when scrolling goes idle; only a touch-driven scroll
     * triggers a snap, so the idle state after the snap's own smoothScrollBy does not snap again.
     */
    private boolean isTouch = false;
    /**
     * Scratch list holding the three rows around the visible midpoint; it is cleared before each
     * snap.
     */
    private List<CenterViewItem> centerViewItems = new ArrayList<>();
    /**
     * 当前选择的是照片还是录像
     */
    protected boolean isPhoto = true;
    CenterViewItemAdapter mAdapter;

    @Override
    protected void init() {
        // Only sizes the video area; the picker is built later, when addVideoPlayer(false) enters
        // landscape.
        initShow();
    }

    /**
     * Runs on every landscape entry, so each time it installs a fresh layout manager and adapter
     * and then defers the picker setup until rv_list has a size.
     */
    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_list.setLayoutManager(mLinearLayoutManager);
        mAdapter = new CenterViewItemAdapter(this);
        rv_list.setAdapter(mAdapter);

        showRecyclerView();


    }

    private void showRecyclerView() {
        // rv_list has no height before layout, so sizing waits for a global layout pass; on
        // JELLY_BEAN and later the listener removes itself and runs once per call.
        rv_list.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 此时控件尺寸已确定，移除监听
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    rv_list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                centerToTopDistance = rv_list.getHeight() / 2;
                LogUtils.e("getHeight::" + rv_list.getHeight() + "getWidth" + rv_list.getWidth());
                // 每个 item 的高度, 单位: px
                int childViewHeight = (int) getResources().getDimension(R.dimen.DIMEN_80PX);
                LogUtils.e("childViewHeight::" + childViewHeight);
                // Item 的个数
                int childViewCount = rv_list.getHeight() / childViewHeight + 1;
                childViewHalfCount = childViewCount / 2;

                initData();

                setUpPicker();


            }
        });
    }

    private void initData() {

        if (mDatas == null){
            mDatas = new ArrayList<>();
        }
        // Cleared before refilling, so repeated landscape entries do not stack extra rows.
        mDatas.clear();

        for (int i = 0; i < childViewHalfCount; i++) {
            mDatas.add("");
        }
        mDatas.add(getString(R.string.videotape_two_text));
        mDatas.add(getString(R.string.photograph_two_text));
        for (int i = 0; i < childViewHalfCount; i++) {
            mDatas.add("");
        }
    }

    private void setUpPicker() {
        mAdapter.setList(mDatas);
        mAdapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object obj, int position) {
                // The tapped position goes through the clamp in scrollToCenter, so tapping a blank
                // row selects the nearest label.
                scrollToCenter(position);
            }
        });
        // Each landscape switch comes here again; the last switch's listener goes first.
        rv_list.clearOnScrollListeners();
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                for (int i = 0; i < recyclerView.getChildCount(); i++) {
                    // 滑动时重绘可见的 item
                    recyclerView.getChildAt(i).invalidate();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取 RecyclerView 的布局管理器
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // 首个 item 的索引值
                    int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
                    // 末尾 item 的索引值
                    int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();

                    Log.i("ccb", "onScrollStateChanged:首个item: " + firstVisibleItemPos + "  末尾item:" + lastVisibleItemPos);
                    if (isTouch) {
                        isTouch = false;

                        // Midpoint of the visible range, for example first 2 and last 9 give 2 + 7
                        // / 2 = 5.
                        int centerItemIndex = firstVisibleItemPos + (lastVisibleItemPos - firstVisibleItemPos) / 2;
                        centerViewItems.clear();
                        // 找到在布局中间位置的 View 的索引值
                        if (centerItemIndex != 0) {
                            // Checks the midpoint and its neighbours above and below; each entry
                            // stores how far that row's vertical center lies from the middle line,
                            // and the midpoint is replaced by the position that getMinDifferItem
                            // returns.
                            for (int i = centerItemIndex - 1; i < centerItemIndex + 2; i++) {
                                View view = recyclerView.getLayoutManager().findViewByPosition(i);
                                int centerY = view.getTop() + view.getHeight() / 2;
                                centerViewItems.add(new CenterViewItem(i, Math.abs(centerToTopDistance - centerY)));
                            }
                            centerItemIndex = CenterViewItemUtil.getMinDifferItem(centerViewItems).position;
                        }

                        scrollToCenter(centerItemIndex);
                    }


                }

            }
        });
        rv_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isTouch = true;
                // Returning false leaves the touch to the RecyclerView's own scrolling; this
                // listener only records that a gesture happened.
                return false;
            }
        });

        // mDatas.size() / 2 equals childViewHalfCount + 1, the photo label, so the photo mode
        // starts out selected.
        mAdapter.setSelectPosition(mDatas.size() / 2);
        // The delay gives the new rows time to lay out; scrollToCenter does nothing while
        // findViewByPosition still returns null.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToCenter(mDatas.size() / 2);
            }
        }, 100);

    }

    private void scrollToCenter(int centerItemIndex) {
        //禁止在第一个小于一半itmemView的itemView滑动

        centerItemIndex = centerItemIndex < childViewHalfCount ? childViewHalfCount : centerItemIndex;
        //禁止在最后一个小于一半ItemView的item滑动到中间
        centerItemIndex = centerItemIndex >= mAdapter.getItemCount() - childViewHalfCount - 1 ? mAdapter.getItemCount() - childViewHalfCount - 1 : centerItemIndex;

        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_list.getLayoutManager();

        //当前居中的View
        View centerView = layoutManager.findViewByPosition(centerItemIndex);
        Log.i("ccb", "滑动后中间View的索引: " + centerItemIndex);
        // A row that is not laid out returns here before the selection or isPhoto change, so both
        // keep their previous values.
        if (centerView == null){
            return;
        }
        // 居中 View 的一半高度, 单位: px
        int centerViewHalfHeight = centerView.getHeight() / 2;
        // 居中 View距离顶部的距离
        int centerViewTopDistance = centerView.getTop();
        // 滑动距离（ItemView 距离顶部距离 - 游标位置距离顶部的距离 + ItemView 一半高度）
        int moveDistance = centerViewTopDistance - centerToTopDistance + centerViewHalfHeight;
        Log.i("ccb", "\n居中位置距离顶部距离: " + centerToTopDistance + "\n当前居中控件距离顶部距离: "
                + centerViewTopDistance + "\n当前居中控件的一半高度: " + centerViewHalfHeight + "\n滑动后再次移动距离: "
                + moveDistance);
        // 平滑滚动使选中的 Item 居中
        rv_list.smoothScrollBy(0, moveDistance, null, 500);
        mAdapter.setSelectPosition(centerItemIndex);

        // size / 2 - 1 is the video label, so only that row sets isPhoto to false; in the 10-row
        // example index 4 selects video and index 5 selects photo.
        if ((centerItemIndex + 1) == mDatas.size() / 2) {
            this.isPhoto = false;
        } else {
            this.isPhoto = true;
        }

    }

    private void initShow() {
        windowManager = getWindowManager();
        width = windowManager.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams paramsVideoView = rl_video_view.getLayoutParams();
        paramsVideoView.width = width;
        // Sizes the area at 1280:720, for example a width of 1080 gives 1080 * 720 / 1280 = 607
        // pixels of height.
        paramsVideoView.height = width * 720 / 1280;
        rl_video_view.setLayoutParams(paramsVideoView);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.e("portrait:onConfigurationChanged -- ");
        LogUtils.e("portrait:类名===AbsScreenSwitchActivity 方法名===onConfigurationChanged():102");
        //旋转屏幕时需要移除父布局再切换
        if (videoPlayer != null) {
            removeVideoPlayerFromContainer(videoPlayer);
        }
        // Any orientation other than portrait, undefined included, takes the landscape path and
        // rebuilds the picker.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.e("portrait:类名===AbsScreenSwitchActivity 方法名===onConfigurationChanged():103");
            addVideoPlayer(true);
        } else {
            LogUtils.e("portrait:类名===AbsScreenSwitchActivity 方法名===onConfigurationChanged()107");
            addVideoPlayer(false);
        }
        initRtsp();//移除时播放器已释放，切换后重新拉流
    }


    /**
     * 将视频播放加入播放容器
     *
     * @param isPortrait 是否竖屏
     */
    protected void addVideoPlayer(boolean isPortrait) {


        // Detaching again before any addView; it does nothing if the player is null or already has
        // no parent.
        removeVideoPlayerFromContainer(videoPlayer);

        if (isPortrait) {


            ll_portrait.setVisibility(View.VISIBLE);
            rl_landscape.setVisibility(View.GONE);

            portraitVideoContainer.addView(videoPlayer);
        } else {


            ll_portrait.setVisibility(View.GONE);
            rl_landscape.setVisibility(View.VISIBLE);

            fullScreenContainer.addView(videoPlayer);


            // Called on every landscape entry, which is why initData clears mDatas and setUpPicker
            // clears the old scroll listeners.
            initRecyclerView();

        }

    }

    /**
     * 移除父布局，避免出现如下异常
     * IllegalStateException: The specified child already has a parent. You must call removeView() on the child's parent first.
     */
    public void removeVideoPlayerFromContainer(IjkVideoView videoPlayer) {
        if (videoPlayer != null) {
            ViewGroup playerParent = (ViewGroup) videoPlayer.getParent();
            // A player with no parent is left untouched, so a second call does not release it
            // again.
            if (playerParent != null) {
                if (videoPlayer.isPlaying()) {
                    videoPlayer.stopPlayback();
                }
                // The player is stopped and released before removal, so after it is re-added the
                // stream has to be loaded again through initRtsp.
                videoPlayer.release(true);
                playerParent.removeView(videoPlayer);
            }

        }
    }


    /**
     * 初始化播放器
     */
    protected void createVideoPlayer() {
        videoPlayer = new IjkVideoView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoPlayer.setLayoutParams(layoutParams);
        // Passes iv_show_full's selected state to setCurrenAspectRatiot so the new player follows
        // the current toggle; the player is not added to any container here, addVideoPlayer does
        // that.
        videoPlayer.setCurrenAspectRatiot(iv_show_full.isSelected());

    }

    protected void setFullScreen(boolean full) {
        /**
         * 横竖屏切换
         */
        isPortrait = (!full);
        if (full) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    protected void initRtsp() {
        LogUtils.e("portrait:" + "加载视频");
        // Dereferences videoPlayer, so createVideoPlayer must have run before this.
        videoPlayer.setVideoPath(Constants.rtspUrl);

        videoPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                LogUtils.e("portrait:" + "视频播放失败" + what + "错误原因" + extra);
                restart();

                // Returning true reports the error as handled by this listener.
                return true;
            }
        });
        videoPlayer.start();
    }

    private void restart() {
        if (videoPlayer != null) {
            // A playing player is paused, one not in a playback state is released, and one in a
            // playback state but not playing is left as is; every case then reloads after 1000 ms.
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause();
            } else if (!videoPlayer.isInPlaybackState()) {
                videoPlayer.release(true);
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The reload installs the error listener again, so retries go on for as long
                    // as errors keep arriving.
                    initRtsp();
                }
            }, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the stream retries still pending, so none reloads the player after destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_layout;
    }
}
