/*
 * App settings screen with a manual update check. On Android 8.0 and later, the
 * install-unknown-apps permission is checked first; without it, the system settings page opens,
 * and the check starts from onActivityResult once the permission is granted. The AutoUpdate
 * callbacks show toasts for "already newest", network error and download failure.
 */
package com.selviro.xingcheyi.my.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.ys.module.titlebar.TitleBar;
import com.ys.module.toast.ToastTool;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.update.AutoUpdate;

/**
 * 应用设置：手动检查更新，先走 MainActivity.setInstallPermission 同样的安装权限流程
 */
public class AppSettingActivity extends BaseActivity implements View.OnClickListener, AutoUpdate.AutoCallback {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_app_setting;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setLeftBtnText(R.string.my_app_setting_text);
        findViewById(R.id.tv_check_update).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //安卓8.0 需要先获取未知应用来源权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !getPackageManager().canRequestPackageInstalls()) {
            // Opens the system page for this app's install permission; the answer comes back in
            // onActivityResult under INSTALL_PERMISS_CODE.
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, MainActivity.INSTALL_PERMISS_CODE);
        } else {
            new AutoUpdate(this, true, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored and the package manager is asked again; if permission is still not
        // granted, nothing happens until the user taps again.
        if (requestCode == MainActivity.INSTALL_PERMISS_CODE && getPackageManager().canRequestPackageInstalls()) {
            new AutoUpdate(this, true, this);
        }
    }

    /**
     * AutoUpdate calls back from its worker thread too, so the toasts go through the UI thread.
     */
    private void toast(final int resId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastTool.showNormalShort(AppSettingActivity.this, resId);
            }
        });
    }

    @Override
    public void notNew() {
        toast(R.string.curret_vesion_new_text);
    }

    @Override
    public void netError() {
        toast(R.string.net_conn_fail);
    }

    @Override
    public void netDownloadError() {
        toast(R.string.my_update_fail_text);
    }
}
