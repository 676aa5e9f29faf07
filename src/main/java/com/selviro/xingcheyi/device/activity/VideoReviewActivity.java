/*
 * Playback menu screen: on start it sends an enter-playback request through getHttp, then routes
 * taps on the general and urgent video rows to their own list screens.
 */
package com.selviro.xingcheyi.device.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.titlebar.TitleBar;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.device.photo.GeneralVideoActivity;
import com.selviro.xingcheyi.device.photo.UrgentVideoActivity;

public class VideoReviewActivity extends BaseActivity {


	@BindView(R.id.tb_title) TitleBar tb_title;


	@Override
	protected int setLayoutId() {
		return R.layout.activity_video_review;
	}

	@Override
	protected void init() {
		tb_title.setLeftBtnText(R.string.video_review_text);
		// This runs on every init, so reopening the screen repeats the request.
		enterVideo();
	}

	/**
	 * 进入回放模式
	 */
	private void enterVideo(){
		getHttp().enterPlayBack(new RequestListener<MessageDTO>() {
			@Override
			public void onSuccess(MessageDTO requestDto) {

			}
		});
	}

	@OnClick({R.id.ll_general_video,R.id.ll_urgent_video})
	void click(View view){
		// Both rows share this handler; the view id picks the screen to open, and any other id
		// does nothing.
		switch (view.getId()){
			case R.id.ll_general_video:
				//常规视频
				showActivity(GeneralVideoActivity.class);

				break;
			case R.id.ll_urgent_video:
				//紧急视屏
				showActivity(UrgentVideoActivity.class);

				break;
		}
	}

}
