package app.listener;

/**
 * The answer to a bind status dialog: its state and which button was pressed.
 */
public interface ElevatorCallback {
    /**
     * Single method, so the callback can be given as a lambda.
     */
    void onResult(int state, boolean positive);
}
