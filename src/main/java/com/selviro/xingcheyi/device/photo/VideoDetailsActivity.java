/*
 * Plays one video at a time from a shared list of device files and lets the user step through,
 * share, download or delete it. init builds a single player view, puts it in the portrait or
 * landscape container, reads the start index from the intent and starts playback. The next, prev
 * and delete paths all move position first and then call play, which reads the thumbnail and
 * duration from beans at position. Rotation moves the same player between the two containers,
 * while setFullScreen and the back key request the orientation. Heartbeat sending is switched off
 * in init and back on in onDestroy.
 */
package com.selviro.xingcheyi.device.photo;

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
import com.ys.module.toast.ToastTool;
import com.selviro.net.HeartInfoUtil;
import com.selviro.net.NetConfig;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.device.photo.bean.PhotoBean;
import com.selviro.xingcheyi.device.photo.cache.LruCacheUtils;
import com.selviro.xingcheyi.device.photo.download.OkHttpDownLoadUtil;
import com.selviro.xingcheyi.device.photo.download.OkHttpDownloadCall;
import com.selviro.xingcheyi.device.photo.util.PhotoConstants;
import com.selviro.xingcheyi.device.photo.util.PhotoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailsActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView              title_name;
    @BindView(R.id.ll_portrait)
    View                  ll_portrait;
    @BindView(R.id.rl_landscape)
    View                  rl_landscape;
    @BindView(R.id.video_portrait_layout_container)
    FrameLayout           portraitVideoContainer;
    @BindView(R.id.full_screen_video_container)
    FrameLayout           fullScreenContainer;
    /**
     * Created in code rather than bound, so that one instance can be moved between
     * portraitVideoContainer and fullScreenContainer; addVideoPlayer detaches it first, so it is
     * never inside both at once.
     */
    LandLayoutVideo       detailPlayer;

    private boolean       isPlay;
    private boolean       isPause;
    WindowManager         windowManager = null;
    int                   width;
    /**
     * The same list object as PhotoConstants.beans, so the remove in delete() also changes the
     * shared list.
     */
    ArrayList<PhotoBean> beans;
    /**
     * Index into beans of the video being shown; next, prev and delete keep it within 0 to size-1
     * while the list is non-empty.
     */
    int                   position;
    String                url           = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_video_details;
    }

    @Override
    protected void init() {
        // Heartbeat stays off for as long as this screen lives; onDestroy turns it back on.
        HeartInfoUtil.getInstance().isHeart = false;// 不发送心跳
        // The player must exist before addVideoPlayer can attach it and before play builds options
        // into it.
        createVideoPlayer();
        addVideoPlayer(isPortrait);
        beans = PhotoConstants.beans;
        // Defaults to 0 when the extra is missing; a value outside the list makes beans.get throw
        // on the next line.
        position = getIntent().getIntExtra("position", 0);
        url = NetConfig.URL_ROOT + beans.get(position).getName();
        play(url);

        showName();
        initShow();

        detailPlayer.setLisntener(new LandLayoutLisntener() {
            @Override
            public void next() {
                // At the last entry next does nothing; for example, with 3 videos and position 2,
                // 2 >= 2 returns.
                if (position >= (beans.size() - 1))
                    return;
                position++;
                showName();
                play(NetConfig.URL_ROOT + beans.get(position).getName());
            }

            @Override
            public void prev() {
                if (position == 0)
                    return;
                position--;
                showName();
                play(NetConfig.URL_ROOT + beans.get(position).getName());
            }

            @Override
            public void rote() {
                LogUtils.e("rote");
                setFullScreen(isPortrait);
            }
        });
    }

    protected void createVideoPlayer() {
        detailPlayer = new LandLayoutVideo(this);
        ViewGroup.LayoutParams params= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        detailPlayer.setLayoutParams(params);
    }

    /**
     * 根据状态添加view 有新的状态直接添加
     */
    protected void addVideoPlayer(boolean isPortrait) {
        // Records the layout now in use, so that rote and onKeyDown read the current state.
        this.isPortrait = isPortrait;
        // A view can have only one parent, so the player is taken out of whichever container holds
        // it before being added to the other.
        removeVideoPlayerFromContainer(detailPlayer);
        if (isPortrait) {
            ll_portrait.setVisibility(View.VISIBLE);
            rl_landscape.setVisibility(View.GONE);
            portraitVideoContainer.addView(detailPlayer);
        } else {
            ll_portrait.setVisibility(View.GONE);
            rl_landscape.setVisibility(View.VISIBLE);
            fullScreenContainer.addView(detailPlayer);
        }
    }

    /**
     * 移除旧的view播放器
     */
    public void removeVideoPlayerFromContainer(LandLayoutVideo video) {
        if (video != null) {
            ViewGroup viewGroup = (ViewGroup) video.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(video);
            }
        }
    }

    /**
     * The url argument is what plays, but the thumbnail and duration come from beans at position,
     * so callers must move position before calling.
     */
    private void play(String url) {
        Map<String, String> headers = new HashMap<>();
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The thumbnail is looked up only in the in-memory cache, under THUMB plus the file name;
        // a miss falls back to the default image.
        Bitmap bitmap = LruCacheUtils.getPicFromMemory(PhotoConstants.THUMB + beans.get(position).getName(), true);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageResource(R.mipmap.img_default);
        }

        int duration = PhotoUtil.getDurtion(beans.get(position));
        // Only a duration below 310000 is handed to the player; a larger value leaves whatever the
        // player already had.
        if (duration < 310000) {
            detailPlayer.setDuration(duration);
        }

        // Options are rebuilt for every video and applied to the one detailPlayer; auto-rotation
        // and auto full screen are off because orientation is driven by setFullScreen and
        // onConfigurationChanged.
        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(url)
                .setMapHeadData(headers)
                .setCacheWithPlay(true)
                .setVideoTitle("测试视频")
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        Debuger.printfError("***** onPrepared **** " + objects[0]);
                        Debuger.printfError("***** onPrepared **** " + objects[1]);
                        super.onPrepared(url, objects);
                        // isPlay becomes true only once a source has been prepared.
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
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);     //title
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);     //当前非全屏player
                    }
                })
                .setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        LogUtils.e("锁屏状态");
                    }
                })
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        LogUtils.e(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                }).build(detailPlayer);

        // Starts loading and playback at once, without waiting for a tap on the player.
        detailPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        // The player is paused and resumed together with the activity, so it does not keep playing
        // while the screen is in the background.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released even while the source is still loading, so it does not play on after close.
        detailPlayer.getCurrentPlayer().release();
        HeartInfoUtil.getInstance().isHeart = true;// 发送心跳
    }

    private void initShow() {
        windowManager = getWindowManager();
        width = windowManager.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams playerLayoutParams = portraitVideoContainer.getLayoutParams();
        playerLayoutParams.width = width;
        // The multiply comes before the divide so the 16:9 ratio survives integer maths; for
        // example, width 1080 gives 1080*720/1280 = 607, while 720/1280 alone would be 0.
        playerLayoutParams.height = width * 720/1280;
        portraitVideoContainer.setLayoutParams(playerLayoutParams);
    }

    private void showName() {
        // Guards against a null list or an out-of-range index; in that case the old title stays.
        if(beans !=null && position>=0 && beans.size()>position){
            title_name.setText(PhotoUtil.getFileName(beans.get(position).getName()));
        }
    }

    /**
     * Share downloads and then shares without a prompt, download asks for confirmation first, and
     * edit does nothing.
     */
    @OnClick({R.id.ll_share_photo, R.id.ll_title_left, R.id.ll_download_photo, R.id.ll_delete_photo, R.id.ll_edit_photo})
    void click(View v) {
        switch (v.getId()) {
            case R.id.ll_share_photo:
                downFile(true);
                break;
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.ll_download_photo:
                new ConfigDialogUtils(this)
                        .builder()
                        .setTitle(R.string.hint_text)
                        .setContent(R.string.download_curret_video_text)
                        .setLeft(R.string.cancel_text)
                        .setRight(R.string.config_text)
                        .setRightBack(new ConfigDialogUtils.RightCallBack() {
                            @Override
                            public void rightBtn(int index) {
                                downFile(false);
                            }
                        })
                        .show();
                break;
            case R.id.ll_edit_photo:
                break;
            case R.id.ll_delete_photo:
                new ConfigDialogUtils(this)
                        .builder()
                        .setTitle(R.string.hint_text)
                        .setContent(R.string.delete_curret_video_text)
                        .setLeft(R.string.cancel_text)
                        .setRight(R.string.config_text)
                        .setRightBack(new ConfigDialogUtils.RightCallBack() {
                            @Override
                            public void rightBtn(int index) {
                                //删除
                                delete();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Downloads only the current file; isShare decides whether the saved file is then passed to
     * shareVideo.
     */
    private void downFile(final boolean isShare) {
        List<String> fileNames = new ArrayList<>();
        fileNames.add(beans.get(position).getName());
        // The dialog starts at 0 of 1, since fileNames always holds exactly one name.
        dialog.show(String.format(getString(R.string.download_Progess_text), "0", "" + (fileNames.size())));
        OkHttpDownLoadUtil.dowmloadLocal(fileNames, new OkHttpDownloadCall() {
            @Override
            public void publishProgress(final int curretDownloadNumber, final int totalNumber) {
                //更新当前Progess,总数量在开始下载时已显示
                VideoDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show(String.format(getString(R.string.download_Progess_text), "" + (curretDownloadNumber), "" + (totalNumber)));
                    }
                });
            }

            @Override
            public void downloadFile(final String path) {
                //下载到本地了，如果是点击分享就去分享
                VideoDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For a plain download nothing happens here; downloadSuccess reports the
                        // result.
                        if (isShare) {
                            shareVideo(VideoDetailsActivity.this,path);
                        }
                    }
                });
            }

            //下载失败
            @Override
            public void downloadFail(Exception e) {
                VideoDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        ToastTool.showNormalShort(VideoDetailsActivity.this, R.string.download_fail_text);
                    }
                });

            }

            //下载完成
            @Override
            public void downloadSuccess() {
                VideoDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        ToastTool.showNormalShort(VideoDetailsActivity.this, R.string.download_success_text);
                    }
                });

            }
        });
    }

    private void delete() {
        // Asks the device to delete the current file; the list and position change only in
        // onSuccess.
        getHttp().deletePhoto(beans.get(position).getName(), new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO data) {
                Intent intent = new Intent();
                intent.setAction(Constants.RECEIVER_DELETE_PHOTO);
                // The entry is read and broadcast before beans.remove, while position still points
                // at it.
                intent.putExtra("value", beans.get(position));
                sendBroadcast(intent);

                beans.remove(position);
                // Deleting the last entry moves back one: 3 videos at position 2 leaves 2 videos
                // and position 1, while deleting at position 0 of 3 keeps 0, which is now the next
                // video.
                if (position >= beans.size()) {
                    position--;
                }
                // With the list now empty, position is -1 here, so the screen closes before
                // showName or play could use it.
                if (beans.size() == 0) {
                    finish();
                    return;
                }
                showName();
                play(NetConfig.URL_ROOT + beans.get(position).getName());
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtils.e("portrait:onConfigurationChanged -- ");
        LogUtils.e("portrait:类名===AbsScreenSwitchActivity 方法名===onConfigurationChanged():102");
        if (detailPlayer != null) {
            removeVideoPlayerFromContainer(detailPlayer);
        }
        // The same player is moved into the container for the new orientation, and addVideoPlayer
        // also sets isPortrait from it.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.e("portrait:类名===AbsScreenSwitchActivity 方法名===onConfigurationChanged():103");
            addVideoPlayer(true);
        } else {
            LogUtils.e("portrait:类名===AbsScreenSwitchActivity 方法名===onConfigurationChanged()107");
            addVideoPlayer(false);
        }
    }

    /**
     * 全屏幕按键处理
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back returns to portrait and is consumed instead of closing the screen; in
        // portrait the default handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPortrait) {
            setFullScreen(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 全屏动作
     */
    protected void setFullScreen(boolean full) {
        // full true means full screen: set the fullscreen flag and force landscape. false clears
        // the flag and forces portrait. isPortrait is updated here, before the configuration
        // change arrives.
        isPortrait = !full;
        if (full) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // The requested orientation leads to onConfigurationChanged, which then moves the
            // player into the matching container.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
