/*
 * Runs on the UI thread after a successful copy, marking the dialog as setting up and asking the
 * device to fetch the file through uploadFile with the listener's path.
 */
package com.solvebex.smart.activity;

import app.ui.dialog.UpdateProgressDialog;

class SetupAndUploadRunnable implements Runnable {

    final UploadResultListener uploadResultListener;

    SetupAndUploadRunnable(UploadResultListener runnable1) {
        this.uploadResultListener = runnable1;
    }

    @Override
    public void run() {
        // 处理完毕，设备设置中
        uploadResultListener.activity.updateDialog.setState(UpdateProgressDialog.UpdateState2.stateSetup);
        // 通知设备下载文件
        uploadResultListener.activity.uploadFile(uploadResultListener.path);
    }
}
