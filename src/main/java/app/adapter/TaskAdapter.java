/*
 * Renders TaskSummary entries as cards from CardsLayoutBinding, through BaseQuickAdapter's
 * create-and-bind callbacks. bindTask writes the task name, creation time and three counters. It
 * then applies one of two colour and icon schemes: one for type 3 and a default for every other
 * type. The creation time is in epoch milliseconds and is formatted in the device's default zone
 * by a formatter shared across all binds.
 */
package app.adapter;

import java.util.ArrayList;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.model.TaskSummary;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import res.ColorIds;

import app.binding2.CardsLayoutBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

public class TaskAdapter extends BaseQuickAdapter {

  public TaskAdapter() {
    super(new ArrayList<>());
  }

  /**
   * The formatter is immutable and thread-safe, so one instance is reused. The zone lets it format
   * an Instant, which carries none of its own.
   */
  private final DateTimeFormatter formatter =
      DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss").withZone(ZoneId.systemDefault());

  @Override
  protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
    // The casts assume every item is a TaskSummary and every holder came from onCreateViewHolder.
    bindTask((TaskViewHolder) holder, position, (TaskSummary) item);
  }

  protected void bindTask(TaskViewHolder holder, int position, TaskSummary taskSummary) {
    // A null summary binds nothing and leaves the card showing whatever it held before.
    if (null == taskSummary) {
      return;
    }

    // 任务类型图标
    holder
        .binding
        .iconFive
        .setImageResource(
            taskSummary.getType() == 3 ? ColorIds.taskIconTypeThree : ColorIds.taskIconDefault);

    // 任务主标题
    holder.binding.textSix.setText(taskSummary.getName());

    // 任务创建时间
    holder
        .binding
        .textSeven
        .setText(formatter.format(Instant.ofEpochMilli(taskSummary.getCreatedAt())));

    // 任务统计信息
    holder.binding.textFour.setText(String.valueOf(taskSummary.getTotal()));
    // The counts go through String.valueOf because TextView.setText with an int treats the number
    // as a string resource id, not as text.
    holder.binding.textEight.setText(String.valueOf(taskSummary.getUpdatingCount()));
    holder.binding.textFive.setText(String.valueOf(taskSummary.getFailedCount()));

    // Each branch sets every styled view (icons, card fill, stroke, text colours and tint). This
    // way a reused card that switches between type 3 and another type is fully restyled.
    if (taskSummary.getType() == 3) {
      holder.binding.iconFive.setImageResource(ColorIds.taskIconTypeThree);
      holder.binding.cardThree.setCardBackgroundColor(0xFFd1f2e9);
      holder.binding.textSix.setTextColor(0xFF00b98a);
      holder.binding.iconFour.setImageResource(ColorIds.taskIconThreeJ);
      holder.binding.iconOne.setImageResource(ColorIds.taskIconThreeG);
      holder.binding.iconSix.setImageResource(ColorIds.taskIconThreeL);
      holder.binding.iconTwo.setImageResource(ColorIds.taskIconThreeH);
      holder.binding.textFour.setTextColor(0xFF00b98a);
      holder.binding.textEight.setTextColor(0xFF00b98a);
      holder.binding.textFive.setTextColor(0xFF00b98a);
      holder.binding.iconThree.setBackgroundColor(0xFFd1f2e9);
      holder.binding.iconThree.setImageTintList(ColorStateList.valueOf(0xFF00a87d));
      holder.binding.cardOne.setStrokeColor(0xFF00a87d);
    } else {
      holder.binding.iconFive.setImageResource(ColorIds.taskIconDefault);
      holder.binding.cardThree.setCardBackgroundColor(0xFFdbefff);
      holder.binding.textSix.setTextColor(0xFF0076ff);
      holder.binding.iconFour.setImageResource(ColorIds.taskIconJ);
      holder.binding.iconOne.setImageResource(ColorIds.taskIconG);
      holder.binding.iconSix.setImageResource(ColorIds.taskIconL);
      holder.binding.iconTwo.setImageResource(ColorIds.taskIconH);
      holder.binding.textFour.setTextColor(0xFF0076ff);
      holder.binding.textEight.setTextColor(0xFF0076ff);
      holder.binding.textFive.setTextColor(0xFF0076ff);
      holder.binding.iconThree.setBackgroundColor(0xFFdbefff);
      holder.binding.iconThree.setImageTintList(ColorStateList.valueOf(0xFF0076ff));
      holder.binding.cardOne.setStrokeColor(0xFF0076ff);
    }
  }

  @Override
  protected TaskViewHolder onCreateViewHolder(
      Context context, ViewGroup viewGroup, int viewType) {
    return TaskViewHolder.create(context, viewGroup);
  }

  public static class TaskViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keeps the binding so bindTask reaches each child view directly.
     */
    private final CardsLayoutBinding binding;

    public TaskViewHolder(CardsLayoutBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public static TaskViewHolder create(Context context, ViewGroup viewGroup) {
      // attachToParent is false because RecyclerView attaches the card itself.
      return new TaskViewHolder(
          CardsLayoutBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }

  }
}
