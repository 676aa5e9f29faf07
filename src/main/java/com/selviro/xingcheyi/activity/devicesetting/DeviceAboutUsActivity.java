/*
 * Fills the about-device screen from four camera requests and offers a firmware update. deviceInfo
 * replies as JSON, while the version, type and UUID calls reply in key=value text, which
 * MenuListener reads raw and writes into its TextView. The device-type reply also stores
 * deviceType and enables the update button. checkHard fetches the release info for that type over
 * plain OkHttp, and showHard either toasts a hint or offers to open HardActivity with the package
 * URL. The loading dialog opened in checkHard is cancelled in showHard on every path.
 */
package com.selviro.xingcheyi.activity.devicesetting;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.log.LogUtils;
import com.ys.module.titlebar.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.StringUtils;
import com.selviro.net.dto.base.DataMessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.device.hard.HardActivity;
import com.selviro.xingcheyi.net.dto.DeviceInfoDTO;
import com.selviro.xingcheyi.update.UpdatedVersionDTO;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Shows what the camera says about itself and starts the firmware update: the release file of the
 * camera's device type (Constants.getHardUrl) names the package that HardActivity downloads and
 * uploads.
 */
public class DeviceAboutUsActivity extends BaseActivity {

    TextView tv_device_name, tv_device_model, tv_device_sn, tv_fw_version, tv_device_type, tv_device_uuid;
    View btn_hard_update;
    /**
     * The camera's device type, known once getDeviceType answers; the update button waits for it.
     */
    String deviceType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_about_us;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setLeftBtnText(R.string.about_device_text);
        tv_device_name = findViewById(R.id.tv_device_name);
        tv_device_model = findViewById(R.id.tv_device_model);
        tv_device_sn = findViewById(R.id.tv_device_sn);
        tv_fw_version = findViewById(R.id.tv_fw_version);
        tv_device_type = findViewById(R.id.tv_device_type);
        tv_device_uuid = findViewById(R.id.tv_device_uuid);
        btn_hard_update = findViewById(R.id.btn_hard_update);
        btn_hard_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkHard();
            }
        });

        // Default listener, so this request shows the loading dialog; the three MenuListener calls
        // below pass false and show none.
        getHttp().deviceInfo(new RequestListener<DeviceInfoDTO>() {
            @Override
            public void onSuccess(DeviceInfoDTO dto) {
                tv_device_name.setText(dto.getDeviceName());
                tv_device_model.setText(dto.getModel());
                tv_device_sn.setText(dto.getSn());
            }
        });
        // The three requests start one after another without waiting, and each reply lands only in
        // its own TextView.
        getHttp().getFwVersion(new MenuListener(tv_fw_version));
        getHttp().getDeviceType(new MenuListener(tv_device_type));
        getHttp().getUUID(new MenuListener(tv_device_uuid));
    }

    /**
     * The old interface answers in "key=value" text, which is not JSON: the raw reply is read in
     * successReturn and its value shown on textView.
     */
    private class MenuListener extends RequestListener<DataMessageDTO> {
        TextView textView;

        MenuListener(TextView textView) {
            super(false);
            this.textView = textView;
        }

        @Override
        public boolean successReturn(String result) {
            // If no line contains "=", the whole trimmed reply is shown as it is.
            String value = result.trim();
            // Carriage returns are dropped so CRLF replies split like LF ones. Each line with "="
            // overwrites value, so the last one wins, and the text is cut after the first "=":
            // "name=x\nver=1.2" shows "1.2", and "a=b=c" shows "b=c".
            for (String line : value.replaceAll("\r", "").split("\n")) {
                if (line.contains("=")) {
                    value = line.substring(line.indexOf("=") + 1).trim();
                }
            }
            // A final copy for the Runnable, because value is reassigned in the loop and cannot be
            // captured.
            String text = value;
            // successReturn runs on the request thread, so the view updates are posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView.setText(text);
                    // Only the device-type reply sets deviceType, and the update button is enabled
                    // here after it is set.
                    if (textView == tv_device_type) {
                        deviceType = text;
                        btn_hard_update.setEnabled(true);
                    }
                }
            });
            // False stops the framework from parsing this non-JSON text and from calling onSuccess
            // or onError.
            return false;
        }

        /**
         * Not called, because successReturn returns false; it exists only because onSuccess is
         * abstract.
         */
        @Override
        public void onSuccess(DataMessageDTO dto) {
        }
    }

    //读取本设备类型的固件升级信息
    private void checkHard() {
        // The dialog stays up until showHard cancels it, which happens on success, parse failure
        // and network failure alike.
        dialog.show();
        // The URL is built from deviceType, which is set only once the device-type reply has
        // arrived.
        getHttp().baseGet(Constants.getHardUrl(deviceType), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure gives no release info, so showHard toasts the connection-failed
                // hint.
                showHard(null, R.string.net_conn_fail);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                UpdatedVersionDTO dto = null;
                try {
                    dto = new Gson().fromJson(response.body().string(), UpdatedVersionDTO.class);
                } catch (Exception e) {
                    // A body that Gson cannot parse leaves dto null, and showHard then shows hint
                    // hard_new_text.
                    LogUtils.e("固件升级信息解析失败" + e);
                }
                showHard(dto, R.string.hard_new_text);
            }
        });
    }

    //升级信息指向升级包时，确认后进入固件升级；否则提示 hint
    private void showHard(UpdatedVersionDTO dto, int hint) {
        // The OkHttp callbacks may run off the UI thread, so the dialog and toast work is posted
        // to it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.cancel();
                // Null info, or info with an empty url (for example, JSON without a url field),
                // means nothing to install, so only the hint is shown.
                if (dto == null || StringUtils.isEmpty(dto.getUrl())) {
                    ToastTool.showNormalShort(DeviceAboutUsActivity.this, hint);
                    return;
                }
                // The right button opens HardActivity with the package url; no callback is set for
                // the left button.
                new ConfigDialogUtils(DeviceAboutUsActivity.this).builder().setTitle(R.string.vesion_update_text)
                    .setContent(StringUtils.nullToEmpty(dto.getRemark()))
                    .setLeft(R.string.after_update_text)
                    .setRight(R.string.now_update_text)
                    .setRightBack(new ConfigDialogUtils.RightCallBack() {
                        @Override
                        public void rightBtn(int type) {
                            showActivity(HardActivity.class, dto.getUrl());
                        }
                    }).show();
            }
        });
    }
}
