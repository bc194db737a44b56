package app.udp;

/**
 * Result of the volume setting (reply 0x13): true on success.
 */
public interface VolumeListener {

    void onVolumeUpdated(boolean success);
}
