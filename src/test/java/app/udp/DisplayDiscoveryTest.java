package app.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvebex.smart.model.UdpDeviceInfo;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import standin.Display;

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

    @Test
    public void searchReplyReachesListenerWithItsFields() {
        UdpMessageDispatcher.getInstance().addSearchDeviceListener(listener);
        byte[] frame = Display.searchReply("Lift A-3", "192.168.1.50", "DEV0001", "1.2.3", true);

        UdpMessageDispatcher.getInstance().onDataReceived("192.168.1.50", frame, frame.length);

        assertEquals(1, found.size());
        UdpDeviceInfo info = found.get(0);
        assertEquals("Lift A-3", info.getDeviceName());
        assertEquals("192.168.1.50", info.getIpAddress());
        assertEquals("255.255.255.0", info.getMaskAddress());
        assertEquals("DEV0001", info.getDeviceId());
        assertEquals("1.2.3", info.getVersion());
        assertEquals(1, info.getIpType());
        assertEquals("02:00:00:00:00:01", info.getMacAddress());
        assertEquals("192.168.1.50", info.getSenderIp());
    }

    @Test
    public void malformedReplyIsDropped() {
        UdpMessageDispatcher.getInstance().addSearchDeviceListener(listener);
        byte[] wrongMagic = Display.searchReply("A", "10.0.0.2", "D1", "1", false);
        wrongMagic[1] = 'X';
        byte[] wrongLength = Display.searchReply("A", "10.0.0.2", "D1", "1", false);
        wrongLength[6] = (byte) 154;

        UdpMessageDispatcher.getInstance().onDataReceived("10.0.0.2", wrongMagic, wrongMagic.length);
        UdpMessageDispatcher.getInstance().onDataReceived("10.0.0.2", wrongLength, wrongLength.length);
        UdpMessageDispatcher.getInstance().onDataReceived("10.0.0.2", Display.searchReply("A", "10.0.0.2", "D1", "1", false), 150);

        assertTrue(found.isEmpty());
    }
}
