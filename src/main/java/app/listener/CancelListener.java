/*
 * Single callback for a cancel action, taking and returning nothing.
 */
package app.listener;

public interface CancelListener {
    void onCancel();
}
