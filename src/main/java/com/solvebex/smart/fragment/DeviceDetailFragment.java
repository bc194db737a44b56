/*
 * Hosts the device settings in a child container. A settings menu is added first. Each tapped
 * entry replaces it with a page built for this device's address and placed on the child back
 * stack. Each page gets this fragment as its listener, and its onClose pops that entry to bring
 * the menu back.
 */
package com.solvebex.smart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.solvebex.smart.model.UdpDeviceInfo;

import app.listener.NetworkConfigListener;
import res.LayoutIds;
import res.ViewIds;

/**
 * The elevator settings tab: the settings menu, and in its place the page of the entry tapped
 * (floors, OPB type, energy sleep, name and network) until that page closes.
 */
public class DeviceDetailFragment extends Fragment implements NetworkConfigListener {
    private final UdpDeviceInfo device;

    public DeviceDetailFragment(UdpDeviceInfo device) {
        this.device = device;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.device_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added only when the container is empty, because after recreation the child manager
        // restores its own fragment and a second menu would stack on it.
        if (getChildFragmentManager().findFragmentById(ViewIds.detailContainer) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(ViewIds.detailContainer, new DisplayElevatorSettingsFragment(this)).commit();
        }
    }

    @Override
    public void onSettingClick(int position) {
        Fragment page;
        // 0 opens floors, 1 OPB type and 2 firmware update; any other position opens network
        // config, which takes the whole device and not only its address.
        switch (position) {
            case 0:
                page = new FloorCountFragment(this, device.getSenderIp());
                break;
            case 1:
                page = new OpbTypeFragment(this, device.getSenderIp());
                break;
            case 2:
                page = new FirmwareUpdateFragment(this, device.getSenderIp());
                break;
            default:
                page = new NetworkConfigFragment(this, device);
                break;
        }
        // Replacing with a back-stack entry is what lets onClose's pop restore the menu.
        getChildFragmentManager().beginTransaction()
                .replace(ViewIds.detailContainer, page).addToBackStack(null).commit();
    }

    @Override
    public void onClose() {
        getChildFragmentManager().popBackStack();
    }
}
