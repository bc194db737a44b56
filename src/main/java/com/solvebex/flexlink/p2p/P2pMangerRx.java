package com.solvebex.flexlink.p2p;

import a0.d_2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pServiceInfo;
import android.net.wifi.p2p.nsd.WifiP2pServiceRequest;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.solvebex.flexlink.FlexLink;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import lombok.Generated;

import m6.b_2;
import m6.j_2;
import m6.u_2;

public final class P2pMangerRx {

    private static final String TAG = "P2pMangerRx";

    @Generated
    private P2pMangerRx() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static b_2 addLocalServiceRx(WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pServiceInfo servInfo) {
        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "addLocalService start");
            manager.addLocalService(channel, servInfo, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.a();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "addLocalService"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "addLocalService success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "addLocalService failure", throwable));
    }

    public static b_2 addServiceRequestRx(WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pServiceRequest request) {
        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "addServiceRequest start");
            manager.addServiceRequest(channel, request, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.a();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "addServiceRequest"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "addServiceRequest success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "addServiceRequest failure", throwable));
    }

    public static b_2 cancelConnectRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "cancelConnect start");
            manager.cancelConnect(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.a();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "cancelConnect"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "cancelConnect success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "cancelConnect failure", throwable));
    }

    public static b_2 clearLocalServicesRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "clearLocalServices start");
            manager.clearLocalServices(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.a();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "clearLocalServices"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "clearLocalServices success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "clearLocalServices failure", throwable));
    }

    public static b_2 clearServiceRequestsRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "clearServiceRequests start");
            manager.clearServiceRequests(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.a();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "clearServiceRequests"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "clearServiceRequests success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "clearServiceRequests failure", throwable));
    }

    public static u_2<d_2> connectRx(Context context, WifiP2pManager manager,
            WifiP2pManager.Channel channel, WifiP2pConfig config) {

        // Track the receiver to unregister it later
        AtomicReference<BroadcastReceiver> receiverRef = new AtomicReference<>();

        return u_2.<d_2>e(emitter -> {
            FlexLink.LOGGER.d(TAG, "connect start");

            // Log the current discovery and listen state
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Integer discoveryState =
                        u_2.<Integer>e(emitterDiscoveryState ->
                                        manager.requestDiscoveryState(channel, emitterDiscoveryState::c))
                                .s(j7.a_2.d())
                                .c();
                Log.i(TAG, "[requestDiscoveryState] " + discoveryState);
            }

            if (Build.VERSION.SDK_INT >= 34) {
                Integer listenState =
                        u_2.<Integer>e(emitterListenState ->
                                        manager.getListenState(channel, Executors.newSingleThreadExecutor(), emitterListenState::c))
                                .s(j7.a_2.d())
                                .c();
                Log.i(TAG, "[getListenState] " + listenState);
            }

            // Check existing connection status (Fast path)
            WifiP2pInfo info = requestConnectionInfoRx(manager, channel)
                    .g()
                    .b();
            WifiP2pGroup group = requestGroupInfoRx(manager, channel)
                    .g()
                    .b();

            if (isDeviceConnected(group, config.deviceAddress)) {
                emitter.c(d_2.a(info, group));
                return;
            }

            AtomicBoolean checkBroadcast = new AtomicBoolean(false);

            // Create receiver to listen for connection changes
            receiverRef.set(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(intent.getAction())) return;
                    if (!checkBroadcast.get()) return;
                    WifiP2pInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
                    WifiP2pGroup group = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);
                    if (isDeviceConnected(group, config.deviceAddress)) {
                        emitter.c(d_2.a(info, group));
                    }
                }
            });

            ContextCompat.registerReceiver(
                    context.getApplicationContext(),
                    receiverRef.get(),
                    new IntentFilter(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION),
                    ContextCompat.RECEIVER_NOT_EXPORTED);

            // Initiate connection
            manager.connect(channel, config, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    checkBroadcast.set(true);
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "connect"));
                }
            });

        }).s(j7.a_2.d())
                .j(result -> FlexLink.LOGGER.d(TAG, "connect success"))
                .h(throwable -> FlexLink.LOGGER.d(TAG, "connect failure", throwable))
                .f(() -> {
                    // Cleanup receiver
                    if (receiverRef.get() != null) {
                        context.getApplicationContext()
                                .unregisterReceiver(receiverRef.get());
                    }
                });
    }

    /**
     * Check whether a device with deviceAddress provided is connected in the p2p group.
     *
     * @param group a p2p group in wifi p2p framework
     * @param deviceAddress a device address
     * @return true if the device with deviceAddress provided is connected
     */
    private static boolean isDeviceConnected(WifiP2pGroup group, String deviceAddress) {
        if (group == null) return false;
        for (WifiP2pDevice d : group.getClientList()) {
            if (d.deviceAddress.equals(deviceAddress)) return true;
        }
        return group.getOwner() != null && group.getOwner().deviceAddress.equals(deviceAddress);
    }

    public static u_2<d_2> createGroupRx(Context context, WifiP2pManager manager,
            WifiP2pManager.Channel channel) {

        AtomicReference<BroadcastReceiver> receiverRef = new AtomicReference<>();

        return u_2.<d_2>e(emitter -> {
            FlexLink.LOGGER.d(TAG, "createGroup start");
            AtomicBoolean checkBroadcast = new AtomicBoolean(false);
            receiverRef.set(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(intent.getAction())) {
                        WifiP2pInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
                        WifiP2pGroup group = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);
                        if (info != null && info.isGroupOwner) {
                            emitter.c(d_2.a(info, group));
                        }
                    }
                }
            });

            ContextCompat.registerReceiver(
                    context.getApplicationContext(),
                    receiverRef.get(),
                    new IntentFilter(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION),
                    ContextCompat.RECEIVER_NOT_EXPORTED);

            manager.createGroup(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    checkBroadcast.set(true);
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "createGroup"));
                }
            });
        }).s(j7.a_2.d())
                .j(result -> FlexLink.LOGGER.d(TAG, "createGroup success"))
                .h(throwable -> FlexLink.LOGGER.d(TAG, "createGroup failure", throwable))
                .f(() -> {
                    if (receiverRef.get() != null) {
                        context.getApplicationContext()
                                .unregisterReceiver(receiverRef.get());
                    }
                });
    }

    public static b_2 discoverPeersRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "discoverPeers start");
            manager.discoverPeers(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.a();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "discoverPeers"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "discoverPeers success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "discoverPeers failure", throwable));
    }

    public static b_2 discoverServicesRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "discoverServices start");
            manager.discoverServices(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.a();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "discoverServices"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "discoverServices success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "discoverServices failure", throwable));
    }

    public static b_2 removeGroupRx(Context context, WifiP2pManager manager,
            WifiP2pManager.Channel channel) {

        AtomicReference<BroadcastReceiver> receiverRef = new AtomicReference<>();

        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "removeGroup start");

            // fast path
            WifiP2pInfo info = requestConnectionInfoRx(manager, channel)
                    .g()
                    .b();
            if (info != null && !info.groupFormed) {
                emitter.a();
                return;
            }

            AtomicBoolean checkBroadcast = new AtomicBoolean(false);
            receiverRef.set(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(intent.getAction())) {
                        if (!checkBroadcast.get()) return;
                        WifiP2pInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
                        if (info != null && !info.groupFormed) {
                            emitter.a();
                        }
                    }
                }
            });

            ContextCompat.registerReceiver(
                    context.getApplicationContext(),
                    receiverRef.get(),
                    new IntentFilter(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
            manager.removeGroup(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    checkBroadcast.set(true);
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "removeGroup"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "removeGroup success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "removeGroup failure", throwable))
                .g(() -> {
                    if (receiverRef.get() != null) {
                        context.getApplicationContext()
                                .unregisterReceiver(receiverRef.get());
                    }
                });
    }

    public static b_2 removeLocalServiceRx(WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pServiceInfo servInfo) {
        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "removeLocalService start");
            manager.removeLocalService(channel, servInfo, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.a();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "removeLocalService"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "removeLocalService success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "removeLocalService failure", throwable));
    }

    public static b_2 removeServiceRequestRx(WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pServiceRequest request) {
        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "removeServiceRequest start");
            manager.removeServiceRequest(channel, request, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.a();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "removeServiceRequest"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "removeServiceRequest success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "removeServiceRequest failure", throwable));
    }

    public static j_2<WifiP2pInfo> requestConnectionInfoRx(WifiP2pManager manager,
            WifiP2pManager.Channel channel) {
        return j_2.<WifiP2pInfo>c(emitter -> {
            FlexLink.LOGGER.d(TAG, "requestConnectionInfo start");
            manager.requestConnectionInfo(channel, info -> {
                if (info != null) {
                    emitter.c(info);
                } else {
                    emitter.a();
                }
            });
        }).l(j7.a_2.d())
                .f(info -> FlexLink.LOGGER.d(TAG, "requestConnectionInfo success " + info))
                .d(() -> FlexLink.LOGGER.d(TAG, "requestConnectionInfo success WifiP2pInfo == null"))
                .e(throwable -> FlexLink.LOGGER.d(TAG, "requestConnectionInfo failure", throwable));
    }

    public static j_2<WifiP2pGroup> requestGroupInfoRx(WifiP2pManager manager,
            WifiP2pManager.Channel channel) {
        return j_2.<WifiP2pGroup>c(emitter -> {
            FlexLink.LOGGER.d(TAG, "requestGroupInfo start");
            manager.requestGroupInfo(channel, group -> {
                if (group != null) {
                    emitter.c(group);
                } else {
                    emitter.a();
                }
            });
        }).l(j7.a_2.d())
                .f(group -> FlexLink.LOGGER.d(TAG, "requestGroupInfo success " + group))
                .d(() -> FlexLink.LOGGER.d(TAG, "requestGroupInfo success WifiP2pGroup == null"))
                .e(throwable -> FlexLink.LOGGER.d(TAG, "requestGroupInfo failure", throwable));
    }

    public static u_2<WifiP2pDeviceList> requestPeersRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return u_2.<WifiP2pDeviceList>e(emitter -> {
            FlexLink.LOGGER.d(TAG, "requestPeers start");
            manager.requestPeers(channel, peers -> emitter.c(peers));
        }).s(j7.a_2.d())
                .j(peers -> FlexLink.LOGGER.d(TAG, "requestPeers success " + peers))
                .h(throwable -> FlexLink.LOGGER.d(TAG, "requestPeers failure", throwable));
    }

    public static b_2 stopPeerDiscoveryRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return b_2.f(emitter -> {
            FlexLink.LOGGER.d(TAG, "stopPeerDiscovery start");
            manager.stopPeerDiscovery(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.a();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.b(new P2pActionException(reason, "stopPeerDiscovery"));
                }
            });
        }).p(j7.a_2.d())
                .h(() -> FlexLink.LOGGER.d(TAG, "stopPeerDiscovery success"))
                .i(throwable -> FlexLink.LOGGER.d(TAG, "stopPeerDiscovery failure", throwable));
    }
}
