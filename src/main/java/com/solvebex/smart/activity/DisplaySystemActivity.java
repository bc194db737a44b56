/*
 * Finds devices on the local Wi-Fi network by broadcasting UDP heartbeat packets and lists them,
 * driving both the status panel and the device list from one SearchState value. The current Wi-Fi
 * IP address decides the starting state: without one the screen polls every 200 ms, and with one
 * it starts a scan that repeats probes until a device answers or the probe limit is reached.
 * Replies arrive through onDeviceFound, which collects devices unique by id, and a tap opens
 * DisplayUpdateActivity with the chosen device as JSON. Every transition goes through setState,
 * which also starts or stops the UDP listener.
 */
package com.solvebex.smart.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.DeviceAdapter2;
import com.chad.library.adapter4.BaseQuickAdapter;
import app.binding2.PageListBinding;
import app.util.SpaceItemDecoration;
import app.log.Logger;
import res.DimenRes;
import res.StringRes;
import app.udp.CommandSender;
import app.udp.SearchDeviceListener;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;
import udp.UdpSearcher;
import wifi.NetworkListener;
import wifi.WifiStateReceiver;

import com.solvebex.smart.App;
import com.solvebex.smart.model.UdpDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DisplaySystemActivity extends BaseActivity implements SearchDeviceListener, NetworkListener {
    /**
     * Each state fixes what the panel and button show, and onActionClick picks the button's action
     * from it; stateNone is only the starting value, so the first setState call always takes
     * effect.
     */
    private enum SearchState {
        stateNone,
        stateWlanClose,
        stateSearchingDevice,
        stateCancelSearchingDevice,
        stateNoDevice,
        stateDeviceList
    }

    private PageListBinding binding;
    private WifiStateReceiver wifiReceiver;
    private DeviceAdapter2 adapter;
    /**
     * Raw list of UdpDeviceInfo, created on the first reply and kept for the activity's life; null
     * and empty both count as no devices when a scan ends.
     */
    private List deviceList;
    private SearchState state = SearchState.stateNone;

    private UdpSearcher udpSearcher;
    private Runnable scanRunnable;
    private Runnable wifiCheckRunnable;
    /**
     * Probes sent in the current scan; startScan and onDeviceFound reset it and sendDiscovery
     * increments it.
     */
    private int scanCount;

    /**
     * A non-empty Wi-Fi IP starts searching at once; otherwise the panel asks for Wi-Fi and
     * polling waits for an address.
     */
    private void refreshState() {
        String ip = getWifiIp();
        if (!TextUtils.isEmpty(ip)) {
            setState(SearchState.stateSearchingDevice);
        } else {
            setState(SearchState.stateWlanClose);
            startWifiPolling();
        }
    }

    /**
     * Returns an empty string when Wi-Fi is off or when it is on but getIpAddress reports 0,
     * meaning no access point is joined; callers use emptiness as their only no-network test.
     */
    private String getWifiIp() {
        WifiManager wm = (WifiManager) App.getInstance().getApplicationContext().getSystemService(WIFI_SERVICE);
        if (!wm.isWifiEnabled()) {
            return "";
        }
        WifiInfo info = wm.getConnectionInfo();
        int ipInt = info.getIpAddress();
        if (ipInt == 0) {
            Logger.debug("wifi开关打开但是没有连接热点.");
            return "";
        }
        // formatIpAddress turns the packed int into dotted form, such as 192.168.1.23.
        String ip = Formatter.formatIpAddress(ipInt);
        Logger.debug("wifi ip address is %s.", ip);
        return ip;
    }

    /**
     * Listens for Wi-Fi state, network state and connectivity broadcasts and gives the receiver
     * this activity as its NetworkListener; onDestroy unregisters it.
     */
    private void registerWifiReceiver() {
        wifiReceiver = new WifiStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiReceiver, filter);
        wifiReceiver.setListener(this);
    }

    private void initViews() {
        EdgeToEdge.enable(DisplaySystemActivity.this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.container, (v, insets) -> applyWindowInsets(v, insets));

        binding.button.setOnClickListener(this::onBackClick);
        binding.titleText.setOnClickListener(this::onActionClick);

        adapter = new DeviceAdapter2();
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(DisplaySystemActivity.this));
        int offset = (int) getResources().getDimension(DimenRes.itemSpacing);
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration(offset));
        adapter.setOnItemClickListener(this::onDeviceClick);

        // Runs after the views and adapter are set up, since the chosen state changes their text
        // and visibility and may start a scan whose replies fill the adapter.
        refreshState();
    }

    /**
     * Pads the container by the system bar sizes on left, right and bottom but not top, and
     * returns the insets so children still receive them.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
        return insets;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The single button's meaning follows the state; in stateDeviceList and stateNone a tap does
     * nothing.
     */
    private void onActionClick(View v) {
        if (state == SearchState.stateWlanClose) {
            // 打开Android的系统网络设置
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else if (state == SearchState.stateNoDevice) {
            // 进入重新搜索
            setState(SearchState.stateSearchingDevice);
        } else if (state == SearchState.stateSearchingDevice) {
            setState(SearchState.stateCancelSearchingDevice);
        } else if (state == SearchState.stateCancelSearchingDevice) {
            setState(SearchState.stateSearchingDevice);
        }
    }

    private void onDeviceClick(BaseQuickAdapter adapter, View view, int position) {
        UdpDeviceInfo device1 = (UdpDeviceInfo) adapter.getItem(position);
        Intent intent = new Intent(this, DisplayUpdateActivity.class);
        // The device travels as JSON under device_info, which DisplayUpdateActivity parses back
        // with the Gson from the same session manager.
        intent.putExtra("device_info", App.getSessionManager().getGson().toJson(device1, UdpDeviceInfo.class));
        startActivity(intent);
    }

    private String getBroadcastAddress(String ip) {
        if (TextUtils.isEmpty(ip)) {
            return "";
        }
        StringBuilder sb = new StringBuilder(ip);
        return sb.substring(0, sb.lastIndexOf(".") + 1) + "255";
    }

    private void sendDiscovery() {
        String ip = getWifiIp();
        // 向广播地址发送数据包
        CommandSender sender = new CommandSender(getBroadcastAddress(ip), true);
        byte[] packet = UdpPacketBuilder.buildHeartbeat();
        sender.send(packet);
        // This count is what ends the repeating scan in startScan's runnable.
        scanCount++;
    }

    /**
     * One runnable is created and reused; it re-posts itself every 200 ms until an address
     * appears, then switches to searching, which starts a scan. Only onDestroy removes it.
     */
    private void startWifiPolling() {
        if (wifiCheckRunnable == null) {
            wifiCheckRunnable = new Runnable() {
                @Override public void run() {
                    String ip = getWifiIp();
                    if (!TextUtils.isEmpty(ip)) {
                        setState(SearchState.stateSearchingDevice);
                    } else {
                        binding.getRoot().postDelayed(this, 200);
                    }
                }
            };
        }
        binding.getRoot().postDelayed(wifiCheckRunnable, 200);
    }

    /**
     * Sends one probe at once and then one every 10 s. Traced: the first probe makes scanCount 1,
     * each timer run adds one, and the run that brings it to 30 stops re-posting, so 30 probes go
     * out over about 290 s. If no device has been collected by then, the state becomes
     * stateNoDevice.
     */
    private void startScan() {
        scanCount = 0;
        startUdpListener();
        sendDiscovery();
        if (scanRunnable == null) {
            scanRunnable = new Runnable() {
                @Override public void run() {
                    sendDiscovery();
                    if (scanCount < 30) {
                        binding.getRoot().postDelayed(this, 10000);
                    } else {
                        if (deviceList == null || deviceList.isEmpty()) {
                            setState(SearchState.stateNoDevice);
                        }
                    }
                }
            };
        }
        binding.getRoot().postDelayed(scanRunnable, 10000);
    }

    /**
     * The searcher is created once and restarted on each scan, and this activity registers with
     * the dispatcher each time a scan starts.
     */
    private void startUdpListener() {
        if (udpSearcher == null) {
            udpSearcher = new UdpSearcher(UdpMessageDispatcher.getInstance());
        }
        UdpMessageDispatcher.getInstance().addSearchDeviceListener(this);
        udpSearcher.start();
    }

    /**
     * Stops the searcher and the pending probe timer, leaving the dispatcher registration and any
     * Wi-Fi poll as they are.
     */
    private void stopUdpListener() {
        if (udpSearcher != null) udpSearcher.stop();
        binding.getRoot().removeCallbacks(scanRunnable);
    }

    /**
     * Asking for the current state is a no-op, so a second request to search while already
     * searching neither restarts the scan nor resets the count.
     */
    private void setState(SearchState newState) {
        if (this.state == newState) {
            return;
        }
        this.state = newState;
        switch (this.state) {
            case stateWlanClose:
                binding.linearLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.INVISIBLE);
                binding.detailText.setText(getText(StringRes.wlanClosedHint));
                binding.titleText.setText(getText(StringRes.openWlanSettings));
                stopUdpListener();
                break;
            case stateSearchingDevice:
                binding.linearLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.INVISIBLE);
                binding.detailText.setText(getText(StringRes.searchingDevice));
                binding.titleText.setText(getText(StringRes.cancelSearch));
                startScan();
                break;
            case stateCancelSearchingDevice:
                binding.linearLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.INVISIBLE);
                binding.detailText.setText(getText(StringRes.searchCancelled));
                binding.titleText.setText(getText(StringRes.searchAgain));
                stopUdpListener();
                break;
            case stateNoDevice:
                binding.linearLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.INVISIBLE);
                binding.detailText.setText(getText(StringRes.noDeviceFound));
                binding.titleText.setText(getText(StringRes.searchAgain));
                // The probe timer has already stopped re-posting by the time this state is reached
                // from a scan, and the searcher is left running.
                break;
            case stateDeviceList:
                binding.linearLayout.setVisibility(View.INVISIBLE);
                // Only visibility changes here; the panel keeps whatever text it last had.
                binding.recyclerView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override public void onWlanClosed() {
        setState(SearchState.stateWlanClose);
    }

    /**
     * A reply resets the probe count and cancels the pending probe, so probing stops after the
     * first answer. Devices stay unique by deviceId, the first report of an id being kept, and the
     * whole list is handed to the adapter each time.
     */
    @Override public void onDeviceFound(UdpDeviceInfo device) {
        scanCount = 0;
        binding.getRoot().removeCallbacks(scanRunnable);
        if (deviceList == null) deviceList = new ArrayList<>();
        if (!deviceList.isEmpty()) {
            boolean isExist = false;
            for (Object d : deviceList) {
                UdpDeviceInfo dev = (UdpDeviceInfo) d;
                if (dev.getDeviceId().equals(device.getDeviceId())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                deviceList.add(device);
            }
        } else {
            deviceList.add(device);
        }
        setState(SearchState.stateDeviceList);
        adapter.submitList(deviceList);
    }

    @Override public void onNetworkEvent(int event) {
        // Only event 1 starts a new search; any other code is ignored, and setState ignores it too
        // while already searching.
        if (event == 1) {
            setState(SearchState.stateSearchingDevice);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PageListBinding.inflate(getLayoutInflater());
        setContentView(binding.frame);
        registerWifiReceiver();
        initViews();
    }

    @Override
    public void onDestroy() {
        // Stops the searcher, pending probes, Wi-Fi polling and dispatcher callbacks so no callback
        // reaches a destroyed view.
        super.onDestroy();
        binding.getRoot().removeCallbacks(wifiCheckRunnable);
        if (udpSearcher != null) {
            udpSearcher.stop();
        }
        binding.getRoot().removeCallbacks(scanRunnable);
        UdpMessageDispatcher.getInstance().removeSearchDeviceListener(this);
        wifiReceiver.unregister(this);
    }
}
