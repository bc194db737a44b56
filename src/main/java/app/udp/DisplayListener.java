package app.udp;

/**
 * Single-method callback reporting whether the display is now on.
 */
public interface DisplayListener {

    void onToggled(boolean isOn);

}
