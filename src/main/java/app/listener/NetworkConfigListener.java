package app.listener;

/**
 * The elevator settings menu and the setting pages it opens.
 */
public interface NetworkConfigListener {
    /**
     * Two methods, so the listener cannot be written as a lambda.
     */
    void onSettingClick(int position);

    void onClose();
}
