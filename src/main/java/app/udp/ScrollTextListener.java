package app.udp;

/**
 * Result of the scrolling text setting (reply 0x15): true on success.
 */
public interface ScrollTextListener {
    /**
     * Single method, so the listener can be given as a lambda.
     */
    void onScrollTextUpdated(boolean success);
}
