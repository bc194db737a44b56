package app.udp;

/**
 * Single-method callback reporting the new online state.
 */
public interface VolumeListener {

    void onOnlineChanged(boolean isOnline);
}
