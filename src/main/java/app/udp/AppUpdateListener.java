package app.udp;

/**
 * Single-method callback; only the new boolean state is passed.
 */
public interface AppUpdateListener {

    void onStateChanged(boolean bool);

}
