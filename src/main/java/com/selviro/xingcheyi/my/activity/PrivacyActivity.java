/*
 * Shows the privacy page by loading a URL from a string resource into a WebView below a title bar;
 * init sets the title and then calls updateShow.
 */
package com.selviro.xingcheyi.my.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;

public class PrivacyActivity extends BaseActivity {


    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @Override
    protected void init() {
        tb_title.setLeftBtnText(R.string.privacy_end_text);

        updateShow();
    }

    public void updateShow() {
        web_view.getSettings().setJavaScriptEnabled(true);  // 支持JS
        web_view.setBackgroundColor(0);   // 设置透明背景
        web_view.loadUrl(getString(R.string.privacy_path_text));  // 加载URL
        // Returning true cancels every link navigation, so the view stays on the first page.
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
    }



    @Override
    protected int setLayoutId() {
        return R.layout.activity_privacy;
    }


}
