package app.udp;

/**
 * Single-method callback reporting whether the connection is now ok.
 */
public interface FloorEditListener {

    void onConnectionChanged(boolean isOk);
}
