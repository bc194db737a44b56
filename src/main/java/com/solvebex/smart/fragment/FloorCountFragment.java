/*
 * Builds a floor table from a typed count and sends it to the device over UDP. Done on the count
 * field makes rows 1 to N, and edits from the adapter overwrite a row's code and name. Send checks
 * for a network, shows a reused progress dialog, sends the table and starts a 10-second timeout.
 * The dispatcher's floor result cancels the timeout and sets the final state. The listener and the
 * timeout live only while the view does.
 */
package com.solvebex.smart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.model.DisplayFloorUpdateItem;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FloorUpdateAdapter;
import app.binding.DialogDismissConsumer;
import app.listener.NetworkConfigListener;
import app.listener.UpdateDialogListener;
import app.listener.UpdateResultListener;
import app.ui.dialog.ConfirmDialog;
import app.ui.dialog.UpdateProgressDialog;
import app.udp.CommandSender;
import app.udp.FloorEditListener;
import app.udp.UdpMessageDispatcher;
import app.udp.UdpPacketBuilder;
import app.util.NetworkUtils;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;

/**
 * The floors page: the number of floors gives one row per physical floor, each with the code the
 * display shows for it; the table goes out with command 0x0B, answered by 0x1B within 10 s.
 */
public class FloorCountFragment extends Fragment implements UpdateResultListener, FloorEditListener {
    private final NetworkConfigListener listener;
    private final String senderIp;
    private final List<DisplayFloorUpdateItem> floors = new ArrayList<>();
    private FloorUpdateAdapter adapter;
    private View root;
    private UpdateProgressDialog updateDialog;
    /**
     * Marks the update failed when no result arrives before the delay posted by send runs out.
     */
    private final Runnable timeoutTask = () -> updateDialog.setState(UpdateProgressDialog.UpdateState2.stateUpdateFailed);

    public FloorCountFragment(NetworkConfigListener listener, String senderIp) {
        this.listener = listener;
        this.senderIp = senderIp;
    }

    /**
     * The confirm action of the send dialog.
     */
    public static void handleConfirm(FloorCountFragment fragment, ConfirmDialog dialog) {
        dialog.dismiss();
        fragment.send();
    }

    private void setFloorCount(String text) {
        // Anything but a non-empty digit string gives 0 rows, and large counts are capped: "12"
        // gives 12 rows, "150" gives 100, "abc" gives none.
        int count = TextUtils.isDigitsOnly(text) && !text.isEmpty() ? Math.min(Integer.parseInt(text), 100) : 0;
        floors.clear();
        // Each row starts with its own floor number as both code and name: row 3 holds "3".
        for (int floor = 1; floor <= count; floor++) {
            DisplayFloorUpdateItem item = new DisplayFloorUpdateItem();
            item.setPhysicalFloor(floor);
            item.setFloorEncode(String.valueOf(floor));
            item.setFloorName(String.valueOf(floor));
            floors.add(item);
        }
        adapter.submitList(new ArrayList<>(floors));
    }

    @Override
    public void onFloorEncodeEntered(int position, String text) {
        // The text becomes both code and name. The position indexes floors directly, as the
        // adapter got a copy of floors in the same order.
        floors.get(position).setFloorEncode(text);
        floors.get(position).setFloorName(text);
    }

    private void onSendClick(View view) {
        // No rows means there is nothing to send.
        if (floors.isEmpty()) {
            ToastUtils.showShort(StringRes.input_required);
            return;
        }
        new ConfirmDialog("", getString(StringRes.confirmUpdate))
                .setPositiveButton(getString(StringRes.confirm), new ForwardingConsumer(this))
                .setNegativeButton(getString(StringRes.cancel), new DialogDismissConsumer())
                .show();
    }

    private void send() {
        // Without a local address the send is refused before the dialog opens.
        if (TextUtils.isEmpty(NetworkUtils.getLocalIpAddress())) {
            ToastUtils.showShort(StringRes.networkUnavailable);
            return;
        }
        // Created once and reused. A retry resends the current table, and completion closes the
        // page through the listener.
        if (updateDialog == null) {
            updateDialog = new UpdateProgressDialog(requireContext(), new UpdateDialogListener() {
                @Override
                public void onCompleted() {
                    listener.onClose();
                }

                @Override
                public void onRetry() {
                    send();
                }
            });
        }
        updateDialog.show();
        updateDialog.setMessage(getString(StringRes.updateInProgress));
        new CommandSender(senderIp).send(UdpPacketBuilder.buildFloorUpdate(floors));
        updateDialog.setState(UpdateProgressDialog.UpdateState2.stateInformDevice);
        // Removing before posting keeps one pending timeout across retries, and 10000 ms is ten
        // seconds.
        root.removeCallbacks(timeoutTask);
        root.postDelayed(timeoutTask, 10000);
    }

    @Override
    public void onFloorSettingsUpdated(boolean success) {
        // A result arriving before this page has sent anything is ignored.
        if (updateDialog == null) {
            return;
        }
        root.removeCallbacks(timeoutTask);
        updateDialog.setState(success ? UpdateProgressDialog.UpdateState2.stateUpdateCompleted
                : UpdateProgressDialog.UpdateState2.stateUpdateFailed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(LayoutIds.floor_count, container, false);
        adapter = new FloorUpdateAdapter(requireContext(), this);
        RecyclerView list = root.findViewById(ViewIds.floorList);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        EditText countInput = root.findViewById(ViewIds.floorCountInput);
        // Only the Done action rebuilds the rows. Returning false leaves the action to the
        // system's own handling as well.
        countInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setFloorCount(v.getText().toString().trim());
            }
            return false;
        });
        root.findViewById(ViewIds.floorBack).setOnClickListener(v -> listener.onClose());
        root.findViewById(ViewIds.floorSend).setOnClickListener(this::onSendClick);
        // Registered with the view and removed in onDestroyView, so results reach only a live
        // view.
        UdpMessageDispatcher.getInstance().addFloorListener(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the pending timeout here stops it from firing after the view is gone.
        root.removeCallbacks(timeoutTask);
        UdpMessageDispatcher.getInstance().removeFloorListener(this);
    }
}
