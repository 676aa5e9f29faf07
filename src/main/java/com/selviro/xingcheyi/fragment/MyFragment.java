/*
 * Profile tab: sizes the header image to a fixed aspect ratio of the screen width and opens one of
 * four activities depending on which row is tapped.
 */
package com.selviro.xingcheyi.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseFragment;
import com.selviro.xingcheyi.my.activity.AboutUsActivity;
import com.selviro.xingcheyi.my.activity.AppSettingActivity;
import com.selviro.xingcheyi.my.activity.LocalAlbumActivity;
import com.selviro.xingcheyi.my.activity.UseHelpActivity;

public class MyFragment extends BaseFragment {

    @BindView(R.id.iv_me)
    ImageView iv_me;

    public WindowManager wm;

    public int sceenWidth = 0; // 萤幕尺寸-寬度
    public int sceenHeight = 0; // 萤幕尺寸-高度

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void init() {
        wm = (WindowManager) mActivity.getSystemService(mActivity.WINDOW_SERVICE);
        sceenHeight = wm.getDefaultDisplay().getHeight();
        sceenWidth = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams ivMeParams = iv_me.getLayoutParams();
        // Height = width × 633 / 1125 in integer math, keeping a 1125:633 ratio; e.g. width 1080
        // gives 683640 / 1125 = 607. Multiplying first avoids losing precision to early
        // truncation.
        ivMeParams.height = (sceenWidth * 633) / 1125;
        iv_me.setLayoutParams(ivMeParams);
    }

    @OnClick({R.id.ysrl_use_help, R.id.ysrl_about, R.id.ysrl_app_setting, R.id.ysrl_local_album})
    void click(View view) {
        // Each of the four bound row ids maps to one activity; any other id falls to default and
        // does nothing.
        switch (view.getId()) {
            case R.id.ysrl_local_album:
                showActivity(LocalAlbumActivity.class);
                break;
            case R.id.ysrl_app_setting:
                showActivity(AppSettingActivity.class);
                break;
            case R.id.ysrl_use_help:
                showActivity(UseHelpActivity.class);
                break;
            case R.id.ysrl_about:
                showActivity(AboutUsActivity.class);
                break;
            default:
                break;
        }
    }

}
