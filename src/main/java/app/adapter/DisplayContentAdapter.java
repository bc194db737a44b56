/*
 * Shows display content entries where each item supplies its own image, text, text colour and
 * background. Every row also gets the same indicator icon, tinted to match the text colour. The
 * list starts empty and is filled through the base adapter, which routes binding to bindContent.
 */
package app.adapter;

import java.util.ArrayList;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.binding2.ConstraintImageTextBinding;
import res.ColorIds;
import com.solvebex.smart.model.DisplayContentUpdateItem;

public class DisplayContentAdapter extends BaseQuickAdapter {

    private Context context;

    public DisplayContentAdapter(Context context) {

        super(new ArrayList<>());
        this.context = context;
    }


    @Override
    protected DisplayContentHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return DisplayContentHolder.create(context, viewGroup);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object data) {
        bindContent((DisplayContentHolder) holder, position, (DisplayContentUpdateItem) data);
    }

    /**
     * There is no null check, so a null item throws here because every line dereferences it.
     */
    protected void bindContent(DisplayContentHolder holder, int position, DisplayContentUpdateItem item) {
        holder.binding.arrow.setImageResource(item.getResourceId());
        holder.binding.text.setTextColor(item.getTextColor());
        holder.binding.text.setText(item.getUpdateName());
        holder.binding.icon.setImageResource(ColorIds.ic_content_indicator);
        // setColorFilter tints the shared indicator image with the item's text colour so that icon
        // and label match.
        holder.binding.icon.setColorFilter(item.getTextColor());
        holder.binding.getRoot().setBackground(item.getBackgroungDrawable());
    }

    public static class DisplayContentHolder extends RecyclerView.ViewHolder {

        private ConstraintImageTextBinding binding;

        /**
         * Private constructor; rows are made through create, which inflates the layout without
         * attaching it to the parent so the RecyclerView can attach it.
         */
        private DisplayContentHolder(@NonNull ConstraintImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static DisplayContentHolder create(Context context, ViewGroup viewGroup) {
            return new DisplayContentHolder(ConstraintImageTextBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }
    }

}
