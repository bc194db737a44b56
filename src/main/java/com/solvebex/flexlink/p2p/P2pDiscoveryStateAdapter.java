/*
 * Bridges Wi-Fi P2P discovery-state callbacks into an RxJava Single by completing the held emitter
 * with the reported state.
 */
package com.solvebex.flexlink.p2p;

import android.net.wifi.p2p.WifiP2pManager;

import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * P2p 发现状态监听器适配器
 */
public final class P2pDiscoveryStateAdapter implements WifiP2pManager.DiscoveryStateListener {
    public final SingleEmitter callback;

    public P2pDiscoveryStateAdapter(SingleEmitter emitter) {
        this.callback = emitter;
    }

    /**
     * The int is boxed, and a Single keeps only its first success.
     */
    @Override
    public final void onDiscoveryStateAvailable(int discoveryState) {
        this.callback.onSuccess(discoveryState);
    }
}
