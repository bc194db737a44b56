package com.solvebex.flexlink.p2p;

import java.util.function.Consumer;

import emitter.P2pSingleEmitter;

public final class P2pIntegerConsumer implements Consumer {
    public final P2pSingleEmitter callback;

    public P2pIntegerConsumer(P2pSingleEmitter emitter) {
        this.callback = emitter;
    }

    @Override
    public final void accept(Object obj) {
        // Cast throws ClassCastException if anything other than an Integer is passed to the raw
        // Consumer.
        this.callback.emit((Integer) obj);
    }
}
