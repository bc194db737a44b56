/*
 * Renders one card per device in the update list: the device name, the elevator name and location
 * (or a no-data text when absent), an icon for the update state and an icon for the network state.
 * It then tints the icons with one of two colour sets, chosen by the style passed to the
 * constructor. The list starts empty and is filled through the base adapter, which routes binding
 * through onBindViewHolder to bindUpdateItem.
 */
package app.adapter;

import java.util.ArrayList;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.binding2.CardInfoBinding;
import res.ColorIds;
import res.StringRes;
import com.solvebex.smart.model.Device;

public class DeviceUpdateAdapter extends BaseQuickAdapter {

    /**
     * A style of 3 selects the first colour set in bindUpdateItem; any other value selects the
     * second.
     */
    private final int style;

    public DeviceUpdateAdapter(int style) {

        super(new ArrayList<>());
        this.style = style;
    }

    @Override
    protected DeviceUpdateHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return DeviceUpdateHolder.create(context, viewGroup);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object data) {
        bindUpdateItem((DeviceUpdateHolder) holder, position, (Device) data);
    }

    protected void bindUpdateItem(DeviceUpdateHolder holder, int i, Device device) {
        if (device == null) return;
        holder.binding.subtitle.setText(device.getDeviceName());
        // Calling setText with StringRes.no_data uses the resource-id overload, so the localized
        // string is shown rather than the number.
        if (device.getElevatorName() != null)
            holder.binding.value.setText(device.getElevatorName().toDisplayString());

        else
            holder.binding.value.setText(StringRes.no_data);

        if (device.getLocation() != null)
            holder.binding.title.setText(device.getLocation().toDisplayString());
        else
            holder.binding.title.setText(StringRes.no_data);
        // There is no default branch, so a state outside these six leaves whatever icon a recycled
        // card last showed.
        switch (device.getUpdateState()) {
            case ISSUING:
                holder.binding.status.setImageResource(ColorIds.ic_update_issuing);
                break;
            case DOWNLOADING:
                holder.binding.status.setImageResource(ColorIds.ic_update_downloading);
                break;
            case UPDATING:
                holder.binding.status.setImageResource(ColorIds.ic_update_updating);
                break;
            case CANCELED:
                holder.binding.status.setImageResource(ColorIds.ic_update_canceled);
                break;
            case COMPLETED:
                holder.binding.status.setImageResource(ColorIds.ic_update_completed);
                break;
            case FAILED:
                holder.binding.status.setImageResource(ColorIds.ic_update_failed);
                break;
        }
        // State 0 gets its own icon and a fixed tint pair here. State 1 only changes the icon and
        // is tinted by the style block below. Any other value leaves the icon untouched.
        switch (device.getNetworkState()) {
            case 0:
                holder.binding.icon.setImageResource(ColorIds.ic_network_unavailable);
                holder.binding.icon.setImageTintList(ColorStateList.valueOf(0xFFFF0000));
                holder.binding.icon.setBackgroundTintList(ColorStateList.valueOf(0xFFFFE3E3));
                break;
            case 1:
                holder.binding.icon.setImageResource(ColorIds.ic_network_available);
                break;
        }
        if (style == 3) {
            holder.binding.status.setImageTintList(ColorStateList.valueOf(0xFF00B98A));
            holder.binding.status.setBackgroundTintList(ColorStateList.valueOf(0xFFDFF5EF));

            // State 0 is skipped here so the icon keeps the tint set in the switch above.
            if (device.getNetworkState() == 1) {
                holder.binding.icon.setImageTintList(ColorStateList.valueOf(0xFF00B98A));
                holder.binding.icon.setBackgroundTintList(ColorStateList.valueOf(0xFFDFF5EF));
            }
            // setOutlineSpotShadowColor exists only from API 28 (P), so older devices keep the
            // default shadow colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                holder.binding.getRoot().setOutlineSpotShadowColor(0xFF00A87D);
            }
        } else {
            holder.binding.status.setImageTintList(ColorStateList.valueOf(0xFF0076FF));
            holder.binding.status.setBackgroundTintList(ColorStateList.valueOf(0xFFDDEFFE));

            if (device.getNetworkState() == 1) {
                holder.binding.icon.setImageTintList(ColorStateList.valueOf(0xFF0076FF));
                holder.binding.icon.setBackgroundTintList(ColorStateList.valueOf(0xFFDDEFFE));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                holder.binding.getRoot().setOutlineSpotShadowColor(0xFF0076FF);
            }
        }

    }

    public static class DeviceUpdateHolder extends RecyclerView.ViewHolder {

        private final CardInfoBinding binding;

        public DeviceUpdateHolder(@NonNull CardInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static DeviceUpdateHolder create(Context context, ViewGroup viewGroup) {
            return new DeviceUpdateHolder(CardInfoBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }
    }

}
