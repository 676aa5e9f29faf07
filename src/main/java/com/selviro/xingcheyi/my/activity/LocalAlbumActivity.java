/*
 * Local album menu: one entry opens the local photos list, the other opens the local videos list.
 */
package com.selviro.xingcheyi.my.activity;

import android.view.View;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;

/**
 * 本地相册：进入本地照片或本地视频
 */
public class LocalAlbumActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_local_album;
    }

    @Override
    protected void init() {
        ((TitleBar) findViewById(R.id.tb_title)).setLeftBtnText(R.string.my_local_album_text);
        findViewById(R.id.tv_local_photo).setOnClickListener(this);
        findViewById(R.id.tv_local_video).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two entries use this listener, so any view other than tv_local_photo opens the
        // videos.
        if (view.getId() == R.id.tv_local_photo) {
            showActivity(LocalPhototwoActivity.class);
        } else {
            showActivity(LocalVideoActivity.class);
        }
    }
}
