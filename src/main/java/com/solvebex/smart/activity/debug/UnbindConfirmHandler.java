/*
 * Confirmation listener for the unbind choice dialog: on confirm, it runs BindActivity's unbind
 * with unbindType 1.
 */
package com.solvebex.smart.activity.debug;

import app.listener.ConfirmListener;

class UnbindConfirmHandler implements ConfirmListener {
    final BindActivity activity;

    UnbindConfirmHandler(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.unbindType = 1;
        activity.unbindDevice();
    }
}
