/*
 * Callback receiving a source address, a byte array and a length.
 */
package app.udp;

public interface UdpListener {

    void onDataReceived(String address, byte[] bytes, int length);
}
