/*
 * Lists the video files found under Constants.path in a four-column grid, newest first and grouped
 * by day, with the same manage, select and delete flow as the photo grid. Entries are
 * LocalVideoBean objects matched by their video URL, while selectImg from the base class holds URL
 * strings. The delete broadcast uses the photo screen's action but carries a parcelable bean.
 * Opening a video passes the bean and its index in the intent and the full bean list through
 * Constants.beans. onDestroy unregisters the receiver and cancels the background scan,
 * interrupting it if it is running.
 */
package com.selviro.xingcheyi.my.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.dialog.ConfigDialogUtils;
import com.ys.module.log.LogUtils;
import com.ys.module.titlebar.TitleBar;
import com.ys.module.toast.ToastTool;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.device.photo.BasePhotoActivity;
import com.selviro.xingcheyi.device.photo.util.PhotoConstants;
import com.selviro.xingcheyi.my.adapter.LocalVideoListAdapter;
import com.selviro.xingcheyi.my.bean.LocalVideoBean;
import com.selviro.xingcheyi.my.util.DeleteLocalVideoUtil;
import com.selviro.xingcheyi.my.util.DeleteVideoCall;
import com.selviro.xingcheyi.my.util.LocalSortUtil;
import com.selviro.xingcheyi.my.util.LocalVideoUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoActivity extends BasePhotoActivity {
	@BindView(R.id.tb_title) TitleBar tb_title;
	@BindView(R.id.rlv_list) RecyclerView rlv_list;
	@BindView(R.id.ll_bottom) LinearLayout ll_bottom;
	LocalVideoListAdapter mVideoAdapter;
	BroadcastReceiver myReceiver;
	/**
	 * This task is set in initList, and onDestroy cancels it and then sets it to null.
	 */
	AsyncTask task;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_local_photo_recycleview;
	}

	@Override
	protected void init() {
		tb_title.setTitle(R.string.video_text);
		tb_title.setRightBtnText(R.string.manage_text);
		tb_title.setRightCallback(new TitleBar.RightCallback() {
			@Override
			public void rightClick(View view) {
				manage();
			}
		});

		initRecycleView();
		initList();
		// The receiver is registered last, after initRecycleView has created the adapter that
		// removeVideo reads.
		addReceiver();
	}

	private void addReceiver() {
		myReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Same action as the photo screen, but here "value" is a parcelable LocalVideoBean;
				// a message without one removes nothing.
				LocalVideoBean localVideoBean = intent.getParcelableExtra("value");

				if (localVideoBean != null) {
					removeVideo(localVideoBean.getVideoUrl());
				}
			}
		};
		// Only this app's screens send it; from Android 13 on, other apps' broadcasts are kept out.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(myReceiver, new IntentFilter(Constants.RECEIVER_DELETE_PHOTO), RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(myReceiver, new IntentFilter(Constants.RECEIVER_DELETE_PHOTO));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(myReceiver);
		if (task!=null) {
			if (!task.isCancelled()) {
				// cancel(true) may interrupt the thread running the scan, and onPostExecute also
				// checks isCancelled before it touches the adapter.
				task.cancel(true);
			}
			task=null;
		}
	}

	private void manage() {
		mVideoAdapter.setDeleteStatus(!mVideoAdapter.isDeleteStatus());
		// Turning delete mode off clears the selected URLs so that they do not carry over into the
		// next session.
		if (mVideoAdapter.isDeleteStatus()) {
			tb_title.setRightBtnText(R.string.cancel_text);
			showBottom(true);
		} else {
			selectImg.clear();
			tb_title.setRightBtnText(R.string.manage_text);
			showBottom(false);
		}
	}

	/**
	 * This flips the mode rather than setting it off, so it must be called only while delete mode
	 * is on; it runs once a delete has finished.
	 */
	private void clearStatus() {
		mVideoAdapter.setDeleteStatus(!mVideoAdapter.isDeleteStatus());
		selectImg.clear();
		tb_title.setRightBtnText(R.string.manage_text);
		showBottom(false);
	}

	private void showBottom(boolean isShow) {
		ll_bottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private void initList() {
		dialog.show(getString(R.string.curret_loading));
		task = new AsyncTask<Object, Integer, List<LocalVideoBean>>() {

			@Override
			protected List<LocalVideoBean> doInBackground(Object[] objects) {
				return LocalVideoUtil.getFilesAllName(Constants.path);
			}

			@Override
			protected void onPostExecute(List<LocalVideoBean> videos) {
				super.onPostExecute(videos);
				// A cancelled scan leaves both the adapter and the loading dialog untouched.
				if (!isCancelled()) {
					mVideoAdapter.setList(LocalSortUtil.groupByDay(LocalSortUtil.sortNewestFirst(videos)));
					dialog.cancel();
				}
			}
		};
		task.execute();
	}

	private void initRecycleView() {
		final GridLayoutManager manager = new GridLayoutManager(this, 4);
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int i) {
				// Video beans take one of the four columns and every other entry takes the full
				// row, so day headers sit alone. For example, five videos under a header give the
				// header row, a row of four and a row of one.
				Object item = mVideoAdapter.getList().get(i);
				if (item instanceof LocalVideoBean) {
					LogUtils.e("setSpanSizeLookup::" + 1);
					return 1;
				} else {
					LogUtils.e("setSpanSizeLookup::" + 4);
					return 4;
				}
			}
		});

		rlv_list.setLayoutManager(manager);
		mVideoAdapter = new LocalVideoListAdapter(this, false);
		rlv_list.setAdapter(mVideoAdapter);
		mVideoAdapter.setListener(new LocalVideoListAdapter.SdPhotoListener() {
			@Override
			public void photoItem(LocalVideoBean name) {
				showActivityForResultPhoto(LocalVideoDetailsActivity.class, PhotoConstants.REQUEST_PHOTO, name);
			}
		});

	}

	@OnClick({R.id.ll_delete_photo}) void click(View view) {
		switch (view.getId()) {
			case R.id.ll_delete_photo:
				new ConfigDialogUtils(this).builder()
						.setTitle(R.string.hint_text)
						.setContent(R.string.delete_curret_select_video_text)
						.setLeft(R.string.cancel_text)
						.setRight(R.string.config_text)
						.setRightBack(new ConfigDialogUtils.RightCallBack() {
							@Override
							public void rightBtn(int i) {
								delete();
							}
						}).show();
				break;
		}
	}

	private void delete() {
		if (selectImg.size() == 0) {
			// With nothing selected, the photo screen's toast text is shown and no delete starts.
			ToastTool.showNormalShort(this, R.string.min_one_photo_text);
			return;
		}

		dialog.show(getString(R.string.delete_Progess_text));
		List<Object> list = mVideoAdapter.getList();
		// Only the beans are passed on, so headers are never sent to the deleter.
		ArrayList<LocalVideoBean> arrayList = new ArrayList<>();
		for (int j = 0; j < list.size(); j++) {
			if (list.get(j) instanceof LocalVideoBean) {
				arrayList.add((LocalVideoBean) list.get(j));
			}
		}
		DeleteLocalVideoUtil.deleteLocal(arrayList, selectImg, new DeleteVideoCall() {
			@Override
			public void publishProgress(LocalVideoBean localVideoBean) {
				// Progress can be reported off the main thread, so the selection and list edits
				// are posted to the main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// selectImg holds URLs, so the finished bean is removed by its URL, and
						// the list scan likewise compares URLs rather than bean identity.
						selectImg.remove(localVideoBean.getVideoUrl());
						List<Object> list = mVideoAdapter.getList();
						for (int j = 0; j < list.size(); j++) {
							if (list.get(j) instanceof LocalVideoBean && ((LocalVideoBean) list.get(j)).getVideoUrl().equals(localVideoBean.getVideoUrl())) {
								mVideoAdapter.removeValue(j);
							}
						}
					}
				});
			}

			@Override
			public void deleteFinished() {
				//所有操作完成后，刷新界面 清空状态
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						clearStatus();
						dialog.dismiss();
					}
				});
			}
		});
	}

	/**
	 * Only the first bean whose URL equals videoUrl is removed, and then the method stops; entries
	 * that are not beans are skipped.
	 */
	private void removeVideo(String videoUrl) {
		//调用次数
		LogUtils.e("调用次数");
		List<Object> list = mVideoAdapter.getList();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof LocalVideoBean && ((LocalVideoBean) list.get(i)).getVideoUrl().equals(videoUrl)) {
				mVideoAdapter.removeValue(i);
				return;
			}
		}
	}

	public void showActivityForResultPhoto(Class<?> cls, int requestCode, LocalVideoBean name) {
		List<Object> list = mVideoAdapter.getList();
		ArrayList<LocalVideoBean> photoList = new ArrayList<>();
		int position = 0;
		// position counts the beans before the first one whose URL matches name's URL. With
		// [header, v1, v2, header, v3] and v3 tapped, position is 2; if no URL matches, position
		// equals the size of the bean list.
		boolean isAdd = true;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof LocalVideoBean) {
				photoList.add((LocalVideoBean) list.get(i));
				if (((LocalVideoBean) list.get(i)).getVideoUrl().equals(name.getVideoUrl())) {
					isAdd = false;
				} else if (isAdd) {
					position++;
				}
			}
		}

		// The bean list goes through a static field, while the tapped bean itself and its index
		// travel as intent extras.
		Constants.beans = photoList;

		Intent intent = new Intent(this, cls);
		intent.putExtra("value", name);
		intent.putExtra("position", position);
		startActivityForResult(intent, requestCode);
	}
}
