/*
 * Runs on the main thread after a successful copy: it sets the progress dialog to setup, then
 * announces the stored path through sendFtpUpdate.
 */
package com.solvebex.smart.activity;

import app.ui.dialog.UpdateProgressDialog;

class SetupRetryRunnable implements Runnable {
    final PictureCheckCallback callback;

    SetupRetryRunnable(PictureCheckCallback pictureCheckCallback) {
        this.callback = pictureCheckCallback;
    }

    @Override
    public void run() {
        callback.activity.progressDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);
        callback.activity.sendFtpUpdate(callback.path);
    }
}
