package app.udp;

/**
 * Result of the floor settings (reply 0x1B): true on success.
 */
public interface FloorEditListener {

    void onFloorSettingsUpdated(boolean success);
}
