package app.udp;

/**
 * Result of a file sent to the display (reply 0x71): true on success.
 */
public interface DisplayListener {

    void onDisplayUpdated(boolean success);

}
