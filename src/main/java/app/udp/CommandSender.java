package app.udp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.log.Logger;

/**
 * Sends run on one background thread, so send never blocks the caller and packets go out in call
 * order.
 */
public class CommandSender {

    private String address;
    private Executor executor;
    private boolean broadcast;

    public void send(final byte[] bytes) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Each packet uses a new socket, closed whether or not the send succeeds, and the
                // address is resolved on the worker thread. IO errors are only printed and never
                // reach the caller.
                try (DatagramSocket datagramSocket = new DatagramSocket()) {
                    datagramSocket.setBroadcast(broadcast);
                    InetAddress serverAddress = InetAddress.getByName(address);

                    // Always sends to port 9101. The array is not copied, so changing it before
                    // the task runs changes what is sent.
                    DatagramPacket datagramPacket = new DatagramPacket(bytes,
                            bytes.length,
                            serverAddress,
                            9101);

                    Logger.log("Udp send message: %s, length %d", Arrays.toString(bytes), bytes.length);
                    datagramSocket.send(datagramPacket);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * @param address   目标IP地址
     */
    public CommandSender(String address) {
        this.address = address;
        this.broadcast = false;
        Logger.log("udp client ip is %s", address);
        executor = Executors.newSingleThreadExecutor();
    }

    /**
     * @param address   目标IP地址
     * @param broadcast 是否为广播
     */
    public CommandSender(String address, boolean broadcast) {
        this.address = address;
        this.broadcast = broadcast;
        Logger.log("udp client ip is %s", address);
        executor = Executors.newSingleThreadExecutor();
    }
}
