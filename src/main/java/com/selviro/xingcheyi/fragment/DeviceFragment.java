/*
 * Shows the device tab in one of two states: a saved-device panel with a connect button and a
 * delete action in the title bar, or an empty image with an add button. The state comes from
 * whether WifiInfoSpUtil.getSp() returns a stored record, and it is re-read in init and onResume.
 * init registers a broadcast receiver for Wi-Fi and Wi-Fi P2P changes and asks the P2P service for
 * the current group; both routes feed p2pConnectName. On connect, the stored record picks the
 * check: a Wi-Fi SSID/BSSID match for AP records, or a P2P owner-name match otherwise. A match
 * opens DeviceInfoActivity and sets the URL mode, and a mismatch calls WifiUtil.openWifi.
 */
package com.selviro.xingcheyi.fragment;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ys.module.log.LogUtils;
import com.ys.module.shared.SPHelper;
import com.ys.module.titlebar.TitleBar;
import com.selviro.net.NetConfig;
import com.selviro.xingcheyi.Constants;
import com.selviro.xingcheyi.R;
import com.selviro.xingcheyi.base.BaseFragment;
import com.selviro.xingcheyi.device.activity.DeviceInfoActivity;
import com.selviro.xingcheyi.device.activity.SelectDeviceActivity;
import com.selviro.xingcheyi.receivers.NetworkConnectChangedReceiver;
import com.selviro.xingcheyi.sp.WifiInfoSp;
import com.selviro.xingcheyi.sp.WifiInfoSpUtil;
import com.selviro.xingcheyi.util.WifiUtil;

public class DeviceFragment extends BaseFragment implements NetworkConnectChangedReceiver.NetworkListener {
    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.btn_connect_device)
    Button btn_connect_device;
    @BindView(R.id.iv_not_device)
    ImageView iv_not_device;
    @BindView(R.id.ll_has_device)
    LinearLayout ll_has_device;
    @BindView(R.id.iv_device_model)
    ImageView iv_device_model;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;

    /**
     * Overwritten from the stored record in init before any click can read it; it drives both the
     * panel chosen in setShow and the connect-or-add branch in click.
     */
    boolean hasDevice = true;
    /**
     * Kept so onDestroy can unregister the same instance that registerDevice registered.
     */
    NetworkConnectChangedReceiver myReceiver;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    protected void init() {
        tb_title.setLeftBtnText(R.string.home_text, false);
        registerDevice();
        // The group-info answer arrives later, so p2pConnectName can still be null if connect is
        // pressed right after the tab opens.
        requestP2PInfo(mActivity);
        hasDevice = WifiInfoSpUtil.getSp() != null;
        setShow();
    }

    private void registerDevice() {
        // This fragment is passed as the NetworkListener whose callbacks below keep p2pConnectName
        // current.
        myReceiver = new NetworkConnectChangedReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//wifi打开与否
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//网络状态变化广播
        filter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        filter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        // Registered on the activity, so it must be unregistered with the same activity, which
        // onDestroy does.
        mActivity.registerReceiver(myReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so a record saved or cleared while another screen was in front
        // shows up here.
        hasDevice = WifiInfoSpUtil.getSp() != null;
        setShow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mActivity.unregisterReceiver(myReceiver);
    }

    @OnClick({R.id.btn_connect_device})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_connect_device:
                if (hasDevice) {
                    connectDevice();
                } else {
                    addDevice();
                }
                break;
        }
    }

    private void setShow() {
        if (hasDevice) {
            ll_has_device.setVisibility(View.VISIBLE);
            iv_not_device.setVisibility(View.GONE);
            btn_connect_device.setText(R.string.connect_device_text);
            tb_title.setRightBtnText(R.string.delete_device_text);
            // The delete handler clears the stored record and redraws in the empty state; it is
            // installed again each time the device state is shown.
            tb_title.setRightCallback(new TitleBar.RightCallback() {
                @Override
                public void rightClick(View v) {
                    WifiInfoSpUtil.clear();
                    hasDevice = false;
                    setShow();
                }
            });
        } else {
            ll_has_device.setVisibility(View.GONE);
            iv_not_device.setVisibility(View.VISIBLE);
            btn_connect_device.setText(R.string.add_device_text);
            tb_title.setRightBtnText("");
            // Removing the handler leaves the empty right button with nothing to do.
            tb_title.setRightCallback(null);
        }
    }

    //添加设备
    private void addDevice() {
        showActivity(SelectDeviceActivity.class);
    }

    //连接设备
    private void connectDevice() {
        // Reads the record directly under the key "device_info", independent of hasDevice; a null
        // record takes the first branch, where the match needs a non-null record, so it always
        // ends in openWifi.
        WifiInfoSp wifiInfoSp = SPHelper.getInstance().getBean("device_info", WifiInfoSp.class);

        // Example: an AP record whose SSID and BSSID both equal the current connection's opens
        // DeviceInfoActivity; if either differs, or nothing is connected, openWifi runs instead.
        if (wifiInfoSp == null || wifiInfoSp.isAp()) {

            WifiManager wifiManager = (WifiManager) mActivity.getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            //检测设备是否已经打开
            if (wifiInfoSp != null && connectionInfo != null && connectionInfo.getSSID() != null && connectionInfo.getSSID().equals(wifiInfoSp.getSsid())
                    && connectionInfo.getBSSID() != null && connectionInfo.getBSSID().equals(wifiInfoSp.getBssid())) {
                //设备信息对了,跳转到设备界面
                showActivity(DeviceInfoActivity.class);
                // true selects the AP URLs; the P2P branch below passes false.
                NetConfig.setURL_ROOT(true);
                Constants.setRtspUrl(true);
            }else {
                WifiUtil.openWifi(mActivity);
            }
        }else {//判读p2p连接
            // Compares the current P2P group owner's device name with the stored SSID, e.g. owner
            // name equal to the stored ssid opens device info.
            if (p2pConnectName != null && p2pConnectName.equals(wifiInfoSp.getSsid())) {
                showActivity(DeviceInfoActivity.class);
                NetConfig.setURL_ROOT(false);
                Constants.setRtspUrl(false);
            }else {
                WifiUtil.openWifi(mActivity);
            }
        }
    }

    /**
     * Left empty; the AP check queries WifiManager at click time rather than tracking Wi-Fi
     * events.
     */
    @Override
    public void connectWifi(WifiInfo wifiInfo) {

    }

    @Override
    public void disconnect() {

    }

    /**
     * Set by the group-info callback and connectP2p, and cleared by disConnectP2p or a null group.
     */
    private String p2pConnectName = null;

    @Override
    public void connectP2p(String p2pName) {
        p2pConnectName = p2pName;
    }

    @Override
    public void disConnectP2p() {
        p2pConnectName = null;
    }


    private void requestP2PInfo(Context context) {

        WifiP2pManager mManager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        // The channel runs on the main looper, so onGroupInfoAvailable writes p2pConnectName on
        // the main thread, the same thread click runs on.
        WifiP2pManager.Channel mChannel = mManager.initialize(context, Looper.getMainLooper(), null);
        mManager.requestGroupInfo(mChannel, new WifiP2pManager.GroupInfoListener() {
            @Override
            public void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
                if (wifiP2pGroup != null) {
                    LogUtils.e("wifiP2pGroup" +
                            ":toString:" + wifiP2pGroup.toString()
                    );
                    LogUtils.e("wifiP2pGroup" +
                            ":getNetworkName:" + wifiP2pGroup.getNetworkName()
                    );
                    LogUtils.e("wifiP2pGroup" +
                            ":getInterface:" + wifiP2pGroup.getInterface()
                    );
                    LogUtils.e("wifiP2pGroup" +
                            ":getOwner:" + (wifiP2pGroup.getOwner() == null ? null : wifiP2pGroup.getOwner().deviceName)
                    );
                    // A group without an owner leaves the previous name unchanged.
                    if (wifiP2pGroup.getOwner() != null)
                        p2pConnectName = wifiP2pGroup.getOwner().deviceName;
                } else {
                    p2pConnectName = null;
                    LogUtils.e("wifiP2pGroup::" + "null");

                }
            }
        });

    }

}
