/*
 * About screen: shows the installed app version and opens either the privacy page or the WeChat
 * public account page.
 */
package com.selviro.xingcheyi.my.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;

/**
 * 关于我们：应用版本，隐私政策和微信公众号入口
 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setLeftBtnText(R.string.my_about_us_text);
        try {
            // Reads this app's own versionName; if the lookup throws, the version text stays as
            // the layout has it.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.my_version_text, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        findViewById(R.id.tv_wechat_public).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only these two views use this listener, so any view other than tv_privacy is
        // tv_wechat_public.
        if (view.getId() == R.id.tv_privacy) {
            showActivity(PrivacyActivity.class);
        } else {
            showActivity(WechatPublicActivity.class);
        }
    }
}
