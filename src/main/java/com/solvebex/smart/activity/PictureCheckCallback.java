/*
 * Receives the copy result from the background task and, only on success, posts the FTP
 * announcement for the stored path back to the main thread.
 */
package com.solvebex.smart.activity;

class PictureCheckCallback implements DisplayPicturesUpdateActivity.ResultCallback {
    final DisplayPicturesUpdateActivity activity;
    final String path;

    PictureCheckCallback(DisplayPicturesUpdateActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onResult(boolean success) {
        if (!success) {
            return;
        }

        activity.binding.getRoot().post((Runnable)new SetupRetryRunnable(PictureCheckCallback.this));
    }
}
