/*
 * Sends a new password for the camera hotspot's Wi-Fi and reports the outcome. Success shows a
 * toast and closes the screen. Two known camera error texts get their own toasts, and every other
 * failure goes to the shared ResponseInfo handling. The check box only toggles whether the field
 * shows its text.
 */
package com.selviro.xingcheyi.activity.devicesetting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ys.module.titlebar.TitleBar;
import com.ys.module.toast.ToastTool;
import com.ys.module.utils.PswdUtil;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.net.response.ReturnCodeType;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.net.ErrorType;
import com.selviro.xingcheyi.net.params.WifiPswdParams;

/**
 * Changes the camera hotspot's Wi-Fi password. The password field starts hidden; the check box
 * shows it.
 */
public class DeviceAlterWifPswdActivity extends BaseActivity {

    EditText et_pswd;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_alter_wifi_pswd;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setLeftBtnText(R.string.alter_wifi_pswd_text);
        et_pswd = findViewById(R.id.et_pswd);
        // Hidden at start; after that, each check box change sets visibility from isChecked.
        PswdUtil.setPswdVisible(false, et_pswd);
        ((CheckBox) findViewById(R.id.cb_show_pswd)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PswdUtil.setPswdVisible(isChecked, et_pswd);
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alterPswd();
            }
        });
    }

    //修改热点wifi密码
    private void alterPswd() {
        // The typed text is sent unchanged, and the camera judges it, answering Invailed_param
        // when it refuses; the default listener shows the loading dialog.
        getHttp().wifiPswd(new WifiPswdParams(et_pswd.getText().toString()), new RequestListener<MessageDTO>() {
            @Override
            public void onSuccess(MessageDTO response) {
                ToastTool.showNormalLong(DeviceAlterWifPswdActivity.this, R.string.alter_pswd_success_text);
                // The screen closes only on success, so after a failure the typed password stays
                // for another try.
                finish();
            }

            @Override
            public boolean onError(ReturnCodeType returnCodeType, MessageDTO dto) {
                // The camera's ErrorType answers get their own hint; others go the usual way.
                if (ErrorType.Wrong_passwd.equals(dto.getResult())) {
                    ToastTool.showNormalShort(DeviceAlterWifPswdActivity.this, R.string.wrong_pswd_text);
                    // Returning false keeps ResponseInfo from also handling this error, so only
                    // this toast appears.
                    return false;
                }
                if (ErrorType.Invailed_param.equals(dto.getResult())) {
                    ToastTool.showNormalShort(DeviceAlterWifPswdActivity.this, R.string.invalid_pswd_text);
                    return false;
                }
                // The base onError returns true, which hands any other error to ResponseInfo.
                return super.onError(returnCodeType, dto);
            }
        });
    }
}
