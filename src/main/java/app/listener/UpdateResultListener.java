/*
 * Reports the floor code text entered for the item at position.
 */
package app.listener;

public interface UpdateResultListener {
    void onFloorEncodeEntered(int position, String text);
}
