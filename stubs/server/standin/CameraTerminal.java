/*
 * Stand-in for an elevator camera terminal: the project's own FlexServer on 127.0.0.1 answering
 * the FlexLink actions the app sends ("bind", "snapshot", "getAlarmConfig", "setAlarmConfig"),
 * and the DNS-SD TXT record it announces over Wi-Fi Direct (see WifiDirect).
 */
package standin;

import com.solvebex.flexlink.net.FlexServer;
import com.solvebex.flexlink.protocol.FlexRequest;
import com.solvebex.flexlink.protocol.FlexResponse;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.netty.channel.Channel;

public class CameraTerminal {
    public final String deviceId = "CAM-0001";
    public final String deviceAddress = "02:00:00:00:00:0c";
    public final String name = "Lift camera";
    /** The camera's current picture, sent for "bind" and "snapshot". */
    public byte[] picture = new byte[0];
    /** The alarm configuration (detection areas) as JSON. */
    public volatile String alarmConfig = "{}";
    /** The serial number and device id that "bind" gave it. */
    public volatile String boundSerialNumber;
    public volatile String boundDeviceId;
    public final List<String> actions = new CopyOnWriteArrayList<>();

    private final FlexServer server = new FlexServer();
    private int port;

    public CameraTerminal start() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server.addEventListener(new FlexServer.EventListener() {
            @Override
            public void onRequest(Channel channel, FlexRequest request) {
                // the answer is written on the main looper; a phone gone by then misses it
                server.responseRx(channel, answer(request)).onErrorComplete().subscribe();
            }

            @Override
            public void onStopped() {
            }
        });
        server.startRx(port).blockingAwait();
        WifiDirect.inRange(this);
        return this;
    }

    public void stop() {
        WifiDirect.outOfRange(this);
        server.stopRx().blockingAwait();
    }

    private static String text(FlexRequest request, String key) {
        return request.getPayloads().containsKey(key) ? request.getPayloads().get(key).getValueAsString() : null;
    }

    private FlexResponse answer(FlexRequest request) {
        actions.add(request.getAction());
        FlexResponse.Builder response = FlexResponse.builder().request(request).responseCode(200);
        switch (request.getAction()) {
            case "bind":
                boundDeviceId = text(request, "deviceId");
                boundSerialNumber = text(request, "sn");
                return response.addPayload("picture", picture).build();
            case "snapshot":
                return response.addPayload("picture", picture).build();
            case "getAlarmConfig":
                return response.addPayload("config", alarmConfig).build();
            case "setAlarmConfig":
                alarmConfig = text(request, "config");
                return response.build();
            default:
                return response.responseCode(404).build();
        }
    }

    /** What the terminal announces as the group owner of its Wi-Fi Direct group. */
    Map<String, String> txtRecord() {
        Map<String, String> record = new HashMap<>();
        record.put("_s", deviceId);
        record.put("_n", name);
        record.put("_p", String.valueOf(port));
        record.put("_w", "DIRECT-cam");
        record.put("_a", "camera-pass");
        record.put("_g", "127.0.0.1");
        record.put("_on", "true");
        return record;
    }
}
