package app.udp;

/**
 * Result of the energy sleep setting (reply 0x18): true on success.
 */
public interface EnergySleepListener {

    void onEnergySleepUpdated(boolean success);
}
