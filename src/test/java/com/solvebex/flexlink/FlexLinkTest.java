package com.solvebex.flexlink;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvebex.flexlink.net.FlexClient;
import com.solvebex.flexlink.net.FlexServer;
import com.solvebex.flexlink.protocol.FlexRequest;
import com.solvebex.flexlink.protocol.FlexResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import io.netty.channel.Channel;
import io.reactivex.rxjava3.observers.TestObserver;

/**
 * A camera terminal's FlexServer and the phone's FlexClient talk FlexLink over TCP.
 */
@RunWith(RobolectricTestRunner.class)
public class FlexLinkTest {
    private final FlexServer server = new FlexServer();
    private final FlexClient client = new FlexClient();

    @After
    public void tearDown() {
        client.stopRx().blockingAwait();
        server.stopRx().blockingAwait();
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private FlexResponse exchange(FlexRequest request) throws Exception {
        int port = freePort();
        server.addEventListener(new FlexServer.EventListener() {
            @Override
            public void onRequest(Channel channel, FlexRequest received) {
                if (received.getAction().equals("fail")) {
                    throw new IllegalStateException("no such action");
                }
                server.responseRx(channel, FlexResponse.builder().request(received).responseCode(201)
                        .addPayload("text", received.getPayloads().get("text").getValueAsString() + "!")
                        .addPayload("bytes", received.getPayloads().get("bytes").getValueAsBytes())
                        .build()).subscribe();
            }

            @Override
            public void onStopped() {
            }
        });
        server.startRx(port).blockingAwait();
        client.startRx(InetAddress.getByName("127.0.0.1"), port).blockingAwait();
        TestObserver<FlexResponse> observer = client.requestRx(request).test();
        // the server writes its replies on the main thread
        for (int i = 0; i < 1000 && observer.values().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            observer.await(10, TimeUnit.MILLISECONDS);
        }
        observer.assertNoErrors();
        return observer.values().get(0);
    }

    @Test
    public void requestGetsItsResponseWithPayloads() throws Exception {
        FlexRequest request = FlexRequest.builder().action("snapshot")
                .addPayload("text", "hello").addPayload("bytes", new byte[]{1, 2, 3, (byte) 0xff}).build();

        FlexResponse response = exchange(request);

        assertEquals(request.getTaskId(), response.getTaskId());
        assertEquals("snapshot", response.getAction());
        assertEquals(201, response.getResponseCode());
        assertEquals("hello!", response.getPayloads().get("text").getValueAsString());
        assertArrayEquals(new byte[]{1, 2, 3, (byte) 0xff}, response.getPayloads().get("bytes").getValueAsBytes());
    }

    /** Frames are built in pooled buffers, which start at an offset of their backing array. */
    @Test
    public void longPayloadsArriveIntact() throws Exception {
        String text = "{\"areas\":\"" + "0123456789".repeat(60) + "\"}";
        FlexRequest request = FlexRequest.builder().action("getAlarmConfig").addPayload("text", text)
                .addPayload("bytes", new byte[2048]).build();

        FlexResponse response = exchange(request);

        assertEquals(text + "!", response.getPayloads().get("text").getValueAsString());
        assertArrayEquals(new byte[2048], response.getPayloads().get("bytes").getValueAsBytes());
    }

    @Test
    public void failingListenerAnswersWithError() throws Exception {
        FlexRequest request = FlexRequest.builder().action("fail").addPayload("text", "x").build();

        FlexResponse response = exchange(request);

        assertEquals(request.getTaskId(), response.getTaskId());
        assertEquals(500, response.getResponseCode());
    }

    @Test
    public void aRequestLeftWithoutReplyFailsWhenTheClientStops() throws Exception {
        int port = freePort();
        CountDownLatch received = new CountDownLatch(1);
        server.addEventListener(new FlexServer.EventListener() {
            @Override
            public void onRequest(Channel channel, FlexRequest request) {
                received.countDown();
            }

            @Override
            public void onStopped() {
            }
        });
        server.startRx(port).blockingAwait();
        client.startRx(InetAddress.getByName("127.0.0.1"), port).blockingAwait();
        TestObserver<FlexResponse> observer = client.requestRx(FlexRequest.builder().action("snapshot").build()).test();
        assertTrue(received.await(5, TimeUnit.SECONDS));

        client.stopRx().blockingAwait();

        observer.await(5, TimeUnit.SECONDS);
        observer.assertError(IllegalStateException.class);
    }
}
