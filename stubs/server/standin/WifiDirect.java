/*
 * Stand-in for the phone's Wi-Fi Direct radio under Robolectric (a shadow of WifiP2pManager):
 * service discovery reports the camera terminals in range with their DNS-SD TXT records, and a
 * connection forms a group whose owner is the terminal, at 127.0.0.1. Tests use it with
 * @Config(shadows = WifiDirect.class).
 */
package standin;

import android.content.Intent;
import android.net.wifi.p2p.WifiP2pConfig;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.net.wifi.p2p.nsd.WifiP2pServiceRequest;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWifiP2pManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/**
 * Answers WifiP2pManager calls in tests from static state shared by every instance: the list of
 * terminals in range and the current group owner, which connect sets and removeGroup or outOfRange
 * clears. discoverServices replays each in-range terminal to the listeners saved by
 * setDnsSdResponseListeners, so those must be set first.
 */
@Implements(WifiP2pManager.class)
public class WifiDirect extends ShadowWifiP2pManager {
    private static final List<CameraTerminal> inRange = new CopyOnWriteArrayList<>();
    private static volatile CameraTerminal groupOwner;
    private final Handler main = new Handler(Looper.getMainLooper());
    private WifiP2pManager.DnsSdServiceResponseListener services;
    private WifiP2pManager.DnsSdTxtRecordListener records;

    static void inRange(CameraTerminal terminal) {
        inRange.add(terminal);
    }

    static void outOfRange(CameraTerminal terminal) {
        inRange.remove(terminal);
        if (groupOwner == terminal) {
            groupOwner = null;
        }
    }

    private static WifiP2pDevice device(CameraTerminal terminal) {
        WifiP2pDevice device = new WifiP2pDevice();
        device.deviceAddress = terminal.deviceAddress;
        device.deviceName = terminal.name;
        return device;
    }

    private static WifiP2pInfo info() {
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = groupOwner != null;
        try {
            info.groupOwnerAddress = groupOwner == null ? null : InetAddress.getByName("127.0.0.1");
        } catch (UnknownHostException e) {
            throw new IllegalStateException(e);
        }
        return info;
    }

    private static WifiP2pGroup group() {
        if (groupOwner == null) {
            return null;
        }
        WifiP2pGroup group = new WifiP2pGroup();
        ReflectionHelpers.callInstanceMethod(group, "setOwner", ClassParameter.from(WifiP2pDevice.class, device(groupOwner)));
        ReflectionHelpers.callInstanceMethod(group, "setNetworkName", ClassParameter.from(String.class, "DIRECT-cam"));
        return group;
    }

    private void connectionChanged() {
        Intent intent = new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info())
                .putExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP, group());
        main.post(() -> RuntimeEnvironment.getApplication().sendBroadcast(intent));
    }

    @Implementation
    protected void setDnsSdResponseListeners(WifiP2pManager.Channel channel,
            WifiP2pManager.DnsSdServiceResponseListener services, WifiP2pManager.DnsSdTxtRecordListener records) {
        this.services = services;
        this.records = records;
    }

    @Implementation
    protected void clearServiceRequests(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        // Succeeds at once with no radio work and calls the listener unconditionally, whereas the
        // platform accepts a null listener.
        listener.onSuccess();
    }

    @Implementation
    protected void addServiceRequest(WifiP2pManager.Channel channel, WifiP2pServiceRequest request,
            WifiP2pManager.ActionListener listener) {
        listener.onSuccess();
    }

    @Implementation
    protected void discoverServices(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        listener.onSuccess();
        for (CameraTerminal terminal : inRange) {
            String instance = "_flex_" + terminal.deviceAddress.replace(":", "");
            main.post(() -> services.onDnsSdServiceAvailable(instance, "_flex._tcp.local.", device(terminal)));
            main.post(() -> records.onDnsSdTxtRecordAvailable(instance + "._flex._tcp.local.", terminal.txtRecord(), device(terminal)));
        }
    }

    @Implementation
    protected void stopPeerDiscovery(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        listener.onSuccess();
    }

    @Implementation
    protected void requestDiscoveryState(WifiP2pManager.Channel channel, WifiP2pManager.DiscoveryStateListener listener) {
        // Always reports discovery stopped, even right after discoverServices, unlike the
        // platform, which reports the actual state.
        listener.onDiscoveryStateAvailable(WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED);
    }

    @Implementation
    protected void getListenState(WifiP2pManager.Channel channel, Executor executor, Consumer<Integer> results) {
        executor.execute(() -> results.accept(WifiP2pManager.WIFI_P2P_LISTEN_STOPPED));
    }

    @Implementation
    protected void requestConnectionInfo(WifiP2pManager.Channel channel, WifiP2pManager.ConnectionInfoListener listener) {
        listener.onConnectionInfoAvailable(info());
    }

    @Implementation
    protected void requestGroupInfo(WifiP2pManager.Channel channel, WifiP2pManager.GroupInfoListener listener) {
        listener.onGroupInfoAvailable(group());
    }

    @Implementation
    protected void connect(WifiP2pManager.Channel channel, WifiP2pConfig config, WifiP2pManager.ActionListener listener) {
        // The only failure is an address not in range, and the group forms at once, whereas the
        // platform's onSuccess only means the request was accepted.
        CameraTerminal terminal = inRange.stream().filter(t -> t.deviceAddress.equals(config.deviceAddress)).findFirst().orElse(null);
        if (terminal == null) {
            listener.onFailure(WifiP2pManager.ERROR);
            return;
        }
        groupOwner = terminal;
        listener.onSuccess();
        connectionChanged();
    }

    @Implementation
    protected void cancelConnect(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        listener.onSuccess();
    }

    @Implementation
    protected void removeGroup(WifiP2pManager.Channel channel, WifiP2pManager.ActionListener listener) {
        groupOwner = null;
        listener.onSuccess();
        connectionChanged();
    }
}
