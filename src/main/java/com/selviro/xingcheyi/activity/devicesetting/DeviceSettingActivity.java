/*
 * Loads a device's settings over HTTP, shows each one in its own row or switch, and sends changes
 * back one property at a time. On start, init calls enterSetting, and only its success callback
 * calls getSettingInfo. That reply is parsed into the settingValue map of "key=value" lines, and
 * settingShow draws every view from that map through SettingUtil. Taps open choice dialogs,
 * sliders or confirmations, or flip switches, and each change goes to the device as a name/value
 * pair. Only after the device accepts it does settingSuccess write the value into the same map and
 * redraw the one view it belongs to.
 */
package com.selviro.xingcheyi.activity.devicesetting;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.item.SelviroItemRelativiLayout;
import com.ys.module.item.SelviroItemTwoRelativiLayout;
import com.ys.module.log.LogUtils;
import com.ys.module.titlebar.TitleBar;
import com.ys.module.toast.ToastTool;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.activity.devicesetting.util.SettingBean;
import com.selviro.xingcheyi.activity.devicesetting.util.SettingUtil;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.dialog.DialogExUtils;
import com.selviro.xingcheyi.dialog.DialogVoiceUtils;
import com.selviro.xingcheyi.dialog.ItemSelectDialogUtils;
import com.selviro.xingcheyi.view.VoiceProgess;

import java.util.HashMap;
import java.util.Map;

public class DeviceSettingActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.ysrl_video_resolution)
    SelviroItemRelativiLayout ysrl_video_resolution;
    @BindView(R.id.ysrl_video_coding_format)
    SelviroItemRelativiLayout ysrl_video_coding_format;
    @BindView(R.id.iv_recording_switch_settings)
    ImageView iv_recording_switch_settings;
    @BindView(R.id.ysrl_recording_time)
    SelviroItemRelativiLayout ysrl_recording_time;
    @BindView(R.id.ysrl_emergency_recording_trigger_senditivity)
    SelviroItemRelativiLayout ysrl_emergency_recording_trigger_senditivity;
    @BindView(R.id.ysrl_stop_recording_trigger_senditivity)
    SelviroItemRelativiLayout ysrl_stop_recording_trigger_senditivity;
    @BindView(R.id.iv_time_lapse_recording)
    ImageView iv_time_lapse_recording;
    @BindView(R.id.rsrl_frame_number)
    SelviroItemRelativiLayout rsrl_frame_number;
    @BindView(R.id.rsrl_duration_setting_time_lapse_recording)
    SelviroItemRelativiLayout rsrl_duration_setting_time_lapse_recording;
    @BindView(R.id.iv_vehicle_battery_protection)
    ImageView iv_vehicle_battery_protection;
    @BindView(R.id.ysrl_vehicle_protection_voltage)
    SelviroItemTwoRelativiLayout ysrl_vehicle_protection_voltage;
    @BindView(R.id.ysrl_speaker_volume)
    SelviroItemRelativiLayout ysrl_speaker_volume;
    @BindView(R.id.ysrl_light_source_frequency)
    SelviroItemRelativiLayout ysrl_light_source_frequency;
    @BindView(R.id.ysrl_watermark_settings)
    SelviroItemRelativiLayout ysrl_watermark_settings;
    @BindView(R.id.iv_upside_down)
    ImageView iv_upside_down;
    @BindView(R.id.iv_left_right_mirror_images)
    ImageView iv_left_right_mirror_images;
    @BindView(R.id.rl_exposure_compensation)
    SelviroItemRelativiLayout rl_exposure_compensation;
    /**
     * Local copy of the device settings, keyed by full names such as "Camera.Menu.VideoRes".
     * settingInfo and settingSuccess only ever put entries and never clear the map, so keys
     * missing from a later reply keep their earlier values.
     */
    Map<String, String> settingValue = new HashMap<>();

    @Override
    protected void init() {
        tb_title.setLeftBtnText(R.string.setting_text);
        // Reading the settings happens only in the success callback of enterSetting. If that call
        // fails, nothing is fetched and every view keeps its layout default.
        enterSetting();
    }

    //进入设置
    private void enterSetting(){
        // Entering settings mode is only logged; the response body is not used.
        getHttp().enterSetting(new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO response) {
                LogUtils.e("进入了设置界面");
                getSettingInfo();
            }
        });
    }

    //获取设置界面数据
    private void getSettingInfo(){
        getHttp().getSetting(new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO response) {
                // The result is plain text with one "key=value" setting per line, handed to
                // settingInfo as is.
                String result = response.getResult();
                settingInfo(result);
            }
        });
    }

    //解析设置值
    private void settingInfo(String result){
        // Carriage returns are stripped so CRLF replies split cleanly. For example,
        // "Camera.Menu.Flip=1\r\n" yields the line "Camera.Menu.Flip=1" and not a value of "1\r".
        result = result.replaceAll("\r","");
        String[] split = result.split("\n");
        for (int i = 0; i < split.length; i ++){
            LogUtils.e("设置数据为：" + split[i]);
            if (split[i].contains("=")){
                String[] split1 = split[i].split("=");
                // Only lines with exactly one "=" and a non-empty value are stored. "a=b" gives
                // two parts and is kept. "a=" gives one part and "a=b=c" gives three, so both are
                // skipped. A repeated key overwrites the earlier value.
                if (split1.length == 2){
                    settingValue.put(split1[0],split1[1]);
                }
            }
        }
        // The views are drawn once, after the whole reply has been parsed into the map.
        settingShow(settingValue);
    }

    //展示设置数据到界面
    private void settingShow(Map<String, String> settingValue){
        // 视频分辨率
        SettingUtil.vidoResolition(this,ysrl_video_resolution,settingValue);
        // 录像编码格式
        SettingUtil.codingFormat(this,ysrl_video_coding_format,settingValue);
        // 录音开关设置
        SettingUtil.recordingSwitch(this,iv_recording_switch_settings,settingValue);
        // 录影时间
        SettingUtil.recordingTime(this,ysrl_recording_time,settingValue);
        // 紧急录影触发灵敏度
        SettingUtil.emergencyRecordingTriggerSenditivity(this,ysrl_emergency_recording_trigger_senditivity,settingValue);
        // 停车触发灵敏度
        SettingUtil.stopRecordingTriggerSenditivity(this,ysrl_stop_recording_trigger_senditivity,settingValue);
        // 延时录像
        SettingUtil.timeLapseRecoding(this,iv_time_lapse_recording,settingValue);
        // 帧数
        SettingUtil.frameNumber(this,rsrl_frame_number,settingValue);
        // 延时录像定时关闭
        SettingUtil.durationSettingTimeLapseRecording(this,rsrl_duration_setting_time_lapse_recording,settingValue);
        // 车载电池保护
        SettingUtil.vehicleBatteryProtection(this,iv_vehicle_battery_protection,settingValue);
        // 车载电池保护电压
        SettingUtil.vehicleProtectionVoltage(this,ysrl_vehicle_protection_voltage,settingValue);
        // 扬声器音量
        SettingUtil.speakerVolume(this,ysrl_speaker_volume,settingValue);
        // 光源频率
        SettingUtil.lightSourseFrequency(this,ysrl_light_source_frequency,settingValue);
        // 水印设置
        SettingUtil.wateMarkSetting(this,ysrl_watermark_settings,settingValue);
        // 上下翻转
        SettingUtil.upsideDown(this,iv_upside_down,settingValue);
        // 左右镜像
        SettingUtil.leftRightMirrorImages(this,iv_left_right_mirror_images,settingValue);
        //曝光补偿
        SettingUtil.exposureCompensation(this,rl_exposure_compensation,settingValue);
    }

    @OnClick({ R.id.ysrl_video_resolution,R.id.ysrl_video_coding_format,R.id.ysrl_recording_time,
                R.id.ysrl_emergency_recording_trigger_senditivity,R.id.ysrl_stop_recording_trigger_senditivity,
                R.id.rsrl_frame_number,R.id.rsrl_duration_setting_time_lapse_recording,R.id.ysrl_speaker_volume,
                R.id.ysrl_light_source_frequency, R.id.ysrl_watermark_settings, R.id.ysrl_vehicle_protection_voltage, R.id.rl_exposure_compensation,
    })
    void itemclick(View view){
        // Each row passes the short property name without the "Camera.Menu." prefix. That name
        // serves both as the lookup for SettingUtil.getSettingBean and as the name sent to
        // setProperty. Volume and exposure open slider dialogs instead of a list, and only the
        // encoding format passes a restart notice as the dialog tip.
        switch (view.getId()){
            case R.id.ysrl_video_resolution: // 视频分辨率
                dialogSelect("VideoRes",null);
                break;
            case R.id.ysrl_video_coding_format: // 录像编码格式
                dialogSelect("VideoEncode",getString(R.string.restart_effect_text));
                break;
            case R.id.ysrl_recording_time: // 录影时间
                dialogSelect("VideoClipTime",null);
                break;
            case R.id.ysrl_emergency_recording_trigger_senditivity: // 紧急录影触发灵敏度
                dialogSelect("GSensor",null);
                break;
            case R.id.ysrl_stop_recording_trigger_senditivity: // 停车触发灵敏度
                dialogSelect("ParkingMonitor",null);
                break;
            case R.id.rsrl_frame_number: // 帧数
                dialogSelect("TimelapseFps",null);
                break;
            case R.id.rsrl_duration_setting_time_lapse_recording: // 延时录像定时
                dialogSelect("TimelapsePowerOff",null);
                break;
            case R.id.ysrl_vehicle_protection_voltage: // 车载电池保护电压
                dialogSelect("ProtectVoltage",null);
                break;
            case R.id.ysrl_speaker_volume: // 扬声器音量
                showVoice();
                break;
            case R.id.ysrl_light_source_frequency: // 光源频率
                dialogSelect("Flicker",null);
                break;
            case R.id.ysrl_watermark_settings: // 水印设置
                dialogSelect("RecStamp",null);
                break;
            case R.id.rl_exposure_compensation: // 曝光补偿
                showEX();
                break;
        }
    }

    //扬声器设置
    private void showVoice(){
        // The stored volume is read with its full key. A missing or empty value starts the slider
        // at 0, and a non-numeric value makes Integer.valueOf throw NumberFormatException.
        String volume = settingValue.get("Camera.Menu.PlaybackVolume");
        int value = 0;
        if (!TextUtils.isEmpty(volume)){
            value = Integer.valueOf(volume);
        }
        new DialogVoiceUtils(this).builder(value, new VoiceProgess.ProgessListener() {
            @Override
            public void setProgess(int num) {
                // Each progress value the slider reports is sent as a decimal string with no
                // loading indicator, for example 7 becomes "7". The row is redrawn only when the
                // device accepts the value.
                setting("PlaybackVolume",num + "",false);
            }
        }).show();
    }

    //曝光补偿
    private void showEX(){
        // SettingUtil turns the stored EV value into a slider position.
        // getExposureCompensationValue turns a chosen position back into the string that is sent.
        int value = SettingUtil.exposureCompensationValue(this,settingValue);
        new DialogExUtils(this).builder(value, new VoiceProgess.ProgessListener() {
            @Override
            public void setProgess(int num) {
                setting("EV",SettingUtil.getExposureCompensationValue(num),false);
            }
        }).show();
    }

    //点击对话框选择设置项
    private void dialogSelect(String setting,String tip){
        // The bean holds the display list, the current selection and the list of values to send.
        // The dialog position is used as an index into getOrderValue, so that list must be at
        // least as long as getSelectList and in the same order.
        SettingBean settingBean = SettingUtil.getSettingBean(this, setting, settingValue);
        new ItemSelectDialogUtils(this).builder(setting,settingBean.getSelectList(),settingBean.getSelectItem(),tip)
            .setListener(new ItemSelectDialogUtils.itemSelectListener() {
                @Override
                public void itemSelect(String item, String itemValie, int position) {
                    // The value is sent under the same short name, with the loading indicator
                    // shown by the two-argument overload.
                    setting(setting,settingBean.getOrderValue().get(position));
                }
            }).show();
    }

    @OnClick({ R.id.ysrl_format_sd_card,R.id.ysrl_restore_factory_setting,R.id.ysrl_about_device,
        R.id.rl_alter_wifi_pswd
    })
    void click(View view){
        // Formatting and factory reset each go through a confirmation dialog first, while the
        // other two rows just open another screen.
        switch (view.getId()){
            case R.id.ysrl_format_sd_card : //格式化SD卡
                formatSdCard();
                break;
            case R.id.ysrl_restore_factory_setting : //恢复出厂设置
                restoreFactorySetting();
                break;
            case R.id.ysrl_about_device : //关于设备
                showActivity(DeviceAboutUsActivity.class);
                break;
            case R.id.rl_alter_wifi_pswd : //修改密码
                showActivity(DeviceAlterWifPswdActivity.class);
                break;
        }
    }

    @OnClick({ R.id.iv_recording_switch_settings,R.id.iv_time_lapse_recording,
        R.id.iv_vehicle_battery_protection,R.id.iv_upside_down,R.id.iv_left_right_mirror_images
    })
    void switchClick(View view){
        switch (view.getId()){
            case R.id.iv_recording_switch_settings : // 录音开关设置
                // A switch's selected state is taken as its current value and the opposite is
                // sent. The view is not changed here; settingSuccess redraws it once the request
                // succeeds, so a failed request leaves it as it was.
                boolean selected = view.isSelected();
                setting("SoundRecord",!selected ? "ON" : "OFF");
                break;
            case R.id.iv_time_lapse_recording : // 延时录像
                boolean selected1 = view.isSelected();
                setting("Timelapse",!selected1 ? "ON" : "OFF");
                break;
            case R.id.iv_vehicle_battery_protection : // 车载电池保护
                boolean selected2 = view.isSelected();
                setting("BatteryProtect",!selected2 ? "ON" : "OFF");
                break;
            case R.id.iv_upside_down : // 上下翻转
                // Flip and mirror travel together in one setSensorOrien call. The untouched one is
                // read from its view and sent unchanged. For example, tapping flip while mirror is
                // selected and flip is not sends (true, true).
                boolean upside_down = view.isSelected();
                boolean left_right_mirror_images = iv_left_right_mirror_images.isSelected();
                setSensorOrien(left_right_mirror_images,!upside_down);
                break;
            case R.id.iv_left_right_mirror_images :  // 左右镜像
                boolean left_right_mirror_images1 = view.isSelected();
                boolean upside_down1 = iv_upside_down.isSelected();
                setSensorOrien(!left_right_mirror_images1,upside_down1);
                break;
        }
    }

    //上下翻转和左右镜像的设置
    private void setSensorOrien(boolean left_right_mirror_images,boolean upside_down){
        getHttp().setSensorOrien(left_right_mirror_images, upside_down, new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO response) {
                // Both values are stored as "1"/"0" under the Mirror and Flip names, so each view
                // is redrawn from the map after a single request.
                settingSuccess("Mirror",left_right_mirror_images ? "1" : "0");
                settingSuccess("Flip",upside_down ? "1" : "0");
            }
        });
    }

    //通过name val 值进行设置
    private void setting(String name, String val){
        // Convenience overload that shows the loading indicator, used by the list dialogs and the
        // on/off switches.
        setting(name,val,true);
    }

    //通过name val 值进行设置
    private void setting(String name, String val,boolean showLoading){
        // showLoading is handed to the listener. Nothing is written to the map before success, so
        // a failed request leaves both the map and the view unchanged.
        getHttp().setProperty(name, val, new RequestListener<MessageDTO>(showLoading) {
            @Override
            public void onSuccess(MessageDTO response) {
                settingSuccess(name,val);
            }
        });
    }

    //设置成功
    private void settingSuccess(String name, String val){
        // The prefix is added so the key matches those parsed from getSetting; for example,
        // "GSensor" updates "Camera.Menu.GSensor". Every name this class sends, including Mirror
        // and Flip, has a case below, and each case redraws only its own view.
        settingValue.put("Camera.Menu." + name, val);
        switch ("Camera.Menu." + name){
            case "Camera.Menu.VideoRes" :
                // 视频分辨率
                SettingUtil.vidoResolition(this,ysrl_video_resolution,settingValue);
                break;
            case "Camera.Menu.VideoEncode":
                // 录像编码格式
                SettingUtil.codingFormat(this,ysrl_video_coding_format,settingValue);
                break;
            case "Camera.Menu.SoundRecord" : // 录音开关设置
                SettingUtil.recordingSwitch(this,iv_recording_switch_settings,settingValue);
                break;
            case "Camera.Menu.VideoClipTime" : // 录影时间
                SettingUtil.recordingTime(this,ysrl_recording_time,settingValue);
                break;
            case "Camera.Menu.GSensor" : // 紧急录影触发灵敏度
                SettingUtil.emergencyRecordingTriggerSenditivity(this,ysrl_emergency_recording_trigger_senditivity,settingValue);
                break;
            case "Camera.Menu.ParkingMonitor" : // 停车触发灵敏度
                SettingUtil.stopRecordingTriggerSenditivity(this,ysrl_stop_recording_trigger_senditivity,settingValue);
                break;
            case "Camera.Menu.Timelapse" : // 延时录像
                SettingUtil.timeLapseRecoding(this,iv_time_lapse_recording,settingValue);
                break;
            case "Camera.Menu.TimelapseFps" : // 帧数
                SettingUtil.frameNumber(this,rsrl_frame_number,settingValue);
                break;
            case "Camera.Menu.TimelapsePowerOff" : // 延时录像定时关闭
                SettingUtil.durationSettingTimeLapseRecording(this,rsrl_duration_setting_time_lapse_recording,settingValue);
                break;
            case "Camera.Menu.BatteryProtect" : // 车载电池保护
                SettingUtil.vehicleBatteryProtection(this,iv_vehicle_battery_protection,settingValue);
                break;
            case "Camera.Menu.ProtectVoltage" : // 车载电池保护电压
                SettingUtil.vehicleProtectionVoltage(this,ysrl_vehicle_protection_voltage,settingValue);
                break;
            case "Camera.Menu.PlaybackVolume" : // 扬声器音量
                SettingUtil.speakerVolume(this,ysrl_speaker_volume,settingValue);
                break;
            case "Camera.Menu.Flicker" : // 光源频率
                SettingUtil.lightSourseFrequency(this,ysrl_light_source_frequency,settingValue);
                break;
            case "Camera.Menu.RecStamp" : // 水印设置
                SettingUtil.wateMarkSetting(this,ysrl_watermark_settings,settingValue);
                break;
            case "Camera.Menu.Flip" : // 上下翻转
                SettingUtil.upsideDown(this,iv_upside_down,settingValue);
                break;
            case "Camera.Menu.Mirror" : // 左右镜像
                SettingUtil.leftRightMirrorImages(this,iv_left_right_mirror_images,settingValue);
                break;
            case "Camera.Menu.EV" : // 曝光补偿
                SettingUtil.exposureCompensation(this,rl_exposure_compensation,settingValue);
                break;
        }
    }

    //恢复出厂设置
    private void restoreFactorySetting(){
        // The reset request is sent only from the right-hand confirm button; cancelling sends
        // nothing.
        new ConfigDialogUtils(this).builder().setTitle(R.string.hint_text)
            .setContent(R.string.restore_factory_settings_config_text)
            .setLeft(R.string.cancel_text)
            .setRight(R.string.config_text)
            .setRightBack(new ConfigDialogUtils.RightCallBack() {
                @Override
                public void rightBtn(int type) {
                    getHttp().factoryReset(new RequestListener<MessageDTO>() {
                        @Override
                        public void onSuccess(MessageDTO response) {
                            LogUtils.e("恢复出厂设置");
                            // On success this opens MainActivity, shows the restart toast using
                            // this activity as context, then finishes. That order means the toast
                            // is posted before the activity goes away and back navigation does not
                            // return to this screen.
                            showActivity(MainActivity.class);
                            ToastTool.showNormalShort(DeviceSettingActivity.this, R.string.restore_factory_restart_text);
                            finish();
                        }
                    });
                }
            }).show();
    }

    //格式化SD卡
    private void formatSdCard(){
        // Formatting uses the same confirm-then-request pattern. On success it only logs, leaving
        // the map and all views as they were.
        new ConfigDialogUtils(this).builder().setTitle(R.string.hint_text)
            .setContent(R.string.format_sdcard_config_text)
            .setLeft(R.string.cancel_text)
            .setRight(R.string.config_text)
            .setRightBack(new ConfigDialogUtils.RightCallBack() {
                @Override
                public void rightBtn(int type) {
                    getHttp().sdFormat(new RequestListener<MessageDTO>() {
                        @Override
                        public void onSuccess(MessageDTO response) {
                            LogUtils.e("格式化SD卡");
                        }
                    });
                }
            }).show();
    }

    @Override
    protected int setLayoutId() {
        // This layout must contain every view id bound above and every id listed in the @OnClick
        // annotations, since the bindings and click handlers look them up there.
        return R.layout.activity_device_setting;
    }
}
