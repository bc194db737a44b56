package app.udp;

/**
 * Result of the name and network setting (reply 0x12): true on success.
 */
public interface DeviceNameListener {
    /**
     * Single method, so the listener can be given as a lambda.
     */
    void onDeviceNameUpdated(boolean success);
}
