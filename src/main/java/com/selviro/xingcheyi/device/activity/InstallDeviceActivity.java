/*
 * Walks the user through a two-step install guide and then waits for the phone to join a device
 * network. The button first moves from step 0 to step 1. On step 1 it checks the current Wi-Fi
 * name against Constants.DEVICE_SSID_PREFIX and, on a match, saves the network and opens
 * MainActivity. Otherwise it sets isAdd and calls WifiUtil.openWifi, after which the receiver's
 * connectWifi or connectP2p callbacks finish the same way once a matching name appears. The
 * receiver is registered in init and unregistered in onDestroy.
 */
package com.selviro.xingcheyi.device.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.log.LogUtils;
import com.ys.module.titlebar.TitleBar;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.activity.MainActivity;
import com.selviro.xingcheyi.base.BaseActivity;
import com.selviro.xingcheyi.receivers.NetworkConnectChangedReceiver;
import com.selviro.xingcheyi.sp.WifiInfoSp;
import com.selviro.xingcheyi.sp.WifiInfoSpUtil;
import com.selviro.xingcheyi.util.WifiUtil;

public class InstallDeviceActivity extends BaseActivity implements NetworkConnectChangedReceiver.NetworkListener {

    /**
     * The step shown: 0 for the first, 1 for the second; it only ever moves from 0 to 1.
     */
    int page = 0;

    @BindView(R.id.ll_position)
    LinearLayout ll_position;

    @BindView(R.id.btn_config)
    Button btn_config;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.tv_install_content)
    TextView tv_install_content;

    NetworkConnectChangedReceiver myReceiver;

    /**
     * Stays false until the user asks to connect, so receiver callbacks before that never save
     * anything or navigate.
     */
    boolean isAdd=false;

    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_install_device;
    }

    @Override
    protected void init() {
        tb_title.setLeftBtnText(R.string.install_device_text);

        setPosition(0);

        registerDevice();
    }

    private void registerDevice() {
        myReceiver = new NetworkConnectChangedReceiver(this);
        // Listens for both ordinary Wi-Fi and Wi-Fi P2P state changes, which reach connectWifi or
        // connectP2p through the receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听wifi是连接状态还是断开状态
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);//wifi P2P已启用或已禁用
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);//发现设备列表已更改
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);//wifi P2P连接状态已更改
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        registerReceiver(myReceiver,intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);//注销广播
    }

    @OnClick(R.id.btn_config)
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_config:
                if (page == 0) {
                    page = 1;
                    setPosition(1);
                } else {
                    WifiManager wifiManager = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // getSSID wraps the name in double quotes for UTF-8 networks, so the quotes
                    // are stripped before the prefix test; the SSID that gets stored keeps them.
                    if (wifiInfo.getSSID().replaceAll("\"", "").startsWith(Constants.DEVICE_SSID_PREFIX)){
                        WifiInfoSpUtil.saveSp(new WifiInfoSp(wifiInfo.getSSID(),wifiInfo.getBSSID()));
                        showActivity(MainActivity.class);
                        finish();
                    }else {
                        isAdd=true;
                        WifiUtil.openWifi(this);
                    }
                }
        }
    }

    //设置当前描述
    private void setPosition(int index) {
        // Every indicator is deselected before the one for index is selected; index must be a
        // valid child position of ll_position.
        for (int a = 0; a < ll_position.getChildCount(); a++) {
            ll_position.getChildAt(a).setSelected(false);
        }
        if (index == 0) {
            btn_config.setText(R.string.next_step_text);
            iv_bg.setImageResource(R.mipmap.img_install_one);
            tv_install_content.setText(R.string.install_tip_text);
            ll_position.getChildAt(index).setSelected(true);
        } else {
            btn_config.setText(R.string.connect_wifi_text);
            iv_bg.setImageResource(R.mipmap.img__install_two);
            tv_install_content.setText(R.string.install_tip_two_text);
            ll_position.getChildAt(index).setSelected(true);
        }

    }


    @Override
    public void connectWifi(WifiInfo wifiInfo) {
        LogUtils.e("wifi::"+wifiInfo.getSSID().replaceAll("\"", ""));
        if (wifiInfo.getSSID().replaceAll("\"", "").startsWith(Constants.DEVICE_SSID_PREFIX)&&isAdd){
            WifiInfoSpUtil.saveSp(new WifiInfoSp(wifiInfo.getSSID(),wifiInfo.getBSSID()));
            showActivity(MainActivity.class);
            finish();
        }
    }

    @Override
    public void connectP2p(String wifiName) {
        if (wifiName.startsWith(Constants.DEVICE_SSID_PREFIX)&&isAdd){
            // The P2P path stores only the name, with a null BSSID and false as the third
            // argument.
            WifiInfoSpUtil.saveSp(new WifiInfoSp(wifiName,null,false));
            showActivity(MainActivity.class);
            finish();
        }
    }

    /**
     * Disconnects are ignored; the screen just keeps waiting for a matching connection.
     */
    @Override
    public void disConnectP2p() {

    }

    @Override
    public void disconnect() {

    }
}
