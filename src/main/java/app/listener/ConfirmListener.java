/*
 * Single callback for a confirm action, with no arguments or result.
 */
package app.listener;

public interface ConfirmListener {
    void onConfirm();
}
