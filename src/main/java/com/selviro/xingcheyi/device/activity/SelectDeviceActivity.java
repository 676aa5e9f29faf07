/*
 * Shows a two-column grid of device entries and opens InstallDeviceActivity when one is tapped.
 * init sets the title, then builds the grid and adapter, and only then fills the adapter with a
 * fixed two-item list. The click listener treats the last entry in that list as the add tile and
 * ignores taps on it.
 */
package com.selviro.xingcheyi.device.activity;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.adapter.SelectDeviceAdapter;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.base.BaseRecylerAdapter;
import com.selviro.xingcheyi.bean.SelectDeviceBean;
import com.selviro.xingcheyi.decoration.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectDeviceActivity extends BaseActivity {

	@BindView(R.id.tb_title) 			TitleBar tb_title;
	@BindView(R.id.rl_list) 			RecyclerView rl_list;

	SelectDeviceAdapter mAdapter;

	@Override
	protected int setLayoutId() {
		return R.layout.activity_select_device;
	}

	@Override
	protected void init() {
		tb_title.setLeftBtnText(R.string.select_device_text);
		// initRecyclerView must run before initList, since initList calls setList on the adapter
		// that initRecyclerView creates.
		initRecyclerView();
		initList();
	}

	/**
	 * 初始化Recylerview
	 */
	private void initRecyclerView() {
		mAdapter = new SelectDeviceAdapter(this);

		GridLayoutManager mGrildLayout = new GridLayoutManager(this,2);
		rl_list.setLayoutManager(mGrildLayout);

		// The 2 passed here is kept equal to the GridLayoutManager span count above.
		GridItemDecoration gridSpaceItemDecoration = new GridItemDecoration((int)getResources().getDimension(R.dimen.DIMEN_10PX),2);
		rl_list.addItemDecoration(gridSpaceItemDecoration);

		rl_list.setAdapter(mAdapter);

		mAdapter.setOnItemClickListener(new BaseRecylerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, Object data, int position) {
				//最后一个是添加
				if(position == mAdapter.getList().size() - 1){
					return;
				}
				showActivity(InstallDeviceActivity.class);
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void initList(){
		List<SelectDeviceBean> list = new ArrayList<>();
		list.add(new SelectDeviceBean(R.mipmap.img_camera_device,R.string.device_name_a_text));
		list.add(new SelectDeviceBean(R.mipmap.img_camera_device,R.string.device_name_add_text));

		mAdapter.setList(list);
	}


}
