/*
 * Screen with a title bar and a vertical list. init sets the title bar's left button text and
 * attaches a LinearLayoutManager and a ConnectWifiAdapter to the list; the adapter receives only
 * the activity, and no data is set here.
 */
package com.selviro.xingcheyi.device.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.adapter.ConnectWifiAdapter;
import com.selviro.xingcheyi.base.BaseActivity;

public class ConnectWifiActivity extends BaseActivity {
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    ConnectWifiAdapter mAdapter;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_connect_wifi;
    }

    @Override
    protected void init() {


        tb_title.setLeftBtnText(R.string.connect_wifi_text);

        // Relies on rl_list and tb_title being bound before init runs.
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rl_list.setLayoutManager(mLinearLayoutManager);
        mAdapter = new ConnectWifiAdapter(this);
        rl_list.setAdapter(mAdapter);

    }

}
