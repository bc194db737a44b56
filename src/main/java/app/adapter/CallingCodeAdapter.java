/*
 * Shows one row per calling code. Each row has a flag image loaded from the calling code and
 * region code, the code with a "+" in front, and a background tint that marks the selected entry.
 * The base adapter holds the list and calls onCreateViewHolder and onBindViewHolder, which casts
 * the holder and the item and passes them to bindCode.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.binding2.LinearImageTextBinding;
import app.util.FlagUtils;
import com.solvebex.smart.model.CallingCode;

import java.util.List;

public class CallingCodeAdapter extends BaseQuickAdapter {
    public CallingCodeAdapter(List list) {
        super(list);
    }

    @Override
    protected CallingCodeHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return CallingCodeHolder.create(context, viewGroup);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object data) {
        // Both casts require every list item to be a CallingCode and every holder to come from
        // onCreateViewHolder; any other type throws ClassCastException.
        bindCode((CallingCodeHolder) holder, position, (CallingCode) data);
    }

    protected void bindCode(CallingCodeHolder holder, int i, CallingCode code) {
        // A null item returns before anything is set, so a recycled row keeps what it last showed.
        if (code == null) return;
        holder.getBinding().icon.setImageDrawable(FlagUtils.loadFlag(holder.getBinding().getRoot().getContext(), code.getCallingCode(), code.getRegionCode()));
        holder.getBinding().text.setText("+" + code.getCallingCode());
        // The tint is set in both branches so a recycled row that was once selected is cleared.
        // For example, a code whose isSelected is false gets a transparent tint.
        ViewCompat.setBackgroundTintList(holder.getBinding().getRoot(), ColorStateList.valueOf(
                code.isSelected() ? 0xFFE9EBEE : Color.TRANSPARENT));
    }

    public static class CallingCodeHolder extends RecyclerView.ViewHolder {

        private final LinearImageTextBinding binding;

        public CallingCodeHolder(@NonNull LinearImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static CallingCodeHolder create(Context context, ViewGroup viewGroup) {
            return new CallingCodeHolder(LinearImageTextBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }

        public LinearImageTextBinding getBinding() {
            return binding;
        }
    }

}
