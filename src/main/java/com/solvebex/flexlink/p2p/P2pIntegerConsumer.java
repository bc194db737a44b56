/*
 * Bridges a Java Consumer into an RxJava Single, completing the held emitter with the Integer it
 * receives.
 */
package com.solvebex.flexlink.p2p;

import java.util.function.Consumer;

import io.reactivex.rxjava3.core.SingleEmitter;

public final class P2pIntegerConsumer implements Consumer {
    public final SingleEmitter callback;

    public P2pIntegerConsumer(SingleEmitter emitter) {
        this.callback = emitter;
    }

    /**
     * A non-Integer argument throws ClassCastException before the emitter is reached.
     */
    @Override
    public final void accept(Object obj) {
        this.callback.onSuccess((Integer) obj);
    }
}
