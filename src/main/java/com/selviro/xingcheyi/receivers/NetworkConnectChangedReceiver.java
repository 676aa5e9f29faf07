/*
 * Turns Wi-Fi and Wi-Fi Direct broadcasts into calls on the NetworkListener given at construction.
 * onReceive first logs each intent's action and extras, then branches on the action. Wi-Fi
 * enable-state changes are only logged. Station connection changes call disconnect or connectWifi.
 * Peer-to-peer connection changes call disConnectP2p, or on connect start an asynchronous group
 * query in requestP2PInfo, whose answer reaches connectP2p with the group owner's device name.
 * Which actions arrive depends on the IntentFilter used where the receiver is registered.
 */
package com.selviro.xingcheyi.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;
import android.os.Looper;

import com.ys.module.log.LogUtils;

public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * Target of every callback, set once in the constructor. onReceive and the group callback call
     * it directly, so it must be non-null.
     */
    NetworkListener listener;

    public NetworkConnectChangedReceiver(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        LogUtils.e("actioin:" + action);
        LogUtils.e("==>" + printBundle(bundle));
        if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
            // The default of -1 matches none of the WIFI_STATE_* cases below. An intent without
            // this extra therefore only produces the log line after this.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
            LogUtils.e("WIFI状态:wifiState:" + wifiState);
            switch (wifiState) {
                case WifiManager.WIFI_STATE_DISABLING:
                    LogUtils.e("WIFI状态:wifiState:WIFI_STATE_DISABLING");
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    LogUtils.e("WIFI状态:wifiState:WIFI_STATE_DISABLED");
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    LogUtils.e("WIFI状态:wifiState:WIFI_STATE_ENABLING");
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    LogUtils.e("WIFI状态:wifiState:WIFI_STATE_ENABLED");
                    break;
                case WifiManager.WIFI_STATE_UNKNOWN:
                    LogUtils.e("WIFI状态:wifiState:WIFI_STATE_UNKNOWN");
                    break;
            }
        } else if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {

            //表示连接状态改变，该动作的Intent对象还有以下额外数据
            //EXTRA_NETWORK_INFO 对象。
            //EXTRA_BSSID 一个String类型的值，包含了建立连接
            //的访问点(AP)的BSSID。
            //EXTRA_WIFI_INFO 一个WifiInfo对象，可能不包含任何
            //与当前连接相关的信息。
            NetworkInfo networkInfo = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // Only the DISCONNECTED and CONNECTED states reach the listener. Intermediate states
            // such as CONNECTING pass both branches without any listener call.
            if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                listener.disconnect();
                LogUtils.e("WIFI状态:wifi断开");
            } else if (networkInfo.getState().equals(
                    NetworkInfo.State.CONNECTED)) {
                // 显示连接上的wifi名称
                WifiManager wifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                // The listener gets the connection info WifiManager reports at this moment, not
                // the WifiInfo extra carried by the intent.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                listener.connectWifi(wifiInfo);
                LogUtils.e("WIFI状态:连接到网络 " + wifiInfo.getSSID());
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            // Device-changed events are only logged; no listener call follows.
            LogUtils.e("wifiP2pGroup::WIFI_P2P_THIS_DEVICE_CHANGED_ACTION");
        }else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            LogUtils.e("wifiP2pGroup::WIFI_P2P_CONNECTION_CHANGED_ACTION");
            NetworkInfo networkInfo = intent
                    .getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
            // On connect, the group details are fetched asynchronously, so connectP2p fires later
            // from onGroupInfoAvailable rather than during this onReceive. A disconnect reaches
            // the listener at once.
            if (networkInfo.isConnected()) {
                requestP2PInfo(context);
            } else {
                listener.disConnectP2p();
            }
        }
    }

    /**
     * Queries the current Wi-Fi Direct group and reports its owner's device name. Each call
     * creates a new Channel bound to the main looper, so the GroupInfoListener runs on the main
     * thread after onReceive has returned.
     */
    private void requestP2PInfo(Context context) {
        WifiP2pManager mWifiP2pManager = (WifiP2pManager) context.getSystemService(Context.WIFI_P2P_SERVICE);
        WifiP2pManager.Channel mWifiChannel = mWifiP2pManager.initialize(context, Looper.getMainLooper(), null);
        mWifiP2pManager.requestGroupInfo(mWifiChannel, new WifiP2pManager.GroupInfoListener() {
            @Override
            public void onGroupInfoAvailable(WifiP2pGroup wifiP2pGroup) {
                // A null group is only logged, and the listener is not told.
                if (wifiP2pGroup != null) {
                    LogUtils.e("wifiP2pGroup:toString:" + wifiP2pGroup.toString());
                    LogUtils.e("wifiP2pGroup:getNetworkName:" + wifiP2pGroup.getNetworkName());
                    LogUtils.e("wifiP2pGroup:getInterface:" + wifiP2pGroup.getInterface());
                    LogUtils.e("wifiP2pGroup:getOwner:" + (wifiP2pGroup.getOwner() == null ? null : wifiP2pGroup.getOwner().deviceName));
                    // If the group has no owner, connectP2p is skipped, so a connected event can
                    // end with no listener call at all.
                    if (wifiP2pGroup.getOwner() != null)
                        listener.connectP2p(wifiP2pGroup.getOwner().deviceName);
                } else {
                    LogUtils.e("wifiP2pGroup::null");
                }
            }
        });
    }

    /**
     * Builds a log string with one line per extra, giving each key and its value. The Wi-Fi state
     * extra is read with getInt; every other key is read through the generic get and printed in
     * its string form.
     */
    private String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(WifiManager.EXTRA_WIFI_STATE)) {
                int value = bundle.getInt(WifiManager.EXTRA_WIFI_STATE);
                sb.append("\nkey:" + key + ", value:" + value);
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * connectWifi and disconnect report the station link, and connectP2p and disConnectP2p report
     * the peer-to-peer group. connectP2p receives the group owner's device name in its ssid
     * parameter.
     */
    public interface NetworkListener {
        void connectWifi(WifiInfo wifiInfo);

        void disconnect();


        void connectP2p(String ssid);

        void disConnectP2p();
    }
}
