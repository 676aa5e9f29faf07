/*
 * Shows a static page: the only runtime setup is putting the wechat_public_text string into the
 * title bar, and everything else comes from the layout.
 */
package com.selviro.xingcheyi.my.activity;

import butterknife.BindView;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;

public class WechatPublicActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @Override
    protected void init() {
        tb_title.setLeftBtnText(R.string.wechat_public_text);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wechat_public;
    }
}
