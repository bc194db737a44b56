/*
 * Shows one editable row per floor, with the physical floor number as a hint and the current floor
 * encoding in the input field. When the user presses Done on the keyboard, the trimmed text is
 * checked: empty input only shows a toast. Otherwise the keyboard is hidden and the row position
 * and text go to the listener. The list starts empty and is filled through the base adapter.
 */
package app.adapter;

import java.util.ArrayList;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.binding2.SearchFieldBinding;
import app.listener.UpdateResultListener;
import res.StringRes;
import com.blankj.utilcode.util.ToastUtils;
import com.solvebex.smart.model.DisplayFloorUpdateItem;

public class FloorUpdateAdapter extends BaseQuickAdapter {

    private Context context;
    private UpdateResultListener listener;

    public FloorUpdateAdapter(Context context, UpdateResultListener listener) {

        super(new ArrayList<>());
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected FloorUpdateHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new FloorUpdateHolder(SearchFieldBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object data) {
        bindFloor((FloorUpdateHolder) holder, position, (DisplayFloorUpdateItem) data);
    }

    protected void bindFloor(FloorUpdateHolder holder, int i, DisplayFloorUpdateItem item) {
        holder.binding.hintText.setText(String.valueOf(item.getPhysicalFloor()));
        holder.binding.inputField.setText(item.getFloorEncode());
        // Stored on the holder so the editor listener reports the position from the latest bind.
        // The listener itself is also replaced on each bind.
        holder.setPosition(i);
        holder.binding.inputField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; any other action returns false so the default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Example: "  12A " becomes "12A" and is reported. "   " trims to empty and
                    // shows the toast, without hiding the keyboard or notifying the listener.
                    String msg = holder.binding.inputField.getText().toString().trim();
                    if (msg.isEmpty()) {
                        ToastUtils.showShort(context.getString(StringRes.floor_encode_empty));
                    } else {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(holder.binding.inputField.getWindowToken(), 0);
                        listener.onFloorEncodeEntered(holder.position, msg);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Inner (non-static) class. bindFloor sets the position before any editor listener exists to
     * read it; until then it is 0.
     */
    public class FloorUpdateHolder extends RecyclerView.ViewHolder {

        private SearchFieldBinding binding;
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        private FloorUpdateHolder(@NonNull SearchFieldBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

}
