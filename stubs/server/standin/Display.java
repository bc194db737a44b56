/*
 * Stand-in for an elevator media display on the LAN: the UDP protocol of app.udp on port 9101.
 * It listens on 127.0.0.255, the broadcast address that the app computes for a phone whose Wi-Fi
 * address is 127.0.0.1, so its replies come from there and the app's later commands go there. It
 * answers each command to the app's port 9101, keeps what it was told (name, network, volume,
 * text, sleep, floors, OPB mode), and fetches each uploaded file from the app's FTP server before
 * it reports the upload.
 */
package standin;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class Display {
    public static final String ADDRESS = "127.0.0.255";

    public String name = "Lobby display";
    public String deviceId = "D0001";
    public String version = "1.2.3";
    public String pictureSize = "1080x1920";
    public String logoSize = "400x200";
    /** When set, every command is answered with a failure. */
    public volatile boolean failing;

    public volatile int volume = -1;
    public volatile String scrollText;
    public volatile int sleep = -1;
    public volatile int opbMode = -1;
    /** Static network as {ip, mask, gateway, dns1, dns2}, or null for DHCP. */
    public volatile String[] network;
    /** Floors as "physical:encode:name". */
    public final List<String> floors = new ArrayList<>();
    /** Files fetched over FTP, by name. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Every command byte received, in order. */
    public final BlockingQueue<Integer> commands = new LinkedBlockingQueue<>();

    private final DatagramSocket socket;

    public Display() throws IOException {
        socket = new DatagramSocket(null);
        socket.setReuseAddress(true);
        socket.bind(new InetSocketAddress(ADDRESS, 9101));
        Thread thread = new Thread(this::serve, "Display");
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        socket.close();
    }

    private void serve() {
        byte[] buffer = new byte[2048];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(packet);
                byte[] frame = Arrays.copyOf(packet.getData(), packet.getLength());
                if (frame.length >= 8 && frame[0] == 'L' && frame[1] == 'D' && frame[2] == 1) {
                    byte[] reply = answer(frame[7] & 0xff, frame);
                    if (reply != null) {
                        socket.send(new DatagramPacket(reply, reply.length, packet.getAddress(), 9101));
                    }
                    commands.add(frame[7] & 0xff);
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String text(byte[] frame, int from, int length) {
        int end = from;
        while (end < from + length && end < frame.length && frame[end] != 0) {
            end++;
        }
        return new String(frame, from, end - from, StandardCharsets.UTF_8);
    }

    private static void put(byte[] frame, int at, String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, frame, at, bytes.length);
    }

    private static byte[] frame(int cmd, int size) {
        byte[] frame = new byte[size];
        frame[0] = 'L';
        frame[1] = 'D';
        frame[2] = 1;
        int length = size - 7;
        frame[3] = (byte) (length >>> 24);
        frame[4] = (byte) (length >>> 16);
        frame[5] = (byte) (length >>> 8);
        frame[6] = (byte) length;
        frame[7] = (byte) cmd;
        return frame;
    }

    /** The 162-byte 0x11 reply to the discovery probe, as a display builds it. */
    public static byte[] searchReply(String name, String ip, String deviceId, String version, boolean staticNetwork) {
        byte[] reply = frame(0x11, 162);
        byte[] mac = {0x02, 0x00, 0x00, 0x00, 0x00, 0x01};
        System.arraycopy(mac, 0, reply, 8, 6);
        put(reply, 14, name);
        put(reply, 44, ip);
        put(reply, 59, "255.255.255.0");
        put(reply, 74, "127.0.0.1");
        put(reply, 89, "127.0.0.1");
        put(reply, 104, "127.0.0.1");
        reply[119] = (byte) (staticNetwork ? 1 : 0);
        put(reply, 120, deviceId);
        put(reply, 152, version);
        return reply;
    }

    /** A result: flag 1 is success, except for uploads (0x70, 0x71), where it is 0. */
    private byte[] result(int cmd, boolean ok) {
        byte[] frame = frame(cmd | 0x10, 9);
        boolean zeroIsOk = cmd == 0x60 || cmd == 0x61;
        frame[8] = (byte) (ok != zeroIsOk ? 1 : 0);
        return frame;
    }

    private byte[] answer(int cmd, byte[] frame) {
        switch (cmd) {
            case 0x01:
                return searchReply(name, ADDRESS, deviceId, version, network != null);
            case 0x02:
                if (!failing) {
                    network = frame[8] == 0 ? null : new String[]{text(frame, 10, 15), text(frame, 40, 15),
                            text(frame, 25, 15), text(frame, 55, 15), text(frame, 70, 15)};
                    if (frame[9] == 1) {
                        name = text(frame, 85, 30);
                    }
                }
                return result(cmd, !failing);
            case 0x03:
                volume = failing ? volume : frame[8];
                return result(cmd, !failing);
            case 0x04:
                opbMode = failing ? opbMode : frame[8];
                return result(cmd, !failing);
            case 0x05:
                scrollText = failing ? scrollText : text(frame, 8, 200);
                return result(cmd, !failing);
            case 0x08:
                sleep = failing ? sleep : frame[8];
                return result(cmd, !failing);
            case 0x0B:
                if (!failing) {
                    floors.clear();
                    for (int i = 0; i < frame[8]; i++) {
                        int at = 9 + 9 * i;
                        floors.add(frame[at] + ":" + text(frame, at + 1, 4) + ":" + text(frame, at + 5, 4));
                    }
                }
                return result(cmd, !failing);
            case 0x20: {
                byte[] reply = frame(0x30, 30);
                reply[8] = 1;
                put(reply, 9, pictureSize);
                reply[19] = 2;
                put(reply, 20, logoSize);
                return reply;
            }
            case 0x60:
            case 0x61:
                return result(cmd, !failing && fetch(text(frame, 9, 100), text(frame, 109, 30),
                        text(frame, 139, 10), text(frame, 149, 10)));
            default:
                return null;
        }
    }

    /** Fetches ftpUrl/fileName with the packet's credentials, as the display does before it shows the file. */
    private boolean fetch(String ftpUrl, String fileName, String user, String password) {
        URI uri = URI.create(ftpUrl);
        FTPClient ftp = new FTPClient();
        try {
            ftp.connect(InetAddress.getByName(uri.getHost()), uri.getPort());
            if (!ftp.login(user, password)) {
                return false;
            }
            ftp.enterLocalPassiveMode();
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!ftp.retrieveFile(fileName, out)) {
                return false;
            }
            files.put(fileName, out.toByteArray());
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                ftp.disconnect();
            } catch (IOException ignored) {
            }
        }
    }
}
