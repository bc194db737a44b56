/*
 * Lists update-state filter choices as labels from LabelBinding and marks the selected ones.
 * bindFilter maps each UpdateStateFilter to a text: a null state stands for the all-states entry,
 * and each enum state has its own string resource. The filter's selected flag sets the background
 * tint of the label's root view.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.model.UpdateStateFilter;

import java.util.List;

import res.StringRes;

import app.binding2.LabelBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

public class UpdateFilterAdapter extends BaseQuickAdapter {

  public UpdateFilterAdapter(List dataList) {
    super(dataList);
  }

  @Override
  protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
    // The casts assume every item is an UpdateStateFilter and every holder came from
    // onCreateViewHolder.
    bindFilter((FilterViewHolder) holder, position, (UpdateStateFilter) item);
  }

  protected void bindFilter(FilterViewHolder holder, int position, UpdateStateFilter item) {
    // A null item binds nothing.
    if (null == item) {
      return;
    }

    // The null state is the catch-all entry and must be checked first, because a switch on a null
    // enum throws NullPointerException.
    if (item.getUpdateState() == null) {
      holder.binding.text.setText(StringRes.filterAll);
    } else {
      switch (item.getUpdateState()) {
        case ISSUING:
          holder.binding.text.setText(StringRes.statusIssuing);
          break;
        case DOWNLOADING:
          holder.binding.text.setText(StringRes.statusDownloading);
          break;
        case UPDATING:
          holder.binding.text.setText(StringRes.statusUpdating);
          break;
        case COMPLETED:
          holder.binding.text.setText(StringRes.statusCompleted);
          break;
        case CANCELED:
          holder.binding.text.setText(StringRes.statusCanceled);
          break;
        case FAILED:
          holder.binding.text.setText(StringRes.statusFailed);
          break;
      }
    }

    // As an ARGB value, 0 is fully transparent, so unselected labels show no tint. Selected labels
    // get the opaque tint.
    var bgColor = item.isSelected() ? 0xFFE9EBEE : 0;
    ViewCompat.setBackgroundTintList(
        holder.getBinding().getRoot(),
        ColorStateList.valueOf(bgColor));
  }

  @Override
  protected FilterViewHolder onCreateViewHolder(
      Context context, ViewGroup viewGroup, int viewType) {
    return FilterViewHolder.create(context, viewGroup);
  }

  public static class FilterViewHolder extends RecyclerView.ViewHolder {

    private final LabelBinding binding;

    public FilterViewHolder(LabelBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public static FilterViewHolder create(Context context, ViewGroup viewGroup) {
      return new FilterViewHolder(
          LabelBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

    /**
     * Gives bindFilter access to the root view through the binding.
     */
    public LabelBinding getBinding() {
      return binding;
    }
  }
}
