package app.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvebex.smart.model.UdpDeviceInfo;

import org.junit.After;
import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A display answers the discovery probe with a 0x11 frame; the dispatcher parses it for the
 * screens that listen.
 */
public class DisplayDiscoveryTest {
    private final List<UdpDeviceInfo> found = new ArrayList<>();
    private final SearchDeviceListener listener = found::add;

    @After
    public void tearDown() {
        UdpMessageDispatcher.getInstance().removeSearchDeviceListener(listener);
    }

    /** The 162-byte reply as a display builds it. */
    static byte[] searchReply(String name, String ip, String deviceId, String version) {
        byte[] frame = new byte[162];
        frame[0] = 'L';
        frame[1] = 'D';
        frame[2] = 0x01;
        frame[6] = (byte) 155;
        frame[7] = 0x11;
        byte[] mac = {0x0a, 0x1b, 0x2c, 0x3d, 0x4e, 0x5f};
        System.arraycopy(mac, 0, frame, 8, 6);
        put(frame, 14, name);
        put(frame, 44, ip);
        put(frame, 59, "255.255.255.0");
        put(frame, 74, "192.168.1.1");
        put(frame, 89, "8.8.8.8");
        put(frame, 104, "8.8.4.4");
        frame[119] = 1;
        put(frame, 120, deviceId);
        put(frame, 152, version);
        return frame;
    }

    private static void put(byte[] frame, int offset, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, frame, offset, bytes.length);
    }

    @Test
    public void searchReplyReachesListenerWithItsFields() {
        UdpMessageDispatcher.getInstance().addSearchDeviceListener(listener);
        byte[] frame = searchReply("Lift A-3", "192.168.1.50", "DEV0001", "1.2.3");

        UdpMessageDispatcher.getInstance().onDataReceived("192.168.1.50", frame, frame.length);

        assertEquals(1, found.size());
        UdpDeviceInfo info = found.get(0);
        assertEquals("Lift A-3", info.getDeviceName());
        assertEquals("192.168.1.50", info.getIpAddress());
        assertEquals("255.255.255.0", info.getMaskAddress());
        assertEquals("DEV0001", info.getDeviceId());
        assertEquals("1.2.3", info.getVersion());
        assertEquals(1, info.getIpType());
        assertEquals("0a:1b:2c:3d:4e:5f", info.getMacAddress());
        assertEquals("192.168.1.50", info.getSenderIp());
    }

    @Test
    public void malformedReplyIsDropped() {
        UdpMessageDispatcher.getInstance().addSearchDeviceListener(listener);
        byte[] wrongMagic = searchReply("A", "10.0.0.2", "D1", "1");
        wrongMagic[1] = 'X';
        byte[] wrongLength = searchReply("A", "10.0.0.2", "D1", "1");
        wrongLength[6] = (byte) 154;

        UdpMessageDispatcher.getInstance().onDataReceived("10.0.0.2", wrongMagic, wrongMagic.length);
        UdpMessageDispatcher.getInstance().onDataReceived("10.0.0.2", wrongLength, wrongLength.length);
        UdpMessageDispatcher.getInstance().onDataReceived("10.0.0.2", searchReply("A", "10.0.0.2", "D1", "1"), 150);

        assertTrue(found.isEmpty());
    }
}
