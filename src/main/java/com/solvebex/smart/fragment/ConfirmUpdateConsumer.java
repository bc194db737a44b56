/*
 * Adapts the firmware confirm dialog's positive button to FirmwareUpdateFragment2: accept casts
 * its argument to ConfirmDialog and hands both to handleConfirm.
 */
package com.solvebex.smart.fragment;

import java.util.function.Consumer;

import app.ui.dialog.ConfirmDialog;

public final class ConfirmUpdateConsumer implements Consumer {
    public final FirmwareUpdateFragment2 owner;

    public ConfirmUpdateConsumer(FirmwareUpdateFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object consumer) {
        FirmwareUpdateFragment2.handleConfirm(owner, (ConfirmDialog) consumer);
    }
}
