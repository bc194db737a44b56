/*
 * Positive-button action of the wrong-file dialog: accept casts its argument to ConfirmDialog and
 * passes it, with the held callback, to FilePickResultCallback.confirmFromDialog.
 */
package com.solvebex.smart.fragment;

import java.util.function.Consumer;

import app.ui.dialog.ConfirmDialog;

public final class OpenPickerConsumer implements Consumer {
    public final FilePickResultCallback callback;

    public OpenPickerConsumer(FilePickResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object consumer) {
        FilePickResultCallback.confirmFromDialog(callback, (ConfirmDialog) consumer);
    }
}
