/*
 * Runs a device upgrade through stages 0 to 5, drawn as four steps. startUpdate downloads the
 * package named by the "value" extra through HardDownload, and a successful download hands the
 * local file to uploadFile. A successful upload then shows a dialog leading back to MainActivity.
 * progess holds the stage, and isUpdate says whether the current attempt is still healthy; each
 * failure clears isUpdate before redrawing. againTry resumes from the stored stage.
 */
package com.selviro.xingcheyi.device.hard;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.log.LogUtils;
import com.ys.module.titlebar.TitleBar;
import com.ys.module.toast.ToastTool;
import com.selviro.net.dto.base.MessageDTO;
import com.selviro.net.response.RequestListener;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.base.BaseActivity;

public class HardActivity extends BaseActivity {

	@BindView(R.id.tb_title) 		TitleBar 	tb_title;
	@BindView(R.id.progess_one) 	ImageView 	progess_one;
	@BindView(R.id.progess_two) 	ImageView 	progess_two;
	@BindView(R.id.progess_three) 	ImageView 	progess_three;
	@BindView(R.id.progess_four) 	ImageView 	progess_four;

	@BindView(R.id.progess_defalut_one) 	ImageView 	progess_defalut_one;
	@BindView(R.id.progess_defalut_two) 	ImageView 	progess_defalut_two;
	@BindView(R.id.progess_defalut_three) 	ImageView 	progess_defalut_three;
	@BindView(R.id.progess_defalut_four) 	ImageView 	progess_defalut_four;

	@BindView(R.id.tv_curret_status) 	TextView 	tv_curret_status;
	@BindView(R.id.tv_step_one) 		TextView 	tv_step_one;
	@BindView(R.id.tv_step_two) 		TextView 	tv_step_two;
	@BindView(R.id.tv_step_three) 		TextView 	tv_step_three;
	@BindView(R.id.tv_step_four) 		TextView 	tv_step_four;
	@BindView(R.id.iv_update_progess_one) 		ImageView 	iv_update_progess_one;
	@BindView(R.id.iv_update_progess_two) 		ImageView 	iv_update_progess_two;
	@BindView(R.id.iv_update_progess_three) 		ImageView 	iv_update_progess_three;
	@BindView(R.id.btn_exit_update) 		Button 	btn_exit_update;
	@BindView(R.id.btn_again_try) 		Button 	btn_again_try;

	/**
	 * Written only by setProgess. Stage 1 fetches the package, 2 is set when the download starts,
	 * 3 and 4 cover the upload, and 5 is done; againTry reads this value to decide where to
	 * resume.
	 */
	int progess = 0;//当前升级步骤 0-5
	String url = null;//hard文件路径
	/**
	 * Starts true. A failed download or upload sets it false, which lets againTry proceed and
	 * makes the current step draw its alert icon.
	 */
	boolean isUpdate = true;//是否在更新中
	/**
	 * Set when the download succeeds and reused by againTry, so a failed upload is retried without
	 * downloading again.
	 */
	private String localPath = null;//升级包地址

	@Override
	protected int setLayoutId() {
		return R.layout.activity_hard_update;
	}

	@Override
	protected void init() {
		tb_title.setLeftBtnText(R.string.update_hard_text);

		// May be null if the extra is missing; it is passed on to HardDownload as is.
		url = getIntent().getStringExtra("value");
		setProgess(0);//准备升级
		startUpdate();
	}

	/**
	 * 开启更新
	 */
	private void startUpdate(){
		setProgess(1);
		HardDownload.dowmloadLocal(url, new HardDownloadCall() {
			@Override
			public void downloadStart() {
				// Each callback posts its work with runOnUiThread because it touches views,
				// whatever thread HardDownload calls it on.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						setProgess(2);
					}
				});
			}

			@Override
			public void publishProgress(long total, long downloaded) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Progress is only logged; the on-screen stage stays at 2 throughout the
						// download.
						LogUtils.e("HardActivity::" + downloaded + "/" + total);
					}
				});
			}

			@Override
			public void downloadFail(Exception e) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogUtils.e("下载失败" + e.toString());
						// isUpdate must be false before setProgess(2) so that step two is drawn
						// with status 3, the alert icon, instead of the spinning one.
						isUpdate = false;
						setProgess(2);
					}
				});
			}

			@Override
			public void downloadSuccess(String path) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Stage 3 lasts only a moment: uploadFile, called below, sets stage 4
						// right away.
						setProgess(3);
						// Saved before the upload starts so that a retry can reuse the file.
						localPath= path;
						uploadFile(path);
					}
				});
			}
		});
	}

	/**
	 * 上传文件
	 */
	private void uploadFile(String path){
		// Stage 4 marks steps one to three as done and step four as running while the file is sent
		// through getHttp.
		setProgess(4);
		//上传文件
		getHttp().uploadFile(path, new RequestListener<MessageDTO>(false) {
			@Override
			public void onSuccess(MessageDTO dto) {
				setProgess(5);//升级成功
				//成功
				hardSuccess();
			}

			@Override
			public void netError() {
				// Same order as in the download failure: clearing isUpdate first makes stage 4
				// draw step four with the alert icon and lets againTry run.
				isUpdate= false;
				setProgess(4);//失败
			}
		});
	}

	/**
	 * 升级成功
	 */
	private void hardSuccess(){
		// Only the right button is given a callback here: it opens MainActivity and closes this
		// screen.
		new ConfigDialogUtils(this)
				.builder()
				.setTitle(R.string.hint_text)
				.setContent(R.string.update_pack_success_text)
				.setLeft(R.string.cancel_text)
				.setRight(R.string.config_text)
				.setRightBack(new ConfigDialogUtils.RightCallBack() {
					@Override
					public void rightBtn(int index) {
						showActivity(MainActivity.class);
						finish();
					}
				})
				.show();
	}

	@OnClick({R.id.btn_exit_update,R.id.btn_again_try})
	void click(View view){
		switch (view.getId()){
			case R.id.btn_again_try:
				//再次尝试
				againTry();
				break;
			case R.id.btn_exit_update:
				//退出更新
				exitUpdate();
				break;
		}
	}

	/**
	 * 再次尝试
	 */
	private void againTry(){
		// While an attempt is still healthy, a retry is refused with a toast, so nothing is
		// restarted over the running attempt.
		if(isUpdate){
			ToastTool.showNormalShort(this,R.string.progess_start_text);//更新进行中
			return;
		}
		// isUpdate is set before resuming so that the redrawn steps show the running animation
		// rather than the alert icon.
		isUpdate = true;//点击后就是正常状态
		// Stages 0 to 2 restart from the download; stages 3 and 4 only repeat the upload with
		// localPath. For example, a failed upload leaves progess at 4, so a retry calls uploadFile
		// again without downloading.
		switch (progess){
			case 0://准备
				startUpdate();
				break;
			case 1://下载
				startUpdate();
				break;
			case 2:
				startUpdate();
				break;
			case 3:
				uploadFile(localPath);
				break;
			case 4:
				uploadFile(localPath);
				break;
		}
	}

	/**
	 * 退出更新
	 */
	private void exitUpdate(){
		new ConfigDialogUtils(this)
				.builder()
				.setTitle(R.string.hint_text)
				.setContent(R.string.config_exit_update_text)
				.setLeft(R.string.cancel_text)
				.setRight(R.string.config_text)
				.setRightBack(new ConfigDialogUtils.RightCallBack() {
					@Override
					public void rightBtn(int index) {
						// Only the confirm button cancels the HardDownload task and closes the
						// screen.
						HardDownload.cancelTask();
						finish();
					}
				})
				.show();
	}



	/**
	 * 设置进度条
	 */
	private void setProgess(int progess){
		// The stage is stored before drawing, so againTry later resumes from whatever stage was
		// shown last.
		this.progess = progess;

		switch (progess){
			// Each case selects the iv_update_progess views for stages already passed (none at 0
			// and 1, one at 2, two at 3 and 4, all at 5) and sets the status text. For stages 1 to
			// 4, step n of that stage is the current one, drawn as status 1, or as 3 when isUpdate
			// is false. Earlier steps use status 2 and later steps show their default image.
			case 0://准备升级
				iv_update_progess_one.setSelected(false);
				iv_update_progess_two.setSelected(false);
				iv_update_progess_three.setSelected(false);
				tv_curret_status.setText(R.string.ready_upgrade_text);

				setProgessStatus(progess_one, progess_defalut_one, tv_step_one, false,isUpdate ? 1 : 3);
				setProgessStatus(progess_two, progess_defalut_two, tv_step_two, false,isUpdate ? 1 : 3);
				setProgessStatus(progess_three, progess_defalut_three, tv_step_three, false,isUpdate ? 1 : 3);
				setProgessStatus(progess_four, progess_defalut_four, tv_step_four, false,isUpdate ? 1 : 3);
				break;
			case 1://拉取升级包
				iv_update_progess_one.setSelected(false);
				iv_update_progess_two.setSelected(false);
				iv_update_progess_three.setSelected(false);
				tv_curret_status.setText(String.format(getString(R.string.underway_text),getString(R.string.update_step_one_text)));

				setProgessStatus(progess_one, progess_defalut_one, tv_step_one, true,isUpdate ? 1 : 3);
				setProgessStatus(progess_two, progess_defalut_two, tv_step_two, false,isUpdate ? 1 : 3);
				setProgessStatus(progess_three, progess_defalut_three, tv_step_three, false,isUpdate ? 1 : 3);
				setProgessStatus(progess_four, progess_defalut_four, tv_step_four, false,isUpdate ? 1 : 3);

				break;
			// Example: a download failure calls this with 2 and isUpdate false, so step one shows
			// success, step two the alert icon, and steps three and four their default images.
			case 2:
				iv_update_progess_one.setSelected(true);
				iv_update_progess_two.setSelected(false);
				iv_update_progess_three.setSelected(false);
				tv_curret_status.setText(String.format(getString(R.string.underway_text),getString(R.string.update_step_two_text)));

				setProgessStatus(progess_one, progess_defalut_one, tv_step_one, true,2);
				setProgessStatus(progess_two, progess_defalut_two, tv_step_two, true,isUpdate ? 1 : 3);
				setProgessStatus(progess_three, progess_defalut_three, tv_step_three, false,isUpdate ? 1 : 3);
				setProgessStatus(progess_four, progess_defalut_four, tv_step_four, false,isUpdate ? 1 : 3);
				break;
			case 3:
				iv_update_progess_one.setSelected(true);
				iv_update_progess_two.setSelected(true);
				iv_update_progess_three.setSelected(false);
				tv_curret_status.setText(String.format(getString(R.string.underway_text),getString(R.string.update_step_three_text)));

				setProgessStatus(progess_one, progess_defalut_one, tv_step_one, true,2);
				setProgessStatus(progess_two, progess_defalut_two, tv_step_two, true,2);
				setProgessStatus(progess_three, progess_defalut_three, tv_step_three, true,isUpdate ? 1 : 3);
				setProgessStatus(progess_four, progess_defalut_four, tv_step_four, false,isUpdate ? 1 : 3);
				break;
			case 4:
				iv_update_progess_one.setSelected(true);
				iv_update_progess_two.setSelected(true);
				iv_update_progess_three.setSelected(false);
				tv_curret_status.setText(String.format(getString(R.string.underway_text),getString(R.string.update_step_four_text)));

				setProgessStatus(progess_one, progess_defalut_one, tv_step_one, true,2);
				setProgessStatus(progess_two, progess_defalut_two, tv_step_two, true,2);
				setProgessStatus(progess_three, progess_defalut_three, tv_step_three, true,2);
				setProgessStatus(progess_four, progess_defalut_four, tv_step_four, true, isUpdate ? 1 : 3);
				break;
			case 5://完成
				iv_update_progess_one.setSelected(true);
				iv_update_progess_two.setSelected(true);
				iv_update_progess_three.setSelected(true);
				tv_curret_status.setText(R.string.update_pack_success_text);

				setProgessStatus(progess_one, progess_defalut_one, tv_step_one, true,2);
				setProgessStatus(progess_two, progess_defalut_two, tv_step_two, true,2);
				setProgessStatus(progess_three, progess_defalut_three, tv_step_three, true,2);
				setProgessStatus(progess_four, progess_defalut_four, tv_step_four, true,2);
				break;
		}
	}

	/**
	 * 设置进度状态
	 */
	private void setProgessStatus(ImageView imageView, ImageView defaultImage, TextView textView, boolean isShowImage,int status){
		// isShowImage chooses between the step's status image and its default image. Only the
		// status image gets an icon, and a status other than 1, 2 or 3 changes only visibility.
		if(isShowImage){
			imageView.setVisibility(View.VISIBLE);
			defaultImage.setVisibility(View.GONE);
			switch (status){
				case 1://进行中
					//设置动画
					Animation animation = AnimationUtils.loadAnimation(this,R.anim.progess_anim);
					imageView.setBackgroundResource(R.mipmap.ic_uodating);
					imageView.startAnimation(animation);
					textView.setTextColor(getResources().getColor(R.color.black_three_color));
					break;
				case 2://正常
					imageView.clearAnimation();
					imageView.setBackgroundResource(R.mipmap.ic_success);
					textView.setTextColor(getResources().getColor(R.color.main_color));
					break;
				case 3://异常
					imageView.clearAnimation();
					imageView.setBackgroundResource(R.mipmap.ic_alert);
					textView.setTextColor(getResources().getColor(R.color.black_three_color));
					break;
			}
		}else{
			imageView.setVisibility(View.GONE);
			defaultImage.setVisibility(View.VISIBLE);
			textView.setTextColor(getResources().getColor(R.color.black_three_color));
		}
	}



}
