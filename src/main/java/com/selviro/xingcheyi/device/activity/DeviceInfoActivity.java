/*
 * Drives the live device screen: on start it sends the phone's time to the device, and once that
 * succeeds it switches the device to recording and starts the stream. Recording setup, whether it
 * succeeds or fails, leads to a fetch of the device settings. The settings reply updates the
 * microphone icons and triggers a status poll, which either shows the recording icon or asks about
 * the SD card. Status is polled again only when 50 seconds pass with no heart() callback from the
 * HeartInfoUtil singleton, and only if its isHeart flag is set. Returning from the review or
 * settings screens sets that flag and tells the device to leave playback or settings mode.
 */
package com.selviro.xingcheyi.device.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.log.LogUtils;
import com.ys.module.titlebar.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.DateUtils;
import com.selviro.net.HeartInfoUtil;
import com.selviro.net.dto.base.DataMessageDTO;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.net.response.ReturnCodeType;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.devicesetting.DeviceSettingActivity;
import com.selviro.xingcheyi.device.contants.DeviceConstants;
import com.selviro.xingcheyi.device.photo.SdPhotoActivity;
import com.selviro.xingcheyi.net.dto.SdInfoDTO;
import com.selviro.xingcheyi.net.dto.StatusDTO;
import com.selviro.xingcheyi.net.params.TimeSyncParams;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoActivity extends AbsScreenSwitchActivity implements View.OnTouchListener, HeartInfoUtil.HeartCallBack {


    /**
     * Device settings parsed from getSetting replies; entries are added or overwritten but never
     * removed, so a key missing from a later reply keeps its earlier value.
     */
    Map<String, String> settingValue = new HashMap<>();
    private long lastTime = 0;
    Handler handler = new Handler();
    /**
     * Starts true, so the no-SD hints stay hidden until recordon reports "no SD" or sdInfo reports
     * no card.
     */
    boolean hasSDCard = true;//分辨状态，是否有SD卡
    /**
     * Scheduled by setHeart; when it fires it polls status only if the singleton's isHeart flag is
     * set, and otherwise stays idle until the next heart() reschedules it.
     */
    Runnable heartRun = new Runnable() {
        @Override
        public void run() {
            LogUtils.e("执行心跳"+HeartInfoUtil.getInstance().isHeart);
            if (HeartInfoUtil.getInstance().isHeart)
                heartNet();
        }
    };
    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @Override
    protected void init() {
        super.init();
        tb_title.setLeftBtnText(R.string.my_device_text);
        tb_title.setRightImage(R.mipmap.nav_setting);
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                showActivityForResult(DeviceSettingActivity.class, DeviceConstants.DEVICE_ENTER_SETTING);
            }
        });
        createVideoPlayer();
        // The player is created before it is added, the same order onRestart repeats.
        addVideoPlayer(isPortrait);

        timeSync();//时间同步
        // Registers this activity with the singleton so heart() gets called; onDestroy clears the
        // registration.
        HeartInfoUtil.getInstance().setCallBack(this);
    }

    private void timeSync() {
        TimeSyncParams params = new TimeSyncParams();
        params.setDateTime(DateUtils.TimeInMillsTrasToDate(null, 10));//把手机当前时间传给设备进行设置
        // Only onSuccess continues the chain, so recording, settings and status polling all wait
        // on this request succeeding.
        getHttp().timeSync(params, new RequestListener<DataMessageDTO>(false) {
            @Override
            public void onSuccess(DataMessageDTO dto) {
                // recordOn and initRtsp are both started here, so the stream starts without
                // waiting for recording to be switched on.
                recordOn();//开启录制模式
                initRtsp();
            }
        });
    }

    //初始化拉流
    private void initPreview() {
        // Used after onRestart; the stream is reinitialised only once the preview request
        // succeeds.
        getHttp().getPriview(new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO dto) {
                initRtsp();
            }
        });
    }

    @OnClick({R.id.iv_full_screen, R.id.iv_portrait_screen, R.id.iv_show_full, R.id.ll_fullscreen_left, R.id.ll_photograph,
            R.id.ll_urgent_video, R.id.ll_video_review, R.id.ll_photo_review, R.id.iv_landscape_image, R.id.iv_take_photo_two})
    void click(View view) {
        switch (view.getId()) {
            case R.id.ll_photograph:
                photoGraph();
                break;
            case R.id.iv_take_photo_two:
                // The same button either takes a photo or locks an emergency video, chosen by
                // isPhoto.
                if (isPhoto) {
                    photoGraph();
                }
                else {
                    urgentVideo();
                }
                break;
            case R.id.ll_urgent_video:
                urgentVideo();
                break;
            case R.id.ll_video_review:
                showActivityForResult(VideoReviewActivity.class, DeviceConstants.DEVICE_ENTER_VIDEO);
                break;
            case R.id.ll_photo_review:
                // Photo review reuses DEVICE_ENTER_VIDEO, so returning from it also calls
                // exitVideo.
                showActivityForResult(SdPhotoActivity.class, DeviceConstants.DEVICE_ENTER_VIDEO);
                break;
            case R.id.iv_full_screen:
                setFullScreen(true);
                break;
            case R.id.iv_landscape_image:
                if (isPhoto) {
                    showActivityForResult(SdPhotoActivity.class, DeviceConstants.DEVICE_ENTER_VIDEO);
                }
                else {
                    showActivityForResult(VideoReviewActivity.class, DeviceConstants.DEVICE_ENTER_VIDEO);
                }
                break;
            case R.id.ll_fullscreen_left:
            case R.id.iv_portrait_screen:
                setFullScreen(false);
                break;
            case R.id.iv_show_full:
                // Toggles the button's selected state and passes the new state to the player as
                // its aspect-ratio choice.
                iv_show_full.setSelected(!iv_show_full.isSelected());
                videoPlayer.setCurrenAspectRatiot(iv_show_full.isSelected());
                break;
        }
    }


    //开启录制模式
    private void recordOn() {
        getHttp().recordon(new RequestListener<DataMessageDTO>() {
            @Override
            public void onSuccess(DataMessageDTO dto) {

                getSettingInfo();
            }

            @Override
            public boolean onError(ReturnCodeType returnCodeType, DataMessageDTO dto) {

                // On a "no SD" result the SD hints are shown, settings are still fetched, and
                // false is returned without the superclass's error handling; any other error also
                // fetches settings and then defers to the superclass.
                if (dto.getResult() != null && dto.getResult().equals("no SD")) {
                    hasSDCard = false;
                    setSDInfo();
                    getSettingInfo();
                    return false;
                }
                getSettingInfo();

                return super.onError(returnCodeType, dto);
            }
        });
    }

    //根据有无SD卡设置提示显示
    private void setSDInfo() {
        // When a card is present only the no-SD hints are hidden; the recording icons are left for
        // setRecStatus to manage.
        if (hasSDCard) {
            ll_no_sd.setVisibility(View.GONE);//不显示没有SD卡
            ll_no_sd_landscape.setVisibility(View.GONE);//不显示没有SD卡
        }
        else {
            ll_no_sd.setVisibility(View.VISIBLE);//显示没有SD卡
            ll_no_sd_landscape.setVisibility(View.VISIBLE);//显示没有SD卡
            iv_rec.setVisibility(View.GONE);//不显示录像中
            iv_rec_landscape.setVisibility(View.GONE);//不显示录像中
        }
    }

    //获取设备设置
    private void getSettingInfo() {
        getHttp().getSetting(new RequestListener<MessageDTO>(false) {
            @Override
            public void onSuccess(MessageDTO dto) {
                settingInfo(dto.getResult());

                // Each settings fetch is followed right away by a status poll, so leaving the
                // settings screen also refreshes the recording state.
                heartNet();//心跳请求
            }
        });
    }

    //解析设置数据并设置显示
    private void settingInfo(String info) {
        // Example: "Camera.Menu.SoundRecord=ON\r\nX=\r\n" loses its \r and splits into two lines;
        // it stores SoundRecord=ON and skips "X=", because split drops the empty trailing value
        // and leaves one part; "a=b=c" gives three parts and is skipped too.
        String[] infoArr = info.replaceAll("\r", "").split("\n");

        for (int a = 0; a < infoArr.length; a++) {
            LogUtils.e("设置数据为：" + infoArr[a]);
            if (infoArr[a].contains("=")) {//包含等号
                String[] keyValue = infoArr[a].split("=");
                if (keyValue.length == 2)//只保存 key=value 形式的数据
                    settingValue.put(keyValue[0], keyValue[1]);
            }
        }

        settingShow(settingValue);
    }

    //设置是否显示
    private void settingShow(Map<String, String> map) {
        // A missing key, or any value other than exactly "ON", hides both microphone icons.
        String microphone = map.get("Camera.Menu.SoundRecord");
        if (microphone != null && microphone.equals("ON")) {
            iv_mic.setVisibility(View.VISIBLE);
            iv_mic_landscape.setVisibility(View.VISIBLE);
        }
        else {
            iv_mic.setVisibility(View.GONE);
            iv_mic_landscape.setVisibility(View.GONE);
        }
    }

    //拍照
    private void photoGraph() {
        getHttp().takePhotos(new RequestListener<DataMessageDTO>() {
            @Override
            public void onSuccess(DataMessageDTO dto) {

            }
        });
    }

    //紧急视频
    private void urgentVideo() {
        getHttp().videoLock(new RequestListener<DataMessageDTO>() {
            @Override
            public void onSuccess(DataMessageDTO dto) {
                ToastTool.showNormalShort(DeviceInfoActivity.this, R.string.urgent_video_success_text);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {


        // Returning false leaves the touch event unconsumed.
        return false;
    }


    @Override
    public void heart() {
        // Running setHeart through runOnUiThread keeps the handler work on the main thread,
        // whichever thread calls heart().
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                setHeart();//设置心跳
            }
        });

    }

    //设置心跳
    private void setHeart() {
        lastTime = System.currentTimeMillis();
        // Clearing every pending post restarts the delay on each heart: a heart at 0 s schedules a
        // poll at 50 s, and a second at 30 s cancels it and schedules one at 80 s, so heartNet
        // runs only after 50 s with no heart.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(heartRun, 1000 * 50);//保证最后一次延时50秒执行
    }

    //心跳请求
    private void heartNet() {
        getHttp().status(new RequestListener<StatusDTO>(false) {
            @Override
            public void onSuccess(StatusDTO dto) {

                setRecStatus(dto);
            }
        });
    }

    private void sdCardInfo() {
        getHttp().sdInfo(new RequestListener<SdInfoDTO>(false) {
            @Override
            public void onSuccess(SdInfoDTO dto) {
                // isExist() replaces hasSDCard, so a card inserted later hides the hints again on
                // the next non-recording poll.
                hasSDCard = dto.isExist();
                setSDInfo();
            }
        });
    }

    //设置录制状态
    private void setRecStatus(StatusDTO dto) {
        // A Recording status hides the no-SD hints without changing hasSDCard; any other status,
        // or a null dto, hides the recording icons and asks the device for SD card info.
        if (dto != null && dto.getRecord().equals("Recording")) {
            iv_rec.setVisibility(View.VISIBLE);
            iv_rec_landscape.setVisibility(View.VISIBLE);

            ll_no_sd.setVisibility(View.GONE);//不显示没有SD卡
            ll_no_sd_landscape.setVisibility(View.GONE);//不显示没有SD卡
        }
        else {
            iv_rec.setVisibility(View.GONE);
            iv_rec_landscape.setVisibility(View.GONE);
            sdCardInfo();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.e("从什么界面退出：" + requestCode);
        dealExit(requestCode);
    }

    private void dealExit(int requestCode) {
        // Set for every returning screen, including codes not handled below, so a heartRun that
        // fires afterwards will poll.
        HeartInfoUtil.getInstance().isHeart=true;

        switch (requestCode) {
            case DeviceConstants.DEVICE_ENTER_VIDEO:
                exitVideo();
                break;
            case DeviceConstants.DEVICE_ENTER_SETTING:
                exitSetting();
                break;
        }
    }

    private void exitVideo() {
        getHttp().exitPlayBack(new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO dto) {

            }
        });
    }

    private void exitSetting() {
        getHttp().exitSetting(new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO dto) {

                LogUtils.e("退出了设置界面");
                // Refetches settings after the device leaves settings mode, which also updates the
                // microphone icons and polls status.
                getSettingInfo();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HeartInfoUtil.getInstance().setCallBack(null);
        // Drops the pending status poll with it.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape the back key only leaves full screen and is consumed; in portrait it goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPortrait) {//如果是横屏，就切换屏幕
            setFullScreen(false);
            return true;
        }
        else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        LogUtils.e("Activity执行onStop");
        // Stops playback if it is running and releases the player, so onRestart must build a new
        // one rather than reuse it.
        if (videoPlayer != null) {
            if (videoPlayer.isPlaying()) {
                videoPlayer.stopPlayback();
            }
            videoPlayer.release(true);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.e("Activity执行onRestart");

        // The released player is removed from its container before a new one is created and added
        // for the current orientation; the preview request then restarts the stream.
        removeVideoPlayerFromContainer(videoPlayer);//移除旧的播放器
        createVideoPlayer();//重新创建播放器
        addVideoPlayer(isPortrait);
        initPreview();

    }


}
