/*
 * Button callback for the confirm dialog. It forwards the clicked dialog to
 * FirmwareUpdateFragment.onConfirmed, together with the fragment it was built with.
 */
package com.solvebex.smart.fragment;


import java.util.function.Consumer;

import app.ui.dialog.ConfirmDialog;

public final class ConfirmDialogConsumer implements Consumer {
    public final FirmwareUpdateFragment fragment;

    public ConfirmDialogConsumer(FirmwareUpdateFragment firmwareUpdateFragment) {
        this.fragment = firmwareUpdateFragment;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The argument is cast to ConfirmDialog, so any other type throws ClassCastException.
        FirmwareUpdateFragment.onConfirmed(this.fragment, (ConfirmDialog) obj);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
