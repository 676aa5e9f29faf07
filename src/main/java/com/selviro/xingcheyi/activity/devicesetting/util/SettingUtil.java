/*
 * Turns a map of device menu values, keyed "Camera.Menu." plus a setting name, into what the
 * device-settings screen shows, and builds the choice data used to change those settings. Each
 * display method reads one key and logs it through LogUtils.e. On/off items then set an
 * ImageView's selected state, and other items set an item layout's right-hand text from a string
 * resource or a literal. getSettingBean pairs labels with device values for a command name and
 * finds the index of the current value. The two exposure helpers convert between EV values and a
 * 0–12 index. No state is shared between calls; only the constants and the key naming tie the
 * methods to the same map entries.
 */
package com.selviro.xingcheyi.activity.devicesetting.util;

import android.content.Context;
import android.widget.ImageView;

import com.ys.module.item.SelviroItemRelativiLayout;
import com.ys.module.item.SelviroItemTwoRelativiLayout;
import com.ys.module.log.LogUtils;
import com.selviro.xingcheyi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every member is static. The constants are the exact strings the device reports and accepts, and
 * both the display methods and getSettingBean compare against them with equals or switch. A
 * changed spelling therefore breaks both the shown text and the preselected choice.
 */
public class SettingUtil {


    /**
     * 分辨率
     */
    public static final String video_1080P = "1080P30fps";
    /**
     * Only video_1080P is tested when displaying, and 720P is the fallback, so any other reported
     * resolution, or a missing key, also shows as 720P.
     */
    public static final String video_720P = "720P30fps";


    /**
     * 编码格式
     */
    public static final String video_encoding_264 = "H264";
    /**
     * H265 is likewise the only encoding tested; a missing or unknown encoding shows as H264.
     */
    public static final String video_encoding_265 = "H265";

    /**
     * 录音开关
     */
    public static final String RECORDING = "Recording";
    public static final String NO_SD = "no SD";

    /**
     * 录制时长
     */

    public static final String one_minute = "1MIN";
    public static final String three_minute = "3MIN";
    /**
     * recordingTime tests 1MIN and then 3MIN. Every other value, including a missing key, ends up
     * showing the five-minute label.
     */
    public static final String five_minute = "5MIN";

    /**
     * 紧急录制灵敏度 (关闭、灵敏度低、中、高)
     */

    public static final String OFF = "OFF";
    public static final String LOW = "LOW";
    public static final String MID = "MID";
    /**
     * OFF, LOW, MID and HIGH are shared. LOW, MID and HIGH also serve parking-monitor sensitivity,
     * and OFF also serves the watermark setting and the G-sensor picker, so changing one of them
     * affects every setting that uses it.
     */
    public static final String HIGH = "HIGH";


    /**
     * 停车录像灵敏度
     */

    public static final String DISABLE = "DISABLE";

    /**
     * 延时录像帧率
     */

    public static final String one_fps = "1FPS";
    public static final String three_fps = "3FPS";
    /**
     * Frame-rate and duration values are matched only exactly; an unmatched value leaves the item
     * text unchanged.
     */
    public static final String five_fps = "5FPS";


    /**
     * 延时录像时长
     **/

    public static final String HOUR_8 = "8H";
    public static final String HOUR_12 = "12H";
    public static final String HOUR_24 = "24H";


    /**
     * 电瓶电压保护   等级1、2、3
     */

    public static final String LEVEL_1 = "LEVEL1";
    public static final String LEVEL_2 = "LEVEL2";
    /**
     * LEVEL_1 to LEVEL_3 are shown with the voltage_11, voltage_10 and voltage_9 labels
     * respectively, both in vehicleProtectionVoltage and in getSettingBean.
     */
    public static final String LEVEL_3 = "LEVEL3";

    /**
     * 光源频率 50Hz 60Hz
     */

    public static final String HZ_50 = "50Hz";
    public static final String HZ_60 = "60Hz";

    /**
     * 水印设置 时间 水印  关闭
     */

    public static final String DATE = "DATE";
    /**
     * The watermark setting accepts DATE, DATELOGO or the shared OFF value.
     */
    public static final String DATELOGO = "DATELOGO";

    /**
     * 上下翻转 / 左右镜像 关闭、开启
     */

    public static final String ZERO = "0";
    /**
     * ZERO and ONE are text, not numbers. Flip and mirror count as on only for exactly "1", and
     * the speaker volume treats "0" as closed.
     */
    public static final String ONE = "1";

    /**
     * 开关
     */
    public static final String ON = "ON";


    /**
     * 曝光补偿
     */

    public static final String EVP200 = "EVP200";
    public static final String EVP167 = "EVP167";
    public static final String EVP133 = "EVP133";
    public static final String EVP100 = "EVP100";
    public static final String EVP067 = "EVP067";
    public static final String EVP033 = "EVP033";
    public static final String EV0 = "EV0";
    public static final String EVN033 = "EVN033";
    public static final String EVN067 = "EVN067";
    public static final String EVN100 = "EVN100";
    public static final String EVN133 = "EVN133";
    public static final String EVN167 = "EVN167";
    /**
     * The display text for each value comes from exposureCompensation; for example, EVN067 shows
     * as -0.7. EV0 shows the off label rather than 0.
     */
    public static final String EVN200 = "EVN200";


    /**** 设置项  显示 ***/


    public static final void vidoResolition(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        // The null check before equals sends a missing key into the else branch, so it shows 720P
        // instead of throwing.
        String vidoResolition = map.get("Camera.Menu.VideoRes");
        LogUtils.e("分辨率：" + vidoResolition);
        if (vidoResolition != null && vidoResolition.equals(video_1080P)) {
            layout.setRightText(R.string.fps_1080);
        } else {
            layout.setRightText(R.string.fps_720);
        }
    }

    public static final void codingFormat(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        // Same pattern as the resolution item: only an exact H265 match selects the H265 label.
        String codingFormat = map.get("Camera.Menu.VideoEncode");
        LogUtils.e("编码格式：" + codingFormat);
        if (codingFormat != null && codingFormat.equals(video_encoding_265)) {
            layout.setRightText(R.string.coding_format_265);
        } else {
            layout.setRightText(R.string.coding_format_264);
        }
    }

    public static final void recordingSwitch(Context context, ImageView imageView, Map<String, String> map) {
        // On/off items drive an ImageView's selected state rather than text. Only the exact value
        // ON selects it; null, OFF or a lowercase "on" all deselect it, because equals is
        // case-sensitive.
        String recordingSwitch = map.get("Camera.Menu.SoundRecord");
        LogUtils.e("录音开关：" + recordingSwitch);
        if (recordingSwitch != null && recordingSwitch.equals(ON)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
    }

    public static final void recordingTime(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        // The checks are chained with null guards, so a missing clip time reaches the final else
        // and shows five minutes.
        String recordingTime = map.get("Camera.Menu.VideoClipTime");
        LogUtils.e("录制时长：" + recordingTime);
        if (recordingTime != null && recordingTime.equals(one_minute)) {
            layout.setRightText(R.string.recording_one_minute_text);
        } else if (recordingTime != null && recordingTime.equals(three_minute)) {
            layout.setRightText(R.string.recording_three_minute_text);
        } else {
            layout.setRightText(R.string.recording_five_minute_text);
        }
    }


    public static final void emergencyRecordingTriggerSenditivity(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        String emergencyRecordingTriggerSenditivity = map.get("Camera.Menu.GSensor");
        LogUtils.e("紧急录制灵敏度：" + emergencyRecordingTriggerSenditivity);
        // Switching on a String throws NullPointerException when the key is missing, unlike the
        // null-guarded if/else methods, so the map must contain Camera.Menu.GSensor. An unmatched
        // value sets no text and leaves whatever the layout showed before.
        switch (emergencyRecordingTriggerSenditivity) {
            case OFF:
                layout.setRightText(R.string.off_text);
                break;
            case LOW:
                layout.setRightText(R.string.low_text);
                break;
            case MID:
                layout.setRightText(R.string.mid_text);
                break;
            case HIGH:
                layout.setRightText(R.string.high_text);
                break;
        }
    }

    public static final void stopRecordingTriggerSenditivity(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        String stopRecordingTriggerSenditivity = map.get("Camera.Menu.ParkingMonitor");
        LogUtils.e("停车录像灵敏度：" + stopRecordingTriggerSenditivity);
        // Parking monitor reports DISABLE rather than OFF for its off state, but both show the
        // same off_text label. A missing key throws here just as in the G-sensor switch.
        switch (stopRecordingTriggerSenditivity) {
            case DISABLE:
                layout.setRightText(R.string.off_text);
                break;
            case LOW:
                layout.setRightText(R.string.low_text);
                break;
            case MID:
                layout.setRightText(R.string.mid_text);
                break;
            case HIGH:
                layout.setRightText(R.string.high_text);
                break;
        }
    }

    public static final void timeLapseRecoding(Context context, ImageView imageView, Map<String, String> map) {
        // The time-lapse switch uses the same exact ON test as the sound-record switch.
        String timeLapseRecoding = map.get("Camera.Menu.Timelapse");
        LogUtils.e("缩时录像开关：" + timeLapseRecoding);
        if (timeLapseRecoding != null && timeLapseRecoding.equals(ON)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
    }

    public static final void frameNumber(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        // Only an exact 1FPS, 3FPS or 5FPS is matched. Any other value, such as 2FPS, leaves the
        // text unchanged, and a missing key throws in the switch.
        String frameNumber = map.get("Camera.Menu.TimelapseFps");
        LogUtils.e("缩时录像帧率：" + frameNumber);
        //按钮的点击值， 此处按值设置 显示
        switch (frameNumber) {
            case one_fps:
                layout.setRightText(R.string.frame_one_secord_text);
                break;
            case three_fps:
                layout.setRightText(R.string.frame_three_secord_text);
                break;
            case five_fps:
                layout.setRightText(R.string.frame_five_secord_text);
                break;
        }
    }

    public static final void durationSettingTimeLapseRecording(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        // The TimelapsePowerOff key holds the time-lapse duration, one of 8H, 12H or 24H; a
        // missing key throws in the switch.
        String durationSettingTimeLapseRecording = map.get("Camera.Menu.TimelapsePowerOff");
        LogUtils.e("缩时录像时长：" + durationSettingTimeLapseRecording);
        switch (durationSettingTimeLapseRecording) {
            case HOUR_8:
                layout.setRightText(R.string.eight_hour_text);
                break;
            case HOUR_12:
                layout.setRightText(R.string.twelve_hour_text);
                break;
            case HOUR_24:
                layout.setRightText(R.string.twenty_four_secord_text);
                break;
        }
    }

    public static final void vehicleBatteryProtection(Context context, ImageView imageView, Map<String, String> map) {
        // Battery protection is an on/off switch, tested against ON like the other switches.
        String vehicleBatteryProtection = map.get("Camera.Menu.BatteryProtect");
        LogUtils.e("车辆电瓶保护：" + vehicleBatteryProtection);
        if (vehicleBatteryProtection != null && vehicleBatteryProtection.equals(ON)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
    }

    public static final void vehicleProtectionVoltage(Context context, SelviroItemTwoRelativiLayout layout, Map<String, String> map) {
        // Takes the two-line item layout instead of SelviroItemRelativiLayout but calls
        // setRightText the same way. An unmatched level leaves the text unchanged, and a missing
        // key throws.
        String vehicleProtectionVoltage = map.get("Camera.Menu.ProtectVoltage");
        LogUtils.e("电池电压保护：" + vehicleProtectionVoltage);
        switch (vehicleProtectionVoltage) {
            case LEVEL_1:
                layout.setRightText(R.string.voltage_11);
                break;
            case LEVEL_2:
                layout.setRightText(R.string.voltage_10);
                break;
            case LEVEL_3:
                layout.setRightText(R.string.voltage_9);
                break;
        }

    }

    public static final void speakerVolume(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        String speakerVolume = map.get("Camera.Menu.PlaybackVolume");
        LogUtils.e("扬声器音量设置：" + speakerVolume);
        // Only "0" gets a resource label. Every other value is shown as the raw device string
        // through the String overload of setRightText, so a volume of "6" appears as 6. The choice
        // list built for PlaybackVolume labels that same value with mid_text.
        switch (speakerVolume) {
            case ZERO:
                layout.setRightText(R.string.close_text);
                break;
            default:
                layout.setRightText(speakerVolume);
                break;
        }
    }

    public static final void lightSourseFrequency(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        String lightSourseFrequency = map.get("Camera.Menu.Flicker");
        LogUtils.e("光源频率：" + lightSourseFrequency);
        // Only 50Hz and 60Hz are recognised. Anything else keeps the previous text, and a missing
        // key throws.
        switch (lightSourseFrequency) {
            case HZ_50:
                layout.setRightText(R.string.hz_50);
                break;
            case HZ_60:
                layout.setRightText(R.string.hz_60);
                break;
        }
    }

    public static final void wateMarkSetting(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        String wateMarkSetting = map.get("Camera.Menu.RecStamp");
        LogUtils.e("水印设置：" + wateMarkSetting);
        switch (wateMarkSetting) {
            case DATE:
                layout.setRightText(R.string.date_text);
                break;
            case DATELOGO:
                layout.setRightText(R.string.date_logo_text);
                break;
            case OFF:
                layout.setRightText(R.string.off_text);
                break;
        }
    }

    public static final void upsideDown(Context context, ImageView imageView, Map<String, String> map) {
        // Flip is on only when the value is exactly ONE ("1"); "0", null or anything else
        // deselects the icon.
        String upsideDown = map.get("Camera.Menu.Flip");
        LogUtils.e("上下翻转：" + upsideDown);
        if (upsideDown != null && upsideDown.equals(ONE)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
    }


    public static final void leftRightMirrorImages(Context context, ImageView imageView, Map<String, String> map) {
        // Mirror uses the same "1" test as flip.
        String leftRightMirrorImages = map.get("Camera.Menu.Mirror");
        LogUtils.e("左右镜像：" + leftRightMirrorImages);
        if (leftRightMirrorImages != null && leftRightMirrorImages.equals(ONE)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
    }


    public static final void exposureCompensation(Context context, SelviroItemRelativiLayout layout, Map<String, String> map) {
        String exposureCompensation = map.get("Camera.Menu.EV");
        LogUtils.e("曝光补偿：" + exposureCompensation);
        // Each EV value shows as a signed decimal literal, for example EVP133 as +1.3, except EV0,
        // which uses off_text. These literals are passed as plain strings rather than string
        // resources.
        switch (exposureCompensation) {
            case EVP200:
                layout.setRightText("+2.0");
                break;
            case EVP167:
                layout.setRightText("+1.7");
                break;
            case EVP133:
                layout.setRightText("+1.3");
                break;
            case EVP100:
                layout.setRightText("+1.0");
                break;
            case EVP067:
                layout.setRightText("+0.7");
                break;
            case EVP033:
                layout.setRightText("+0.3");
                break;
            case EV0:
                layout.setRightText(R.string.off_text);
                break;
            case EVN033:
                layout.setRightText("-0.3");
                break;
            case EVN067:
                layout.setRightText("-0.7");
                break;
            case EVN100:
                layout.setRightText("-1.0");
                break;
            case EVN133:
                layout.setRightText("-1.3");
                break;
            case EVN167:
                layout.setRightText("-1.7");
                break;
            case EVN200:
                layout.setRightText("-2.0");
                break;
        }
    }


    /**************** 选择项                       *************************/

    public static final SettingBean getSettingBean(Context context, String cmd, Map<String, String> map) {
        // cmd is both stored on the bean and used as the suffix of the map key, so it must be the
        // part after "Camera.Menu.", for example VideoClipTime.
        SettingBean settingBean = new SettingBean();
        settingBean.setCmd(cmd);

        // selectList holds the labels shown to the user and orderValue holds the device values.
        // Entries at the same index belong together, so both lists must be filled in the same
        // order and kept the same size.
        List<String> selectList = new ArrayList<>();
        List<String> orderValue = new ArrayList<>();

        // An unrecognised cmd matches no case and leaves both lists empty, giving a bean with no
        // choices and selectItem 0.
        switch (cmd) {
            case "VideoRes":
                //视频分辨率
                selectList.add(context.getString(R.string.fps_1080));
                selectList.add(context.getString(R.string.fps_720));
                orderValue.add(video_1080P);
                orderValue.add(video_720P);
                break;
            case "VideoEncode":
                //编码格式
                selectList.add(context.getString(R.string.coding_format_265));
                selectList.add(context.getString(R.string.coding_format_264));
                orderValue.add(video_encoding_265);
                orderValue.add(video_encoding_264);
                break;
            case "VideoClipTime":
                //录制时长
                selectList.add(context.getString(R.string.recording_one_minute_text));
                selectList.add(context.getString(R.string.recording_three_minute_text));
                selectList.add(context.getString(R.string.recording_five_minute_text));
                orderValue.add(one_minute);
                orderValue.add(three_minute);
                orderValue.add(five_minute);
                break;
            case "GSensor":
                //紧急录制灵敏度
                selectList.add(context.getString(R.string.off_text));
                selectList.add(context.getString(R.string.low_text));
                selectList.add(context.getString(R.string.mid_text));
                selectList.add(context.getString(R.string.high_text));
                orderValue.add(OFF);
                orderValue.add(LOW);
                orderValue.add(MID);
                orderValue.add(HIGH);
                break;
            case "ParkingMonitor":
                //停车录像灵敏度
                selectList.add(context.getString(R.string.off_text));
                selectList.add(context.getString(R.string.low_text));
                selectList.add(context.getString(R.string.mid_text));
                selectList.add(context.getString(R.string.high_text));
                orderValue.add(DISABLE);
                orderValue.add(LOW);
                orderValue.add(MID);
                orderValue.add(HIGH);
                break;
            case "TimelapseFps":
                //延时录像帧率
                selectList.add(context.getString(R.string.frame_one_secord_text));
                selectList.add(context.getString(R.string.frame_three_secord_text));
                selectList.add(context.getString(R.string.frame_five_secord_text));
                orderValue.add(one_fps);
                orderValue.add(three_fps);
                orderValue.add(five_fps);
                break;
            case "TimelapsePowerOff":
                //延时录像时长
                selectList.add(context.getString(R.string.eight_hour_text));
                selectList.add(context.getString(R.string.twelve_hour_text));
                selectList.add(context.getString(R.string.twenty_four_secord_text));

                orderValue.add(HOUR_8);
                orderValue.add(HOUR_12);
                orderValue.add(HOUR_24);
                break;
            case "ProtectVoltage":
                //电瓶电压保护
                selectList.add(context.getString(R.string.voltage_11));
                selectList.add(context.getString(R.string.voltage_10));
                selectList.add(context.getString(R.string.voltage_9));

                orderValue.add(LEVEL_1);
                orderValue.add(LEVEL_2);
                orderValue.add(LEVEL_3);
                break;
            case "PlaybackVolume":
                //  扬声器音量设置
                selectList.add(context.getString(R.string.off_text));
                selectList.add(context.getString(R.string.low_text));
                selectList.add(context.getString(R.string.mid_text));
                selectList.add(context.getString(R.string.high_text));
                // The volume choices are the raw strings 0, 3, 6 and 9, labelled off, low, mid and
                // high in that order.
                orderValue.add("0");
                orderValue.add("3");
                orderValue.add("6");
                orderValue.add("9");
                break;
            case "Flicker":
                //  光源频率设置
                selectList.add(context.getString(R.string.hz_50));
                selectList.add(context.getString(R.string.hz_60));

                orderValue.add(HZ_50);
                orderValue.add(HZ_60);
                break;
            case "RecStamp":
                //  水印设置
                selectList.add(context.getString(R.string.date_text));
                selectList.add(context.getString(R.string.date_logo_text));
                selectList.add(context.getString(R.string.off_text));

                orderValue.add(DATE);
                orderValue.add(DATELOGO);
                orderValue.add(OFF);
                break;
            case "EV":
                //  曝光补偿
                selectList.add("+2.0");
                selectList.add("+1.7");
                selectList.add("+1.3");
                selectList.add("+1.0");
                selectList.add("+0.7");
                selectList.add("+0.3");
                selectList.add("关闭");
                selectList.add("-0.3");
                selectList.add("-0.7");
                selectList.add("-1.0");
                selectList.add("-1.3");
                selectList.add("-1.7");
                selectList.add("-2.0");
                orderValue.add(EVP200);
                orderValue.add(EVP167);
                orderValue.add(EVP133);
                orderValue.add(EVP100);
                orderValue.add(EVP067);
                orderValue.add(EVP033);
                orderValue.add(EV0);
                orderValue.add(EVN033);
                orderValue.add(EVN067);
                orderValue.add(EVN100);
                orderValue.add(EVN133);
                orderValue.add(EVN167);
                orderValue.add(EVN200);
                break;
        }
        // Looks up the current device value under the same key that the display methods read.
        String value = map.get("Camera.Menu." + cmd);
        // Defaults to index 0 when the key is missing or the value matches no entry, so the first
        // option appears selected; for example, an unknown resolution preselects 1080P.
        int selectItem = 0;
        if (value != null) {
            boolean isSearch = true;
            // The isSearch flag ends the loop at the first match. With VideoClipTime and a value
            // of 3MIN, i reaches 1, selectItem becomes 1 and the loop stops.
            for (int i = 0; i < orderValue.size() && isSearch; i++) {
                if (value.equals(orderValue.get(i))) {
                    selectItem = i;
                    isSearch = false;
                }
            }
        }


        settingBean.setSelectList(selectList);
        settingBean.setOrderValue(orderValue);
        settingBean.setSelectItem(selectItem);
        return settingBean;
    }


    public static final int exposureCompensationValue(Context context, Map<String, String> map) {
        // Maps the current EV value to an index from 0 to 12, ascending from EVN200 to EVP200.
        // This is the reverse of the order getSettingBean builds for EV, so the two indexes are
        // not interchangeable. A missing key throws in the switch, and an unknown value returns 0,
        // the same as EVN200.
        String exposureCompensation = map.get("Camera.Menu.EV");
        LogUtils.e("曝光补偿：" + exposureCompensation);
        switch (exposureCompensation) {
            case EVN200:
                return 0;
            case EVN167:
                return 1;
            case EVN133:
                return 2;
            case EVN100:
                return 3;
            case EVN067:
                return 4;
            case EVN033:
                return 5;
            case EV0:
                return 6;
            case EVP033:
                return 7;
            case EVP067:
                return 8;
            case EVP100:
                return 9;
            case EVP133:
                return 10;
            case EVP167:
                return 11;
            case EVP200:
                return 12;
        }
        return 0;
    }

    public static final String getExposureCompensationValue(int selectIndex) {
        // The inverse of exposureCompensationValue over 0 to 12. For example, 7 gives EVP033, and
        // exposureCompensationValue of EVP033 gives 7 again. Any index outside that range,
        // including negatives, returns EV0.
        switch (selectIndex) {
            case 0:
                return EVN200;
            case 1:
                return EVN167;
            case 2:
                return EVN133;
            case 3:
                return EVN100;
            case 4:
                return EVN067;
            case 5:
                return EVN033;
            case 6:
                return EV0;
            case 7:
                return EVP033;
            case 8:
                return EVP067;
            case 9:
                return EVP100;
            case 10:
                return EVP133;
            case 11:
                return EVP167;
            case 12:
                return EVP200;

        }
        return EV0;
    }
}
