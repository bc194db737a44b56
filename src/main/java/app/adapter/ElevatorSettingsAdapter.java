/*
 * Lists elevator settings, each row with an image and a name, and reports a tap on a row to the
 * listener as that row's position. It is a plain RecyclerView adapter over the list passed to the
 * constructor, which it keeps by reference and never modifies.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ConstraintIconTextBinding;
import com.solvebex.smart.model.DisplayElevatorSettingsInfo;

import java.util.List;

import app.listener.NetworkConfigListener;

public class ElevatorSettingsAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference and must be non-null, since getItemCount reads its size.
     */
    private List<DisplayElevatorSettingsInfo> items;
    private Context context;
    private NetworkConfigListener listener;

    public ElevatorSettingsAdapter(Context context, NetworkConfigListener networkConfigListener, List<DisplayElevatorSettingsInfo> data) {
        this.context = context;
        this.listener = networkConfigListener;
        this.items = data;
    }

    public void bindSettings(ElevatorSettingsHolder holder, int position) {
        // Each bind replaces the previous click listener. The position is captured in the closure
        // at bind time, so a recycled row reports the position it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSettingClick(position);
            }
        });
        // The image and name are read from the same list entry as the position reported on click.
        holder.binding.arrow.setImageResource(items.get(position).getSettingsImageId());
        holder.binding.text.setText(items.get(position).getSettingsName());
    }

    @Override
    public ElevatorSettingsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return ElevatorSettingsHolder.create(context, viewGroup);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this holder type.
        bindSettings((ElevatorSettingsHolder) holder, position);
    }

    public static class ElevatorSettingsHolder extends RecyclerView.ViewHolder {
        private ConstraintIconTextBinding binding;

        public ElevatorSettingsHolder(@NonNull ConstraintIconTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static ElevatorSettingsHolder create(Context context, ViewGroup viewGroup) {
            return new ElevatorSettingsHolder(ConstraintIconTextBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }

    }
}
