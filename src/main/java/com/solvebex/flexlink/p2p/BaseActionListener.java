/*
 * No-op WifiP2pManager.ActionListener, so subclasses override only the callback they need.
 */
package com.solvebex.flexlink.p2p;

import android.net.wifi.p2p.WifiP2pManager;

/**
 * WifiP2pManager.ActionListener的默认空实现
 */
public abstract class BaseActionListener implements WifiP2pManager.ActionListener {

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(int reason) {
    }
}
