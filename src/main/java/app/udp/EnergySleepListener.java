package app.udp;

/**
 * Single-method callback reporting the new active state.
 */
public interface EnergySleepListener {

    void onActiveChanged(boolean isActive);
}
