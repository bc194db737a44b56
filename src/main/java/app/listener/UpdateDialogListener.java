package app.listener;

/**
 * The bottom button of the update progress dialog: finish once completed, retry once failed.
 */
public interface UpdateDialogListener {
    /**
     * Two methods, so the listener cannot be written as a lambda.
     */
    void onCompleted();

    void onRetry();
}
