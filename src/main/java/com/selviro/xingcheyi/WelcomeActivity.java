/*
 * Runs the splash screen: it asks for location and storage permissions, then opens MainActivity
 * after a delay. If the privacy flag is already stored, granting permissions starts a 3-second
 * timer. Otherwise the bottom agreement bar is shown, and tapping it starts a 1-second timer. The
 * timer writes the flag as true, so later launches skip the bar. Denying permissions closes the
 * screen.
 */
package com.selviro.xingcheyi;

import android.Manifest;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.shared.SPHelper;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.my.activity.PrivacyActivity;

import static com.selviro.xingcheyi.SpHelperConstants.SPHELPER_APP_PRIVACY_POLICY;

public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_privacy_status)
    ImageView iv_privacy_status;

    @Override
    protected void init() {
        requestPermission(new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
        });
        //未同意隐私协议时显示底部同意栏
        if (!SPHelper.getInstance().get(SPHELPER_APP_PRIVACY_POLICY, false)) {
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void okPermissions() {
        super.okPermissions();
        //已同意隐私协议则自动进入主页
        if (SPHelper.getInstance().get(SPHELPER_APP_PRIVACY_POLICY, false)) {
            // On a first run the flag is still false, so nothing starts here; that path waits for
            // a tap on the bottom bar.
            start(3000);
        }
    }

    @Override
    public void notPermissions() {
        super.notPermissions();
        // With permissions refused, the app never goes on to the main page.
        finish();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean isDisableStatusBar() {
        return true;
    }

    private void start(long time) {
        // The flag is written only when the delay ends. If the screen is left before then,
        // acceptance is not stored.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SPHelper.getInstance().put(SPHELPER_APP_PRIVACY_POLICY, true);
                showActivity(MainActivity.class);
                finish();
            }
        }, time);
    }

    @OnClick({R.id.ll_bottom, R.id.tv_privacy})
    void click(View v) {
        switch (v.getId()) {
            case R.id.tv_privacy:
                showActivity(PrivacyActivity.class);
                break;
            case R.id.ll_bottom:
                // Selecting the status image shows the agreement as checked before the shorter
                // 1-second delay runs.
                iv_privacy_status.setSelected(true);
                ll_bottom.setEnabled(false); // one tap starts home once
                start(1000);
                break;
        }
    }

}
