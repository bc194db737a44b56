/*
 * Adapts a Consumer callback: each accepted object is cast to ConfirmDialog and passed, with the
 * stored fragment, to the static FloorCountFragment.handleConfirm.
 */
package com.solvebex.smart.fragment;

import java.util.function.Consumer;

import app.ui.dialog.ConfirmDialog;

/**
 * 将确认对话框转交给 FloorCountFragment 处理
 */
public final class ForwardingConsumer implements Consumer {
    public final FloorCountFragment receiver;

    public ForwardingConsumer(FloorCountFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void accept(Object obj) {
        FloorCountFragment.handleConfirm(receiver, (ConfirmDialog) obj);

    }
}
