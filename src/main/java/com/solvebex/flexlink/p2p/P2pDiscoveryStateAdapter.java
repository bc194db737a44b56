package com.solvebex.flexlink.p2p;

import android.net.wifi.p2p.WifiP2pManager;

import emitter.P2pSingleEmitter;

/**
 * P2p 发现状态监听器适配器
 */
public final class P2pDiscoveryStateAdapter implements WifiP2pManager.DiscoveryStateListener {
    public final P2pSingleEmitter callback;

    public P2pDiscoveryStateAdapter(P2pSingleEmitter emitter) {
        this.callback = emitter;
    }

    @Override
    public final void onDiscoveryStateAvailable(int discoveryState) {
        this.callback.emit(discoveryState);
    }
}
