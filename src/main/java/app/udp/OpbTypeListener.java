package app.udp;

/**
 * Single-method callback; the flag tells whether only the camera is selected.
 */
public interface OpbTypeListener {

    void onSwitchChanged(boolean onlyCamera);
}
