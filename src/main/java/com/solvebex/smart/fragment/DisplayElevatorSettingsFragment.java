/*
 * Shows the elevator display's four settings entries: floor settings, OPB type, energy sleep mode,
 * and name and network. createSettingsList builds each entry with its menu id, label and icon.
 * setupRecyclerView hands that list, together with the listener, to ElevatorSettingsAdapter. The
 * binding is inflated once, so the list is built once.
 */
package com.solvebex.smart.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvebex.smart.model.DisplayElevatorSettingsInfo;
import com.solvebex.smart.model.DisplayElevatorSettingsMenu;

import app.adapter.ElevatorSettingsAdapter;
import app.binding2.RecyclerScreenBinding;
import app.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import res.ColorIds;
import res.DimenRes;
import res.StringRes;

import app.listener.NetworkConfigListener;

/**
 * 电梯显示屏设置
 */
public class DisplayElevatorSettingsFragment extends Fragment {

    /**
     * Never used here directly; it is passed straight to the adapter.
     */
    private NetworkConfigListener listener;

    private RecyclerScreenBinding binding;

    public DisplayElevatorSettingsFragment(NetworkConfigListener listener) {
        this.listener = listener;
    }

    private List<DisplayElevatorSettingsInfo> createSettingsList() {
        // Order of adding is the on-screen order; labels come from string resources, so the
        // fragment must be attached.
        List<DisplayElevatorSettingsInfo> list = new ArrayList<>();

        DisplayElevatorSettingsInfo floorSettings = new DisplayElevatorSettingsInfo();
        floorSettings.setSettingsMenu(DisplayElevatorSettingsMenu.displayFloorSettings);
        floorSettings.setSettingsName(getString(StringRes.floor_settings));
        floorSettings.setSettingsImageId(ColorIds.ic_floor_settings);
        list.add(floorSettings);

        DisplayElevatorSettingsInfo opbType = new DisplayElevatorSettingsInfo();
        opbType.setSettingsMenu(DisplayElevatorSettingsMenu.displayOPBType);
        opbType.setSettingsName(getString(StringRes.opb_type));
        opbType.setSettingsImageId(ColorIds.ic_opb_type);
        list.add(opbType);

        DisplayElevatorSettingsInfo energySleepMode = new DisplayElevatorSettingsInfo();
        energySleepMode.setSettingsMenu(DisplayElevatorSettingsMenu.displayEnergySleepMode);
        energySleepMode.setSettingsName(getString(StringRes.energy_sleep_mode));
        energySleepMode.setSettingsImageId(ColorIds.ic_energy_sleep_mode);
        list.add(energySleepMode);

        DisplayElevatorSettingsInfo nameAndNetwork = new DisplayElevatorSettingsInfo();
        nameAndNetwork.setSettingsMenu(DisplayElevatorSettingsMenu.displayNameAndNetwork);
        nameAndNetwork.setSettingsName(getString(StringRes.name_and_network));
        nameAndNetwork.setSettingsImageId(ColorIds.ic_name_and_network);
        list.add(nameAndNetwork);

        return list;
    }

    private void setupRecyclerView() {
        List<DisplayElevatorSettingsInfo> list = createSettingsList();

        ElevatorSettingsAdapter adapter = new ElevatorSettingsAdapter(requireContext(), listener, list);
        // Vertical, not reversed; item spacing comes from the list-item spacing dimension.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new SpaceItemDecoration((int) getResources().getDimension(DimenRes.list_item_spacing)));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only on first view creation; later views reuse the same root and adapter.
        if (binding == null) {
            binding = RecyclerScreenBinding.inflate(inflater, container, false);
            setupRecyclerView();
        }
        return binding.getRoot();
    }
}
