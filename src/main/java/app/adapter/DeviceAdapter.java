/*
 * Lists discovered devices with a footer row at the end and moves each device row through three
 * connect states: preConnect, connecting and connected. stateMap, keyed by device id, is shared by
 * the adapter and its row holders: bind reads it, setState writes it, and tryConnect scans it to
 * refuse a second connection while one is in progress. A click on a row calls tryConnect, which
 * passes the device to the listener. The owner then reports the outcome through markConnected,
 * markDisconnected or resetState.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.listener.DeviceInfoListener;
import app.log.Logger;
import res.ColorIds;
import res.ColorResources;
import res.LayoutIds;
import res.StringRes;
import res.ViewIds;
import app.ui.dialog.ConfirmDialog2;
import com.google.android.material.textview.MaterialTextView;
import com.solvebex.flexlink.common.Device;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAdapter extends RecyclerView.Adapter {

    private static final String TAG = "DeviceAdapter";
    /**
     * Set by setDevices, which stores the reference without any notify call.
     */
    private List<Device> devices;
    private DeviceInfoListener listener;
    /**
     * Connect state per device id. Entries are added as rows bind and stay after a device leaves
     * the list, until clearStates.
     */
    private HashMap<String, ConnectState> stateMap;
    private Context context;
    /**
     * The device last passed to markConnected; markDisconnected and clearStates set it back to
     * null.
     */
    private Device selectedDevice;

    public enum ConnectState{
        preConnect,
        connecting,
        connected
    }

    /**
     * The state map starts empty and devices stays null until setDevices, so getItemCount reports
     * 0 until then.
     */
    public DeviceAdapter(Context context, DeviceInfoListener listener) {
        this.context = context;
        this.listener = listener;
        this.stateMap = new HashMap<>();
    }

    /**
     * If a connected device exists, that device is reset to preConnect and its row refreshed, the
     * new device is still passed to the listener, and false is returned, so the clicked row stays
     * in preConnect. Otherwise, any device in connecting blocks the request with a dialog. Only
     * when nothing is connecting does the call return true.
     */
    public boolean tryConnect(Device device) {
        if(selectedDevice != null) {
            stateMap.put(selectedDevice.getDeviceId(), ConnectState.preConnect);
            notifyItemChanged(devices.indexOf(selectedDevice));
            listener.connectDevice(device);
            return false;
        }
        // The scan covers every entry, including ids no longer on screen, so a leftover connecting
        // entry also blocks.
        for (Map.Entry<String, ConnectState> entry: stateMap.entrySet()) {
            ConnectState value = entry.getValue();
            if(value == ConnectState.connecting) {
                new ConfirmDialog2(context)
                        .setMessage(context.getString(StringRes.device_connecting_busy))
                        .show();
                return false;
            }
        }
        listener.connectDevice(device);
        return true;
    }

    /**
     * Clears the map and the selection but sends no notify, so rows that are already bound keep
     * their look until they rebind.
     */
    public void clearStates() {
        stateMap.clear();
        selectedDevice = null;
    }

    /**
     * An empty or null id resets every known device; otherwise only that one changes.
     * notifyDataSetChanged then rebinds all rows so the holders read the new map values.
     */
    public void resetState(String deviceId) {
        if(TextUtils.isEmpty(deviceId)) {
            for(Map.Entry<String, ConnectState> entry: stateMap.entrySet()) {
                entry.setValue(ConnectState.preConnect);
            }
        } else {
            stateMap.put(deviceId, ConnectState.preConnect);
        }
        notifyDataSetChanged();
    }

    /**
     * indexOf finds the row through Device equality with the list element. The connected state is
     * written to the map before the row refresh so that bind picks it up.
     */
    public void markConnected(Device device) {
        stateMap.put(device.getDeviceId(), ConnectState.connected);
        notifyItemChanged(devices.indexOf(device));
        this.selectedDevice = device;
    }

    public void markDisconnected(Device device) {
        stateMap.put(device.getDeviceId(), ConnectState.preConnect);
        notifyItemChanged(devices.indexOf(device));
        this.selectedDevice = null;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    /**
     * Example: 3 devices give 4 rows, with positions 0–2 as devices and 3 as the footer. An empty
     * or null list shows nothing, not even the footer.
     */
    @Override
    public int getItemCount() {
        // one extra row for the footer
        return devices != null && !devices.isEmpty() ? devices.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last device is the footer (type 2); every other position is a
        // device row (type 1). These match the two types that onCreateViewHolder inflates.
        if (position >= devices.size()) return 2;
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind, so it is skipped.
        if(holder instanceof DeviceHolder) {
            DeviceHolder deviceHolder = (DeviceHolder) holder;
            Device device = devices.get(position);
            // Makes sure a map entry exists before bind reads it, so a device seen for the first
            // time gets preConnect rather than null.
            if(!stateMap.containsKey(device.getDeviceId())) {
                stateMap.put(device.getDeviceId(), ConnectState.preConnect);
            }
            deviceHolder.bind(device);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.item_device, parent, false);
            return new DeviceHolder(context, view, listener);
        } else if(viewType == 2) {
            View view = LayoutInflater.from(context).inflate(LayoutIds.item_device_footer, parent, false);
            return new FooterHolder(view);
        }
        return null;
    }

    /**
     * Non-static so it can use stateMap and tryConnect of the enclosing adapter.
     */
    private class DeviceHolder extends RecyclerView.ViewHolder {
        MaterialTextView idText;
        MaterialTextView elevatorText;
        MaterialTextView projectText;
        MaterialTextView statusText;
        MaterialTextView actionButton;
        LinearLayout itemLayout;
        AppCompatImageView statusIcon;
        MaterialTextView stateText;
        Context context;
        /**
         * The last state this holder rendered. It starts at preConnect and stays with the holder
         * across recycling, not with the device.
         */
        ConnectState state = ConnectState.preConnect;
        Device device;
        DeviceInfoListener listener;
        Animation animation;

        public DeviceHolder(Context context, View itemView, DeviceInfoListener listener) {
            super(itemView);
            this.context = context;
            this.listener = listener;
            idText = itemView.findViewById(ViewIds.device_id_text);
            elevatorText = itemView.findViewById(ViewIds.elevator_no_text);
            projectText = itemView.findViewById(ViewIds.project_name_text);
            statusText = itemView.findViewById(ViewIds.online_status_text);
            itemLayout = itemView.findViewById(ViewIds.connect_layout);
            statusIcon = itemView.findViewById(ViewIds.connect_icon);
            stateText = itemView.findViewById(ViewIds.connect_state_text);
            actionButton = itemView.findViewById(ViewIds.action_button);
            actionButton.setOnClickListener(v -> onActionClick(v));
            itemLayout.setOnClickListener(v -> onItemClick(v));
        }

        private void onActionClick(View v) {
            listener.onConnectedAction();
        }

        private void onItemClick(View v) {
            // Clicks are ignored while the row is connecting or connected.
            if(state != ConnectState.preConnect) {
                return;
            }
            if(tryConnect(device)) {
                setState(ConnectState.connecting);
            }
        }

        public void bind(Device device) {
            this.device = device;
            idText.setText(String.format(context.getString(StringRes.device_id_format), device.getDeviceId()));
            elevatorText.setText(String.format(context.getString(StringRes.elevator_no_format),
                    TextUtils.isEmpty(device.getElevatorNo()) ? context.getString(StringRes.value_empty)
                            : device.getElevatorNo()));
            projectText.setText(String.format(context.getString(StringRes.project_name_format),
                    TextUtils.isEmpty(device.getProjectName()) ? context.getString(StringRes.value_empty)
                            : device.getProjectName()));
            statusText.setText(device.isOnline() ? context.getString(StringRes.device_online) :
                    context.getString(StringRes.device_offline));
            statusText.setTextColor(device.isOnline() ? context.getColor(ColorResources.color_online) :
                    context.getColor(ColorResources.color_offline));
            // The device field is assigned at the top of bind before this point, which matters
            // because setState writes stateMap under that device's id.
            ConnectState state = stateMap.get(device.getDeviceId());
            setState(state);
        }

        /**
         * Returns early when the state equals the one this holder last rendered, so views are
         * restyled only on a change; a new holder bound to a preConnect device keeps its inflated
         * look. Otherwise it records the state in stateMap, stops any running rotation, then
         * applies the views for the new state.
         */
        public void setState(ConnectState state) {
            if(this.state == state) return;
            Logger.tag(TAG).debug("switch state %s", state);
            this.state = state;
            // Keeps the shared map in step with what the row shows. tryConnect relies on this to
            // detect a connection in progress.
            stateMap.put(device.getDeviceId(), this.state);
            statusIcon.clearAnimation();
            switch(state) {
                case preConnect:
                    actionButton.setVisibility(View.INVISIBLE);
                    itemLayout.setBackground(ContextCompat.getDrawable(context, ColorIds.bg_connect));
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(context, ColorIds.ic_connect));
                    stateText.setText(context.getString(StringRes.connect));
                    stateText.setTextColor(context.getResources().getColor(ColorResources.color_connect_text));
                    break;
                case connecting:
                    actionButton.setVisibility(View.INVISIBLE);
                    itemLayout.setBackground(null);
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(context, ColorIds.ic_connecting));
                    stateText.setText(context.getString(StringRes.connecting));
                    stateText.setTextColor(context.getResources().getColor(ColorResources.color_state_text));
                    // Built once per holder and reused. It turns the icon a full circle around its
                    // centre every 1000 ms at a linear rate and repeats without end, since -1 is
                    // Animation.INFINITE, until the next setState clears it.
                    if(animation == null) {
                        animation = new RotateAnimation(0f, 360f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        LinearInterpolator lin = new LinearInterpolator();
                        animation.setInterpolator(lin);
                        animation.setDuration(1000L);
                        animation.setRepeatCount(-1);
                    }
                    statusIcon.startAnimation(animation);
                    break;
                case connected:
                    // Only the connected state shows the action button, whose click goes to
                    // listener.onConnectedAction.
                    actionButton.setVisibility(View.VISIBLE);
                    itemLayout.setBackground(null);
                    statusIcon.setImageDrawable(ContextCompat.getDrawable(context, ColorIds.ic_connected));
                    stateText.setText(context.getString(StringRes.connected));
                    stateText.setTextColor(context.getResources().getColor(ColorResources.color_state_text));
                    break;
            }
        }
    }

    /**
     * Footer row with a fixed layout; nothing is bound to it.
     */
    public static class FooterHolder extends RecyclerView.ViewHolder {
        public FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
