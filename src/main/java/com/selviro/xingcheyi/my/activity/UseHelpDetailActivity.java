/*
 * Shows a single help entry. The UserHelpBean passed under the "value" extra supplies both the
 * title bar text and a string resource id. That id resolves to the address loaded into the
 * full-screen web view, which reuses the privacy page layout.
 */
package com.selviro.xingcheyi.my.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.my.bean.UserHelpBean;

public class UseHelpDetailActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.web_view)
    WebView web_view;

    UserHelpBean bean;
    @Override
    protected void init() {

        // The activity must be started with a UserHelpBean under "value", because both the title
        // and the page address are read from it.
        bean=(UserHelpBean) getIntent().getSerializableExtra("value");
        tb_title.setLeftBtnText(bean.getUserHelpName());
        updateShow();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_privacy;
    }
    public void updateShow() {
        web_view.getSettings().setJavaScriptEnabled(true);
        // A colour of 0 is fully transparent, so the layout behind the page shows through until
        // the content draws.
        web_view.setBackgroundColor(0);
        // getUserHelpUrl returns a string resource id, not text, so it is resolved to the address
        // here.
        web_view.loadUrl(getString(bean.getUserHelpUrl()));
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true tells the WebView the app has handled the link, so links tapped
                // inside the page are not opened and the first page stays shown.
                return true;
            }
        });
    }

}
