/*
 * Drives a four-panel device search screen: showState makes exactly one panel visible for the
 * current SearchState and starts or stops the radar scan and refresh-icon rotation to match. The
 * host pushes events in through the public methods (restartSearch, filterDevices, showDevices,
 * onWifiEnabled, stopSearch), while clicks report back through the DeviceInfoListener given to the
 * constructor. When Wi-Fi is off the screen waits on the Wi-Fi-off panel, and a self-reposting
 * Runnable checks Wi-Fi every 200 ms until it can switch to the search panel. The views and
 * adapter exist only after onCreateView, so the public methods need it to have run first.
 */
package com.solvebex.smart.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.solvebex.flexlink.common.Device;
import com.solvebex.smart.App;
import com.solvebex.smart.view.DeviceSearchRadarView;

import app.util.SpaceItemDecoration;
import app.adapter.DeviceAdapter;
import app.listener.DeviceInfoListener;
import app.binding2.QuadPanelBinding;

import java.util.List;

import res.DimenRes;
import res.LayoutIds;
import res.ViewIds;

public class DeviceSearchFragment extends Fragment {
    private QuadPanelBinding binding;
    private View typeSelectPanel;
    private View wlanClosePanel;
    private View searchPanel;
    private View listPanel;
    /**
     * Starts as null, so the first showState call never hits the same-state early return.
     */
    private SearchState state;
    /**
     * Receives primary-action, search start and search cancel callbacks, and is also passed to the
     * DeviceAdapter.
     */
    private DeviceInfoListener listener;
    private DeviceAdapter adapter;

    private AppCompatImageView refreshIcon;
    private Animation rotateAnimation;
    private RecyclerView deviceList;

    public DeviceSearchFragment(DeviceInfoListener listener) {
        this.listener = listener;
    }

    private void onRefreshClick(View view) {
        showHintPopup();
    }

    /**
     * Shows the refresh tip centred over the activity content and closes it automatically 1500 ms
     * (3 * 500) later.
     */
    private void showHintPopup() {
        View contentView = getLayoutInflater().inflate(LayoutIds.popup_refresh_tip, null);
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isShowing check skips the dismiss when the popup was already closed by an
                // outside touch.
                if (popupWindow.isShowing()) popupWindow.dismiss();
            }
        }, 3 * 500);
    }

    private void onPrimaryClick(View view) {
        listener.onPrimaryAction();
    }

    private void openWifiSettings(View view) {
        final Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    /**
     * Cancels the running search and returns to the type-select panel; onRescanClick and
     * onTroubleshootClick do exactly the same.
     */
    private void onGuideClick(View view) {
        listener.onSearchCancel();
        showState(SearchState.debugTypeSelect);
    }

    private Runnable searchPoller;

    // Re-checks every 200 ms until Wi-Fi is switched on, then starts the search.
    private void scheduleWifiCheck() {
        // Built once and reused, so stopSearch can cancel it with removeCallbacks on the same
        // instance.
        if (searchPoller == null) {
            searchPoller = new Runnable() {
                @Override
                public void run() {
                    Context appContext = App.getInstance().getApplicationContext();
                    final WifiManager mWifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
                    if (mWifiManager.isWifiEnabled()) {
                        // Once Wi-Fi is on, the poller stops rescheduling itself and the search
                        // panel takes over, which also fires onSearchStart.
                        showState(SearchState.deviceSearch);
                    } else {
                        binding.getRoot().postDelayed(searchPoller, 200);
                    }
                }
            };
        }
        binding.getRoot().postDelayed(searchPoller, 200);
    }

    private void onRescanClick(View view) {
        listener.onSearchCancel();
        showState(SearchState.debugTypeSelect);
    }

    private void onTroubleshootClick(View view) {
        listener.onSearchCancel();
        showState(SearchState.debugTypeSelect);
    }

    /**
     * A request for the state already shown is ignored, so side effects such as
     * listener.onSearchStart fire only on an actual transition. Every transition first stops the
     * radar and the rotation, then the chosen case restarts whichever one its panel needs.
     */
    private void showState(SearchState newState) {
        if (state == newState) return;
        state = newState;

        DeviceSearchRadarView radarView = searchPanel.findViewById(res.ViewIds.deviceSearchRadar);
        radarView.stopScan();
        rotateAnimation.cancel();
        refreshIcon.clearAnimation();
        switch (state) {
            case debugTypeSelect:
                typeSelectPanel.setVisibility(View.VISIBLE);
                wlanClosePanel.setVisibility(View.INVISIBLE);
                searchPanel.setVisibility(View.INVISIBLE);
                listPanel.setVisibility(View.INVISIBLE);
                break;
            case wlanClose:
                typeSelectPanel.setVisibility(View.INVISIBLE);
                wlanClosePanel.setVisibility(View.VISIBLE);
                searchPanel.setVisibility(View.INVISIBLE);
                listPanel.setVisibility(View.INVISIBLE);
                break;
            case deviceSearch:
                typeSelectPanel.setVisibility(View.INVISIBLE);
                wlanClosePanel.setVisibility(View.INVISIBLE);
                searchPanel.setVisibility(View.VISIBLE);
                radarView.startScan();
                listPanel.setVisibility(View.INVISIBLE);
                listener.onSearchStart();
                break;
            case deviceList:
                typeSelectPanel.setVisibility(View.INVISIBLE);
                wlanClosePanel.setVisibility(View.INVISIBLE);
                searchPanel.setVisibility(View.INVISIBLE);
                listPanel.setVisibility(View.VISIBLE);
                // Only the device list panel keeps the refresh icon spinning.
                refreshIcon.setAnimation(rotateAnimation);
                rotateAnimation.start();
                break;
        }
    }


    private void initViews() {
        binding.thirdPanel.topRow.setOnClickListener(this::onPrimaryClick);
        binding.thirdPanel.bottomRow.setOnClickListener(this::onRefreshClick);

        // Panel mapping: thirdPanel is type select, fourthPanel is Wi-Fi off, secondPanel is
        // searching, firstPanel is the device list.
        typeSelectPanel = binding.getRoot().findViewById(res.ViewIds.thirdPanel);
        wlanClosePanel = binding.getRoot().findViewById(res.ViewIds.fourthPanel);
        searchPanel = binding.getRoot().findViewById(res.ViewIds.secondPanel);
        listPanel = binding.getRoot().findViewById(res.ViewIds.firstPanel);
        MaterialTextView textView9 = wlanClosePanel.findViewById(res.ViewIds.btn_open_wifi);
        textView9.setOnClickListener(this::openWifiSettings);
        MaterialTextView textView10 = wlanClosePanel.findViewById(res.ViewIds.btn_wlan_close_action);
        textView10.setOnClickListener(this::onGuideClick);
        MaterialTextView textView11 = searchPanel.findViewById(res.ViewIds.btn_search_action);
        textView11.setOnClickListener(this::onRescanClick);

        MaterialTextView textView12 = listPanel.findViewById(res.ViewIds.btn_list_action);
        textView12.setOnClickListener(this::onTroubleshootClick);

        refreshIcon = listPanel.findViewById(res.ViewIds.iv_refresh);
        // One full turn about the icon's centre every 1000 ms at constant speed, repeating until
        // showState cancels it.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);

        deviceList = listPanel.findViewById(res.ViewIds.rv_devices);
        adapter = new DeviceAdapter(getContext(), listener);
        deviceList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        deviceList.setLayoutManager(layoutManager);
        // The dimension is converted to pixels and truncated to int for the gap between device
        // rows.
        int space = (int) getResources().getDimension(DimenRes.device_item_space);
        deviceList.addItemDecoration(new SpaceItemDecoration(space));

        // Initial panel; this runs because state is still null.
        showState(SearchState.debugTypeSelect);
    }

    /**
     * Resets adapter item states, returns to type select and removes any pending Wi-Fi poll.
     */
    public void stopSearch() {
        adapter.clearStates();
        showState(SearchState.debugTypeSelect);
        binding.getRoot().removeCallbacks(searchPoller);
    }

    /**
     * Acts only while the Wi-Fi-off panel is shown and re-reads the Wi-Fi state first, so a call
     * made while Wi-Fi is still off changes nothing.
     */
    public void onWifiEnabled() {
        if (state == SearchState.wlanClose) {
            Context appContext = App.getInstance().getApplicationContext();
            final WifiManager mWifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager.isWifiEnabled()) {
                showState(SearchState.deviceSearch);
            }
        }
    }

    public void addDevice(Device device) {
        adapter.markConnected(device);
    }

    public void removeDevice(Device device) {
        adapter.markDisconnected(device);
    }

    /**
     * With an empty adapter this behaves like restartSearch and then clears adapter states; with
     * devices already listed it only asks the adapter to reset to the chosen product type and
     * keeps the current panel.
     */
    public void filterDevices(String selectedProductType) {
        if (adapter.getItemCount() == 0) {
            Context appContext = App.getInstance().getApplicationContext();
            final WifiManager mWifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            if (mWifiManager.isWifiEnabled()) {
                showState(SearchState.deviceSearch);
            } else {
                showState(SearchState.wlanClose);
                scheduleWifiCheck();
            }
            adapter.clearStates();
        } else {
            adapter.resetState(selectedProductType);
        }
    }

    /**
     * Goes to the search panel if Wi-Fi is on, otherwise to the Wi-Fi-off panel and starts the 200
     * ms poll.
     */
    public void restartSearch() {
        Context appContext = App.getInstance().getApplicationContext();
        final WifiManager mWifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager.isWifiEnabled()) {
            showState(SearchState.deviceSearch);
        } else {
            showState(SearchState.wlanClose);
            scheduleWifiCheck();
        }
    }

    /**
     * Unlike restartSearch, skips the Wi-Fi check entirely.
     */
    public void startSearch() {
        showState(SearchState.deviceSearch);
    }

    /**
     * A null or empty list is ignored, leaving the current panel (such as the radar) in place;
     * otherwise the list panel is shown before the data is replaced.
     */
    public void showDevices(List<Device> list) {
        if (list != null && !list.isEmpty()) {
            showState(SearchState.deviceList);
            adapter.setDevices(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Restarts the spin only while the list panel is visible; in other states the icon stays
     * still.
     */
    public void startRefreshAnimation() {
        if (state == SearchState.deviceList) {
            refreshIcon.startAnimation(rotateAnimation);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so views are wired and the initial state set
        // only once.
        if (binding == null) {
            binding = QuadPanelBinding.inflate(inflater, container, false);
            initViews();
        }
        return binding.getRoot();
    }

    /**
     * Each value selects which of the four panels showState makes visible.
     */
    private enum SearchState {
        debugTypeSelect,
        wlanClose,
        deviceSearch,
        deviceList
    }
}
