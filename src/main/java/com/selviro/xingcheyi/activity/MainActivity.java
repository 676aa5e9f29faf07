/*
 * Hosts the home screen as two tabs, DeviceFragment and MyFragment, each with an icon and a label.
 * It sets the video player backend and starts an update check with AutoUpdate. On Android O and
 * later, without install permission, that check waits until the user returns from the
 * unknown-sources settings page. The back key goes through isExit first.
 */
package com.selviro.xingcheyi.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.fragment.DeviceFragment;
import com.selviro.xingcheyi.fragment.MyFragment;
import com.selviro.xingcheyi.update.AutoUpdate;

/**
 * 应用程序主页面
 */

public class MainActivity extends BaseActivity {

	@BindView(android.R.id.tabhost)
	FragmentTabHost mTabHost;

	/**
	 * This request code ties the settings launch to the branch handled in onActivityResult.
	 */
	public static final int INSTALL_PERMISS_CODE = 1000;

	private void requestPermissions() {
	}

	@Override
	protected void init() {
		initTab();
		// This is a static, process-wide choice of IjkPlayerManager for the GSY video player.
		PlayerFactory.setPlayManager(IjkPlayerManager.class);
		setInstallPermission();
	}

	@Override
	protected int setLayoutId() {
		return R.layout.activity_home_tab;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 初始化tab
	 */
	private void initTab() {
		int[] tabImg = { R.drawable.selector_home_one, R.drawable.selector_home_two };
		// tabImg, tabText and fragment are read at the same index, so the string array needs at
		// least two entries.
		String[] tabText = getResources().getStringArray(R.array.home_persion_text);

		Class<?>[] fragment = { DeviceFragment.class, MyFragment.class };

		// setup must run before any addTab call. It names realtabcontent as the container for the
		// fragments.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		int count = fragment.length;
		for (int i = 0; i < count; i++) {
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabText[i])
					.setIndicator(getTabItemView(tabImg[i], tabText[i]));
					// Runs on each pass, but setting the divider once to null has the same effect.
					mTabHost.getTabWidget().setDividerDrawable(null);//去掉分割线
			mTabHost.addTab(tabSpec, fragment[i], null);
		}

	}

	/**
	 * 返回每一个tabhost标签中的视图
	 */
	private View getTabItemView(int imageid, String textvalue) {
		// Inflating with a null parent drops the root's layout params, so the tab widget sizes the
		// item.
		View view = LayoutInflater.from(this).inflate(R.layout.tab_item_view, null);
		ImageView imageview = view.findViewById(R.id.imageview);
		imageview.setImageResource(imageid);
		TextView textview = view.findViewById(R.id.textview);
		textview.setText(textvalue);
		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//监听返回键
		if (isExit(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}




	/**
	 * On Android O and later, if the install permission is missing, the settings page opens and
	 * AutoUpdate waits for onActivityResult. Otherwise it starts at once. showStatus is always
	 * false.
	 */
	public void setInstallPermission(){
		Boolean showStatus = false;
		//安卓8.0 需要先获取未知应用来源权限
		// 8.0以上 使用getPackageManager().canRequestPackageInstalls()判断该应用是否允许安装来自未知来源的应用
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			if(!getPackageManager().canRequestPackageInstalls()){
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
					toInstallPermissionSettingIntent();
				}else{

					new AutoUpdate(this, showStatus, null);

				}
			}else{
				new AutoUpdate(this, showStatus, null);

			}

		}else{
			new AutoUpdate(this, showStatus, null);

		}

	}



	/**
	 * 跳转到安装app设置界面
	 */
	@TargetApi(Build.VERSION_CODES.O)
	private void toInstallPermissionSettingIntent(){
		// The package URI opens this app's own entry on the unknown-sources page.
		Uri packageURI = Uri.parse("package:" + getPackageName());
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
		startActivityForResult(intent,INSTALL_PERMISS_CODE);
	}


	/**
	 * Back from the install permission setting (its result is cancelled when the user just goes
	 * back), AutoUpdate restarts once installs are allowed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode){
			// Any other request code falls through without action.
			case INSTALL_PERMISS_CODE:

				// If install permission is still not allowed, no AutoUpdate is created after this
				// return.
				if(getPackageManager().canRequestPackageInstalls()){
					Boolean showStatus = false;
					new AutoUpdate(this, showStatus, null);
				}
				break;
		}

	}




}
