package app.udp;

/**
 * Result of an app update (reply 0x70): true on success.
 */
public interface AppUpdateListener {

    void onAppUpdateResult(boolean success);

}
