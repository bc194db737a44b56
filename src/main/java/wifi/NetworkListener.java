package wifi;

/**
 * Wi-Fi state as the display search needs it; event 1 means Wi-Fi is usable again.
 */
public interface NetworkListener {
    void onWlanClosed();

    void onNetworkEvent(int event);
}
