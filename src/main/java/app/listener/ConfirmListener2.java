/*
 * Pairs a confirm callback with a cancel callback, for prompts that offer both.
 */
package app.listener;

public interface ConfirmListener2 {
    void onConfirm();

    void onCancel();
}
