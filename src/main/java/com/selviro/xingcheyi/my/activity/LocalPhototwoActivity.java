/*
 * Lists the photo files found under Constants.path in a four-column grid, newest first and grouped
 * by day, and lets the user select and delete them. init sets up the title bar, builds the grid
 * and adapter, and starts the background file scan. It then registers a receiver that drops a
 * photo when another screen reports it deleted, and onDestroy unregisters the receiver and cancels
 * the scan. The adapter's list mixes String file names with other entries that act as day headers,
 * and selectImg from the base class holds the selected names while delete mode is on.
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
import com.selviro.xingcheyi.my.adapter.LocalPhotoListAdapter;
import com.selviro.xingcheyi.my.util.DeleteFileCall;
import com.selviro.xingcheyi.my.util.DeleteLocalFileUtil;
import com.selviro.xingcheyi.my.util.LocalFileUtil;
import com.selviro.xingcheyi.my.util.LocalPhotoSortUtil;

import java.util.ArrayList;
import java.util.List;

public class LocalPhototwoActivity extends BasePhotoActivity {
	@BindView(R.id.tb_title) TitleBar tb_title;
	@BindView(R.id.rlv_list) RecyclerView rlv_list;
	@BindView(R.id.ll_bottom) LinearLayout ll_bottom;
	/**
	 * This adapter is created in initRecycleView, and every other method reads its list, so it
	 * must exist before the scan finishes.
	 */
	LocalPhotoListAdapter mPhotoAdapter;
	BroadcastReceiver myReceiver;
	/**
	 * The scan task is kept so that onDestroy can cancel it.
	 */
	AsyncTask task;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_local_photo_recycleview;
	}

	@Override
	protected void init() {
		tb_title.setTitle(R.string.photo_text);
		tb_title.setRightBtnText(R.string.manage_text);
		tb_title.setRightCallback(new TitleBar.RightCallback() {
			@Override
			public void rightClick(View view) {
				manage();
			}
		});

		// Order matters here: the scan's onPostExecute writes into mPhotoAdapter, which
		// initRecycleView creates.
		initRecycleView();
		initList();

		addReceiver();
	}

	private void addReceiver() {
		myReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The value extra is treated as a file name, so a name that is null or not in the
				// list removes nothing.
				String name = intent.getStringExtra("value");
				removePhoto(name);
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
		if (task != null && !task.isCancelled()) {
			// cancel(false) lets a running scan finish in the background, but AsyncTask then calls
			// onCancelled instead of onPostExecute, so the destroyed screen's adapter is not
			// touched.
			task.cancel(false);
		}
	}

	private void manage() {
		mPhotoAdapter.setDeleteStatus(!mPhotoAdapter.isDeleteStatus());
		if (mPhotoAdapter.isDeleteStatus()) {
			tb_title.setRightBtnText(R.string.cancel_text);
			showBottom(true);
		} else {
			// Leaving delete mode drops the selection so that it does not carry over into the next
			// session.
			selectImg.clear();
			tb_title.setRightBtnText(R.string.manage_text);
			showBottom(false);
		}
	}

	/**
	 * This flips the mode instead of setting it off, so it must only be called while delete mode
	 * is on; it runs after a delete completes.
	 */
	private void clearStatus() {
		mPhotoAdapter.setDeleteStatus(!mPhotoAdapter.isDeleteStatus());
		selectImg.clear();
		tb_title.setRightBtnText(R.string.manage_text);
		showBottom(false);
	}

	private void showBottom(boolean isShow) {
		ll_bottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	private void initList() {
		dialog.show(getString(R.string.curret_loading));
		task = new AsyncTask<Object, Integer, List<String>>() {
			@Override
			protected List<String> doInBackground(Object[] objects) {
				return LocalFileUtil.getFilesAllName(Constants.path);
			}

			@Override
			protected void onPostExecute(List<String> strings) {
				super.onPostExecute(strings);
				// The newest-first sort runs first and the grouping by day runs on its result.
				mPhotoAdapter.setList(LocalPhotoSortUtil.groupByDay(LocalPhotoSortUtil.sortNewestFirst(strings)));
				dialog.cancel();
			}
		};
		task.execute();

	}

	private void initRecycleView() {
		final GridLayoutManager manager = new GridLayoutManager(this, 4);
		manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int i) {
				// Photo names take one of the four columns and any other entry takes all four, so
				// each day header starts its own row. For example, six photos under a header lay
				// out as the header row, a row of four and a row of two.
				Object item = mPhotoAdapter.getList().get(i);
				if (item instanceof String) {
					LogUtils.e("setSpanSizeLookup::" + 1);
					return 1;
				} else {
					LogUtils.e("setSpanSizeLookup::" + 4);
					return 4;
				}
			}
		});

		rlv_list.setLayoutManager(manager);
		mPhotoAdapter = new LocalPhotoListAdapter(this);
		rlv_list.setAdapter(mPhotoAdapter);
		mPhotoAdapter.setListener(new LocalPhotoListAdapter.SdPhotoListener() {
			@Override
			public void photoItem(String name) {
				showActivityForResultPhoto(LocalPhotoDetailsActivity.class, PhotoConstants.REQUEST_PHOTO, name);
			}
		});

	}

	@OnClick({R.id.ll_delete_photo}) void click(View view) {
		switch (view.getId()) {
			case R.id.ll_delete_photo:
				new ConfigDialogUtils(this).builder()
						.setTitle(R.string.hint_text)
						.setContent(R.string.delete_curret_select_photo_text)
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
		// With nothing selected, only a toast is shown and no progress dialog is opened.
		if (selectImg.size() == 0) {
			ToastTool.showNormalShort(this, R.string.min_one_photo_text);
			return;
		}

		dialog.show(getString(R.string.delete_Progess_text));
		// Only the String entries are passed on, so headers never reach the deleter.
		List<Object> list = mPhotoAdapter.getList();
		ArrayList<String> arrayList = new ArrayList<>();
		for (int j = 0; j < list.size(); j++) {
			if (list.get(j) instanceof String) {
				arrayList.add((String) list.get(j));
			}
		}
		DeleteLocalFileUtil.deleteLocal(arrayList, selectImg, new DeleteFileCall() {
			@Override
			public void publishProgress(String s) {
				// Progress may be reported off the main thread, so the list edits are posted to
				// the main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						selectImg.remove(s);
						List<Object> list = mPhotoAdapter.getList();
						for (int j = 0; j < list.size(); j++) {
							if (list.get(j) instanceof String && list.get(j).equals(s)) {
								mPhotoAdapter.removeValue(j);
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
	 * Only the first entry equal to fileName is removed, and then the method returns.
	 */
	private void removePhoto(String fileName) {
		//调用次数
		LogUtils.e("调用次数");
		List<Object> list = mPhotoAdapter.getList();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof String && list.get(i).equals(fileName)) {
				mPhotoAdapter.removeValue(i);
				return;
			}
		}
	}

	public void showActivityForResultPhoto(Class<?> cls, int requestCode, String name) {
		List<Object> list = mPhotoAdapter.getList();

		ArrayList<String> photoList = new ArrayList<>();
		// position counts the photo names before the first one equal to name. For [header, a, b,
		// header, c] and name c, photoList is [a, b, c] and position is 2; if name is absent,
		// position equals the size of photoList.
		int position = 0;
		boolean isAdd = true;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) instanceof String) {
				photoList.add((String) list.get(i));
				if (list.get(i).equals(name)) {
					isAdd = false;
				} else if (isAdd) {
					position++;
				}
			}
		}

		// The name list goes through a static field, not the intent; only the index travels as an
		// extra.
		Constants.photoBeans = photoList;

		Intent intent = new Intent(this, cls);
		intent.putExtra("position", position);
		startActivityForResult(intent, requestCode);
	}
}
