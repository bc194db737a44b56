/*
 * Takes CheckVideoTask's copy result on the worker thread and, only on success, posts
 * SetupAndUploadRunnable to the activity's root view so the device notice runs on the UI thread.
 */
package com.solvebex.smart.activity;

class UploadResultListener implements DisplayVideosUpdateActivity.UploadResultCallback {

    final DisplayVideosUpdateActivity activity;
    final String path;

    UploadResultListener(DisplayVideosUpdateActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onResult(boolean result) {
        if (result) {
            // 需要在UI线程更新UI，将本段逻辑调用放到主线程执行
            activity.binding.getRoot().post(new SetupAndUploadRunnable(this));
        }
    }
}
