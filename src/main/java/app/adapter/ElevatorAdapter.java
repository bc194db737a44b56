/*
 * Shows Elevator entries as cards and lets the user pick at most one of them. The selection lives
 * in each Elevator's select flag, and the list from the constructor is kept by reference, so the
 * caller sees the same flags. A click runs toggleSelect, which changes the flags, rebinds every
 * row with notifyDataSetChanged, and reports the chosen elevator, or null when the choice is
 * cleared, to the optional listener. bindElevator then paints each card in its selected or
 * unselected style according to that flag.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.model.Elevator;

import java.util.ArrayList;
import java.util.List;

import app.util.TextUtils2;

import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

import app.listener.ElevatorSelectListener;

public class ElevatorAdapter extends RecyclerView.Adapter<ElevatorAdapter.ElevatorViewHolder> {

  private Context context;

  private List<Elevator> elevators = new ArrayList<>();

  private List selectedItems = new ArrayList<>();

  private ElevatorSelectListener selectListener;

  /**
   * The caller's list object itself becomes the adapter's data. Changes made to it later are drawn
   * only after a notify call.
   */
  public ElevatorAdapter(Context context, List<Elevator> elevators) {
    this.context = context;
    this.elevators = elevators;
  }

  /**
   * Enforces single selection. Clicking the selected row clears it. Clicking any other row first
   * clears every flag and then sets its own. Example: with item 2 selected, a click on item 0
   * unsets 2, sets 0 and reports item 0.
   */
  private void toggleSelect(int position, View view) {
    if (elevators.get(position).isSelect()) {
      elevators.get(position).setSelect(false);
      // A full refresh is needed here because the card that was selected before, which may be any
      // row, must be repainted as well.
      notifyDataSetChanged();
      if (selectListener != null) selectListener.onElevatorSelected(null);
    } else {
      for (int i = 0; i < elevators.size(); i++) {
        elevators.get(i).setSelect(false);
      }
      elevators.get(position).setSelect(true);
      notifyDataSetChanged();
      // The listener is optional. Without one, the selection still changes on screen.
      if (selectListener != null)
        selectListener.onElevatorSelected(elevators.get(position));
    }
  }

  /**
   * Both style branches set every colour and icon because holders are reused. A property left
   * unset would keep the previous row's look.
   */
  public void bindElevator(ElevatorViewHolder holder, int position) {

    holder.addressView.setText(elevators.get(position).getElevatorAddress());
    holder.numberView.setText(elevators.get(position).getEleNo());
    // A missing project name or location shows "N/A" rather than blank text.
    if (TextUtils2.isEmpty(elevators.get(position).getProjectName())) {
      holder.projectView.setText("N/A");
    } else {
      holder.projectView.setText(elevators.get(position).getProjectName());
    }
    if (elevators.get(position).getLocation() == null) {
      holder.locationView.setText("N/A");
    } else {
      holder.locationView.setText(elevators.get(position).getLocation().toDisplayStringWithoutCountry());
    }

    if (elevators.get(position).isSelect()) {
      holder.card.setCardBackgroundColor(Color.parseColor("#FFF4F9FF"));
      // setOutlineAmbientShadowColor exists only from API 28 (P). Older devices keep their default
      // shadow.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        holder.card.setOutlineAmbientShadowColor(Color.parseColor("#FFB2D6FF"));
      }
      holder.typeIcon.setImageResource(DrawableIds.elevatorTypeSelected);
      holder.directionIcon.setImageResource(DrawableIds.directionSelected);
      holder.doorIcon.setImageResource(DrawableIds.doorSelected);
      holder.statusIcon.setImageResource(DrawableIds.statusSelected);
      holder.addressView.setTextColor(Color.parseColor("#0076FF"));
      holder.numberView.setTextColor(Color.parseColor("#282828"));
      holder.projectView.setTextColor(Color.parseColor("#282828"));
      holder.locationView.setTextColor(Color.parseColor("#282828"));
    } else {
      holder.card.setCardBackgroundColor(Color.parseColor("#FFFFFFFF"));
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        holder.card.setOutlineAmbientShadowColor(Color.parseColor("#FFB2D6FF"));
      }
      holder.typeIcon.setImageResource(DrawableIds.elevatorTypeUnselected);
      holder.directionIcon.setImageResource(DrawableIds.directionUnselected);
      holder.doorIcon.setImageResource(DrawableIds.doorUnselected);
      holder.statusIcon.setImageResource(DrawableIds.statusUnselected);
      holder.addressView.setTextColor(Color.parseColor("#333333"));
      holder.numberView.setTextColor(Color.parseColor("#666666"));
      holder.projectView.setTextColor(Color.parseColor("#666666"));
      holder.locationView.setTextColor(Color.parseColor("#666666"));
    }
    // The click handler captures the position given to this bind, and toggleSelect indexes the
    // list with it.
    holder.container.setOnClickListener(v -> toggleSelect(position, v));
  }

  @Override
  public ElevatorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // The viewType is ignored because every row uses the same layout.
    View view =
        LayoutInflater.from(viewGroup.getContext())
            .inflate(LayoutIds.elevatorItem, viewGroup, false);
    return new ElevatorViewHolder(view);
  }

  public void setSelectListener(ElevatorSelectListener listener) {
    this.selectListener = listener;
  }

  @Override
  public int getItemCount() {
    return elevators.size();
  }

  @Override
  public void onBindViewHolder(ElevatorViewHolder elevatorViewHolder, int i) {
    bindElevator(elevatorViewHolder, i);
  }

  /**
   * Looks up each child view once, when the holder is created, so bindElevator avoids repeated
   * findViewById calls.
   */
  static class ElevatorViewHolder extends RecyclerView.ViewHolder {

      CardView card;

      LinearLayout container;

      TextView addressView;

      TextView numberView;

      TextView projectView;

      TextView locationView;

      ImageView statusIcon;

      ImageView typeIcon;

      ImageView directionIcon;

      ImageView doorIcon;

      public ElevatorViewHolder(View itemView) {
          super(itemView);
          card = itemView.findViewById(ViewIds.cardId);
          container = itemView.findViewById(ViewIds.containerId);
          addressView = itemView.findViewById(ViewIds.addressId);
          numberView = itemView.findViewById(ViewIds.numberId);
          projectView = itemView.findViewById(ViewIds.projectId);
          locationView = itemView.findViewById(ViewIds.locationId);
          statusIcon = itemView.findViewById(ViewIds.statusIconId);
          typeIcon = itemView.findViewById(ViewIds.typeIconId);
          directionIcon = itemView.findViewById(ViewIds.directionIconId);
          doorIcon = itemView.findViewById(ViewIds.doorIconId);
      }
  }
}
