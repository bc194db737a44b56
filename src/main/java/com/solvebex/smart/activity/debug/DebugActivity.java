/*
 * Drives a multi-page setup of a camera terminal. Page events reach this screen through
 * DeviceInfoListener, and results go back to the pages through the adapter. FlexLink work (scan,
 * connect, disconnect and actions on the terminal) and HTTP calls for bind status and elevator
 * binding are tracked in one CompositeDisposable, which onDestroy disposes of. The connected
 * device, set by a successful connect and cleared on a disconnect event, is required by the
 * binding calls. The pager moves between pages 1, 2 and 4 as the user advances.
 */
package com.solvebex.smart.activity.debug;

import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.solvebex.flexlink.FlexLink;
import com.solvebex.flexlink.Link;
import com.solvebex.flexlink.common.Device;
import com.solvebex.flexlink.common.LinkEvent;
import com.solvebex.flexlink.common.LinkEventEnum;
import com.solvebex.flexlink.common.LinkEventListener;
import com.solvebex.flexlink.protocol.FlexRequest;
import com.solvebex.flexlink.protocol.FlexResponse;
import com.solvebex.smart.App;
import com.solvebex.smart.activity.BaseActivity;
import com.solvebex.smart.model.ApiResult;
import com.solvebex.smart.model.BindDeviceRequest;
import com.solvebex.smart.model.DeviceStatus;
import com.solvebex.smart.model.Elevator;
import com.solvebex.smart.net.Api;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.adapter.MainPagerAdapter;
import app.listener.DeviceInfoListener;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import network.ApiException;
import network.ApiResponseTransformer;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

/**
 * Sets up a camera terminal over Wi-Fi Direct: serial number, search and connect, bind and
 * preview, detection areas, and the elevator the terminal belongs to. The terminal answers the
 * FlexLink actions "bind", "snapshot", "getAlarmConfig" and "setAlarmConfig".
 */
public class DebugActivity extends BaseActivity implements DeviceInfoListener, LinkEventListener {
    /**
     * Holds every link and HTTP subscription so that onDestroy can cancel them together. The scan
     * is kept apart so it can be stopped on its own.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Disposable scan;
    private Link link;
    private MainPagerAdapter adapter;
    private ViewPager2 pager;
    /**
     * Starts empty rather than null, so onSubmit can trim it before any input has been given.
     */
    private String serialNumber = "";
    /**
     * The connected terminal. It is null before a connect succeeds and after a disconnect event,
     * and changeBinding does nothing while it is null.
     */
    private Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // the pages hold this screen as their listener, so they are built afresh, never restored
        super.onCreate(null);
        setContentView(LayoutIds.debug_pager);
        pager = findViewById(ViewIds.debugPager);
        pager.setSaveEnabled(false);
        adapter = new MainPagerAdapter(this, this);
        // every page is kept, as the adapter hands events straight to the pages' views
        pager.setOffscreenPageLimit(adapter.getItemCount() - 1);
        pager.setAdapter(adapter);
        findViewById(ViewIds.debugBack).setOnClickListener(v -> finish());
        link = FlexLink.p2p();
        link.addEventListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running scan before the other subscriptions are disposed of.
        onSearchCancel();
        disposables.dispose();
        link.removeEventListener(this);
        // Disconnects without waiting for the result. onErrorComplete swallows a failure, since
        // the screen is already gone.
        link.disconnectRx().onErrorComplete().subscribe();
    }

    private void onLinkError(Throwable t) {
        // Shows the throwable's own message, or the generic text when it has none.
        ToastUtils.showShort(t.getMessage() != null ? t.getMessage() : getString(StringRes.request_failed));
    }

    /**
     * Every FlexLink action goes through here. The reply is handled on the main thread. A reply
     * not marked successful gets the generic toast and skips onSuccess, and a link error shows its
     * message.
     */
    private void request(FlexRequest request, Consumer<FlexResponse> onSuccess) {
        disposables.add(link.requestRx(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        onSuccess.accept(response);
                    } else {
                        ToastUtils.showShort(StringRes.request_failed);
                    }
                }, this::onLinkError));
    }

    @Override
    public void onEvent(LinkEventEnum linkEvent, Object data) {
        // Only a known device is hidden. It is then forgotten, so the binding calls stop until
        // another connect.
        if (linkEvent == LinkEvent.DISCONNECTED && device != null) {
            adapter.hideDevice(device);
            device = null;
        }
    }

    @Override
    public void onSerialNumberChanged(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public void onSubmit() {
        // A blank or spaces-only serial stops here. Otherwise the trimmed value filters the log,
        // and the pager moves to page 1.
        if (serialNumber.trim().isEmpty()) {
            ToastUtils.showShort(StringRes.sn_code_empty);
            return;
        }
        adapter.setLogFilter(serialNumber.trim());
        pager.setCurrentItem(1);
    }

    @Override
    public void onPrimaryAction() {
        adapter.refreshDevices();
    }

    @Override
    public void onSearchStart() {
        // Cancelling first keeps a single scan running. Each emission replaces the device list
        // with a copy.
        onSearchCancel();
        scan = link.startScanRx()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(devices -> adapter.setDeviceList(new ArrayList<>(devices)), this::onLinkError);
    }

    @Override
    public void onSearchCancel() {
        if (scan != null) {
            scan.dispose();
            scan = null;
        }
    }

    @Override
    public void connectDevice(Device device) {
        // On success the terminal is remembered and handed to the pages. On failure its entry is
        // hidden and the error is shown.
        disposables.add(link.connectRx(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    this.device = device;
                    adapter.showDevice(device);
                    adapter.dispatchDevice(device);
                }, t -> {
                    adapter.hideDevice(device);
                    onLinkError(t);
                }));
    }

    @Override
    public void onConnectedAction() {
        pager.setCurrentItem(2);
    }

    @Override
    public void onBind(String deviceId) {
        // Sends the device id and the current serial number. The reply's "picture" payload bytes
        // go to the log page.
        request(FlexRequest.builder().action("bind").addPayload("deviceId", deviceId).addPayload("sn", serialNumber).build(),
                response -> adapter.handleLogBytes(response.getPayloads().get("picture").getValueAsBytes()));
    }

    @Override
    public void onCancel() {
        // Once the link is down, every page is reset and the pager returns to page 1.
        disposables.add(link.disconnectRx()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    adapter.refreshAll();
                    pager.setCurrentItem(1);
                }, this::onLinkError));
    }

    @Override
    public void onPreviewShown(boolean shown) {
        // the preview stays on its page; the pages are swiped
    }

    @Override
    public void onSnCodeChanged(String snCode) {
        serialNumber = snCode;
        adapter.setLogFilter(snCode);
    }

    @Override
    public void onDeviceSelected(String deviceId) {
        // Loads the terminal's alarm config into the panel, then asks for a fresh snapshot. The
        // two requests run independently, so either can finish first.
        request(FlexRequest.builder().action("getAlarmConfig").addPayload("deviceId", deviceId).build(),
                response -> adapter.setPanelText(response.getPayloads().get("config").getValueAsString()));
        onRefresh();
    }

    @Override
    public void onRefresh() {
        request(FlexRequest.builder().action("snapshot").build(), response -> {
            byte[] picture = response.getPayloads().get("picture").getValueAsBytes();
            // Passes the snapshot bytes and their length to the panel.
            adapter.sendPanelData(picture, picture.length);
        });
    }

    @Override
    public void onSubmitConfig(String json) {
        // Only a successful reply re-enables the panel.
        request(FlexRequest.builder().action("setAlarmConfig").addPayload("config", json).build(),
                response -> adapter.setPanelEnabled(true));
    }

    @Override
    public void onNoAreasConfigured() {
        // the page itself asks for the areas
    }

    @Override
    public void onDetectionStarted() {
        pager.setCurrentItem(4);
    }

    private void onApiError(Throwable t) {
        ToastUtils.showShort(t instanceof ApiException ? ((ApiException) t).getErrorMessage() : getString(StringRes.request_failed));
    }

    @Override
    public void refreshDevice(String deviceId) {
        // Bind status comes from the HTTP API, not from the terminal link.
        disposables.add(App.getHttpConfig().create(Api.class).getDeviceStatus1(deviceId)
                .compose(new ApiResponseTransformer<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> showStatus(result.getData()), this::onApiError));
    }

    /** Binding (22) and unbinding (23) are pending, 21 is bound, anything else is free. */
    private void showStatus(DeviceStatus status) {
        // A null status falls through to clearStatus.
        if (status != null && (status.getBindStatus() == 22 || status.getBindStatus() == 23)) {
            adapter.applyStatus(status);
        } else if (status != null && status.getBindStatus() == 21) {
            adapter.updateStatus(status);
        } else {
            adapter.clearStatus();
        }
    }

    private void changeBinding(Elevator elevator, boolean bind) {
        // Needs both an elevator and a connected terminal, and does nothing without them.
        if (elevator == null || device == null) {
            return;
        }
        Api api = App.getHttpConfig().create(Api.class);
        BindDeviceRequest request = new BindDeviceRequest(elevator.getId(), device.getDeviceId(), 1);
        // Both calls are mapped to ApiResult<?> so the two branches of the conditional share one
        // type. The status is refreshed either way, and a refusal from the server also shows its
        // message.
        disposables.add((bind ? api.bindDevice(request).map(result -> (ApiResult<?>) result)
                        : api.unbindDevice(request).map(result -> (ApiResult<?>) result))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccessful()) {
                        ToastUtils.showShort(result.getMessage());
                    }
                    refreshDevice(device.getDeviceId());
                }, this::onApiError));
    }

    @Override
    public void addElevator(Elevator elevator) {
        changeBinding(elevator, true);
    }

    @Override
    public void removeElevator(Elevator elevator) {
        changeBinding(elevator, false);
    }

    /** The chosen elevator shows on the status card, where Add binds the terminal to it. */
    @Override
    public void selectElevator(Elevator elevator) {
        Gson gson = App.getSessionManager().getGson();
        // The Gson round trip copies the elevator's fields into a DeviceStatus by matching JSON
        // names. A field with no counterpart is dropped or left at its default.
        adapter.updateStatus(gson.fromJson(gson.toJson(elevator), DeviceStatus.class));
    }
}
