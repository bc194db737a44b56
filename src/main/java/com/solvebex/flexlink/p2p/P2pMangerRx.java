package com.solvebex.flexlink.p2p;

import androidx.core.util.Pair;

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

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import lombok.Generated;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class P2pMangerRx {

    private static final String TAG = "P2pMangerRx";

    @Generated
    private P2pMangerRx() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    public static Completable addLocalServiceRx(WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pServiceInfo servInfo) {
        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "addLocalService start");
            manager.addLocalService(channel, servInfo, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.onError(new P2pActionException(reason, "addLocalService"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "addLocalService success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "addLocalService failure", throwable));
    }

    public static Completable addServiceRequestRx(WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pServiceRequest request) {
        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "addServiceRequest start");
            manager.addServiceRequest(channel, request, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.onError(new P2pActionException(reason, "addServiceRequest"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "addServiceRequest success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "addServiceRequest failure", throwable));
    }

    public static Completable cancelConnectRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "cancelConnect start");
            manager.cancelConnect(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.onError(new P2pActionException(reason, "cancelConnect"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "cancelConnect success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "cancelConnect failure", throwable));
    }

    public static Completable clearLocalServicesRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "clearLocalServices start");
            manager.clearLocalServices(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.onError(new P2pActionException(reason, "clearLocalServices"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "clearLocalServices success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "clearLocalServices failure", throwable));
    }

    public static Completable clearServiceRequestsRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "clearServiceRequests start");
            manager.clearServiceRequests(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.onError(new P2pActionException(reason, "clearServiceRequests"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "clearServiceRequests success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "clearServiceRequests failure", throwable));
    }

    public static Single<Pair<WifiP2pInfo, WifiP2pGroup>> connectRx(Context context, WifiP2pManager manager,
            WifiP2pManager.Channel channel, WifiP2pConfig config) {

        // Track the receiver to unregister it later
        AtomicReference<BroadcastReceiver> receiverRef = new AtomicReference<>();

        return Single.<Pair<WifiP2pInfo, WifiP2pGroup>>create(emitter -> {
            FlexLink.LOGGER.d(TAG, "connect start");

            // Log the current discovery and listen state
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Integer discoveryState =
                        Single.<Integer>create(emitterDiscoveryState ->
                                        manager.requestDiscoveryState(channel, emitterDiscoveryState::onSuccess))
                                .subscribeOn(Schedulers.io())
                                .blockingGet();
                Log.i(TAG, "[requestDiscoveryState] " + discoveryState);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                Integer listenState =
                        Single.<Integer>create(emitterListenState ->
                                        manager.getListenState(channel, Runnable::run, emitterListenState::onSuccess))
                                .subscribeOn(Schedulers.io())
                                .blockingGet();
                Log.i(TAG, "[getListenState] " + listenState);
            }

            // Check existing connection status (Fast path)
            WifiP2pInfo info = requestConnectionInfoRx(manager, channel)
                    .onErrorComplete()
                    .blockingGet();
            WifiP2pGroup group = requestGroupInfoRx(manager, channel)
                    .onErrorComplete()
                    .blockingGet();

            if (isDeviceConnected(group, config.deviceAddress)) {
                emitter.onSuccess(Pair.create(info, group));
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
                        emitter.onSuccess(Pair.create(info, group));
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
                    emitter.onError(new P2pActionException(reason, "connect"));
                }
            });

        }).subscribeOn(Schedulers.io())
                .doOnSuccess(result -> FlexLink.LOGGER.d(TAG, "connect success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "connect failure", throwable))
                .doFinally(() -> {
                    // Cleanup receiver
                    if (receiverRef.get() != null) {
                        context.getApplicationContext()
                                .unregisterReceiver(receiverRef.getAndSet(null));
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

    public static Single<Pair<WifiP2pInfo, WifiP2pGroup>> createGroupRx(Context context, WifiP2pManager manager,
            WifiP2pManager.Channel channel) {

        AtomicReference<BroadcastReceiver> receiverRef = new AtomicReference<>();

        return Single.<Pair<WifiP2pInfo, WifiP2pGroup>>create(emitter -> {
            FlexLink.LOGGER.d(TAG, "createGroup start");
            AtomicBoolean checkBroadcast = new AtomicBoolean(false);
            receiverRef.set(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(intent.getAction())) {
                        if (!checkBroadcast.get()) return;
                        WifiP2pInfo info = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO);
                        WifiP2pGroup group = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP);
                        if (info != null && info.isGroupOwner) {
                            emitter.onSuccess(Pair.create(info, group));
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
                    emitter.onError(new P2pActionException(reason, "createGroup"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnSuccess(result -> FlexLink.LOGGER.d(TAG, "createGroup success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "createGroup failure", throwable))
                .doFinally(() -> {
                    if (receiverRef.get() != null) {
                        context.getApplicationContext()
                                .unregisterReceiver(receiverRef.getAndSet(null));
                    }
                });
    }

    public static Completable discoverPeersRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "discoverPeers start");
            manager.discoverPeers(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.onError(new P2pActionException(reason, "discoverPeers"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "discoverPeers success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "discoverPeers failure", throwable));
    }

    public static Completable discoverServicesRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "discoverServices start");
            manager.discoverServices(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.onError(new P2pActionException(reason, "discoverServices"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "discoverServices success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "discoverServices failure", throwable));
    }

    public static Completable removeGroupRx(Context context, WifiP2pManager manager,
            WifiP2pManager.Channel channel) {

        AtomicReference<BroadcastReceiver> receiverRef = new AtomicReference<>();

        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "removeGroup start");

            // fast path
            WifiP2pInfo info = requestConnectionInfoRx(manager, channel)
                    .onErrorComplete()
                    .blockingGet();
            if (info != null && !info.groupFormed) {
                emitter.onComplete();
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
                            emitter.onComplete();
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
                    emitter.onError(new P2pActionException(reason, "removeGroup"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "removeGroup success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "removeGroup failure", throwable))
                .doFinally(() -> {
                    if (receiverRef.get() != null) {
                        context.getApplicationContext()
                                .unregisterReceiver(receiverRef.getAndSet(null));
                    }
                });
    }

    public static Completable removeLocalServiceRx(WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pServiceInfo servInfo) {
        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "removeLocalService start");
            manager.removeLocalService(channel, servInfo, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.onError(new P2pActionException(reason, "removeLocalService"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "removeLocalService success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "removeLocalService failure", throwable));
    }

    public static Completable removeServiceRequestRx(WifiP2pManager manager, WifiP2pManager.Channel channel,
            WifiP2pServiceRequest request) {
        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "removeServiceRequest start");
            manager.removeServiceRequest(channel, request, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.onError(new P2pActionException(reason, "removeServiceRequest"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "removeServiceRequest success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "removeServiceRequest failure", throwable));
    }

    public static Maybe<WifiP2pInfo> requestConnectionInfoRx(WifiP2pManager manager,
            WifiP2pManager.Channel channel) {
        return Maybe.<WifiP2pInfo>create(emitter -> {
            FlexLink.LOGGER.d(TAG, "requestConnectionInfo start");
            manager.requestConnectionInfo(channel, info -> {
                if (info != null) {
                    emitter.onSuccess(info);
                } else {
                    emitter.onComplete();
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnSuccess(info -> FlexLink.LOGGER.d(TAG, "requestConnectionInfo success " + info))
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "requestConnectionInfo success WifiP2pInfo == null"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "requestConnectionInfo failure", throwable));
    }

    public static Maybe<WifiP2pGroup> requestGroupInfoRx(WifiP2pManager manager,
            WifiP2pManager.Channel channel) {
        return Maybe.<WifiP2pGroup>create(emitter -> {
            FlexLink.LOGGER.d(TAG, "requestGroupInfo start");
            manager.requestGroupInfo(channel, group -> {
                if (group != null) {
                    emitter.onSuccess(group);
                } else {
                    emitter.onComplete();
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnSuccess(group -> FlexLink.LOGGER.d(TAG, "requestGroupInfo success " + group))
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "requestGroupInfo success WifiP2pGroup == null"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "requestGroupInfo failure", throwable));
    }

    public static Single<WifiP2pDeviceList> requestPeersRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return Single.<WifiP2pDeviceList>create(emitter -> {
            FlexLink.LOGGER.d(TAG, "requestPeers start");
            manager.requestPeers(channel, peers -> emitter.onSuccess(peers));
        }).subscribeOn(Schedulers.io())
                .doOnSuccess(peers -> FlexLink.LOGGER.d(TAG, "requestPeers success " + peers))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "requestPeers failure", throwable));
    }

    public static Completable stopPeerDiscoveryRx(WifiP2pManager manager, WifiP2pManager.Channel channel) {
        return Completable.create(emitter -> {
            FlexLink.LOGGER.d(TAG, "stopPeerDiscovery start");
            manager.stopPeerDiscovery(channel, new BaseActionListener() {
                @Override
                public void onSuccess() {
                    emitter.onComplete();
                }

                @Override
                public void onFailure(int reason) {
                    emitter.onError(new P2pActionException(reason, "stopPeerDiscovery"));
                }
            });
        }).subscribeOn(Schedulers.io())
                .doOnComplete(() -> FlexLink.LOGGER.d(TAG, "stopPeerDiscovery success"))
                .doOnError(throwable -> FlexLink.LOGGER.d(TAG, "stopPeerDiscovery failure", throwable));
    }
}
