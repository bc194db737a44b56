/*
 * Broadcast receiver that first logs each Wi-Fi P2P broadcast's action and extras. It then
 * forwards connection changes and P2P enable or disable changes to a single settable listener. Any
 * other action is only logged.
 */
package com.solvebex.flexlink.p2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Bundle;

import com.solvebex.flexlink.FlexLink;

import lombok.Setter;

/**
 * P2P广播接收器，主要负责处理P2P的状态变化
 */
public class P2pReceiver extends BroadcastReceiver {
    private static final String TAG = "P2pReceiver";
    /**
     * The listener may be null, in which case broadcasts are only logged.
     */
    @Setter
    private EventListener eventListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        FlexLink.LOGGER.d(TAG, "P2P广播 action=" + intent.getAction());
        // Every extra is logged before dispatch, including those of actions that are ignored
        // afterwards.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                FlexLink.LOGGER.d(TAG, "P2P广播数据 " + key + "=" + bundle.get(key));
            }
        }

        String action = intent.getAction();
        // A broadcast without an action stops here, after logging.
        if (action == null) {
            return;
        }
        switch (action) {
            case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION:
                //连接状态发生改变
                WifiP2pInfo wifiP2pInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
                // getParcelableExtra returns null when an extra is absent, so either argument
                // passed to the listener may be null.
                WifiP2pGroup p2pGroupInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);
                if (eventListener != null) {
                    eventListener.onP2pConnectionChanged(wifiP2pInfo, p2pGroupInfo);
                }

                break;

            case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION:
                // 表明Wifi P2P已启用或已禁用,用于这个设备
                int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, 0);
                // The fallback value 0, used when the extra is missing, matches neither the
                // ENABLED nor the DISABLED constant. Such a broadcast, and any other state value,
                // triggers no callback.
                if (eventListener != null) {
                    if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                        FlexLink.LOGGER.i(TAG, "P2P功能可用");
                        eventListener.onP2pStateChanged(true);
                    } else if (state == WifiP2pManager.WIFI_P2P_STATE_DISABLED) {
                        FlexLink.LOGGER.i(TAG, "P2P功能不可用");
                        eventListener.onP2pStateChanged(false);
                    }
                }
                break;

            default:
                // Actions other than the two above are only logged.
                break;
        }
    }

    /**
     * P2P广播接受器的回调
     */
    public interface EventListener {
        /**
         * P2P功能状态的变化
         *
         * @param enable 当前P2P功能是否可用
         */
        void onP2pStateChanged(boolean enable);

        /**
         * P2P连接状态的变化，结果可以是组建服务器、加入连接或者断开
         *
         * @param wifiP2pInfo   表示是否连接群主、群主地址
         * @param p2pGroupInfo  表示连接的组信息，当前组cluster成员、群主地址、网络热点的SSID和密码
         */
        void onP2pConnectionChanged(WifiP2pInfo wifiP2pInfo, WifiP2pGroup p2pGroupInfo);
    }
}
