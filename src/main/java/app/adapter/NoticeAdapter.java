/*
 * Shows Notice entries as swipeable rows from SwipeItemBinding, through BaseQuickAdapter's
 * create-and-bind callbacks. bindNotice fills the title, display schedule, body and device count.
 * It then applies one of two colour and icon sets: urgent when the notice type is 1, normal for
 * any other type. Timestamps are epoch milliseconds, shown in the device's default time zone by a
 * single formatter kept for the adapter's lifetime.
 */
package app.adapter;

import java.util.ArrayList;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.model.Notice;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import res.ColorIds;
import res.StringRes;

import app.binding2.SwipeItemBinding;

import com.chad.library.adapter4.BaseQuickAdapter;

public class NoticeAdapter extends BaseQuickAdapter {

  public NoticeAdapter() {
    super(new ArrayList<>());
  }

  /**
   * DateTimeFormatter is immutable and thread-safe, so one instance serves every bind. withZone is
   * required because an Instant carries no zone, and formatting date fields from it would fail
   * without one.
   */
  private final DateTimeFormatter formatter =
      DateTimeFormatter.ofPattern("yyyy.MM.dd HH:mm:ss").withZone(ZoneId.systemDefault());

  @Override
  protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
    bindNotice((NoticeViewHolder) holder, position, (Notice) item);
  }

  protected void bindNotice(NoticeViewHolder holder, int position, Notice notice) {
    // A null item binds nothing and leaves the row as it was.
    if (null == notice) {
      return;
    }

    // 公告类型文案
    var title = notice.getNoticeType() == 1
        ? StringRes.noticeTitleUrgent
        : StringRes.noticeTitleNormal;
    holder.binding.valueView5.setText(title);

    // 展示方式描述
    switch (notice.getShowType()) {
      // Show types 1 and 2 use fixed text. Type 3 builds a start-to-stop range from the two
      // timestamps, using the noticeRangeFormat string resource.
      case 1:
        holder.binding.valueView4.setText(StringRes.noticeTextShowType1);
        break;
      case 2:
        holder.binding.valueView4.setText(StringRes.noticeTextShowType2);
        break;
      case 3:
        var startAt = formatter.format(Instant.ofEpochMilli(notice.getStartShowAt()));
        var stopAt = formatter.format(Instant.ofEpochMilli(notice.getStopShowAt()));
        // The two formatted times fill the format arguments in order: start first, then stop.
        var showRange = getContext().getString(StringRes.noticeRangeFormat, startAt, stopAt);
        holder.binding.valueView4.setText(showRange);
        break;
    }

    // 公告主体内容
    holder.binding.valueView2.setText(notice.getContent());

    // 设备数量
    holder.binding.valueView3.setText(String.valueOf(notice.getDeviceCount()));

    // Closes any menu that was left swiped open while this view showed another notice.
    holder.binding.swipeLayout.closeMenu(false);

    // Both branches set the same views, so a reused row that switches between urgent and normal is
    // fully restyled.
    if (notice.getNoticeType() == 1) {
      holder.binding.divider.setBackgroundResource(ColorIds.noticeBgUrgent);
      holder.binding.icon1.setImageResource(ColorIds.noticeIconUrgent);
      holder.binding.valueView5.setText(StringRes.noticeTitleUrgent);
      holder.binding.valueView5.setTextColor(0xFF0076ff);
      holder.binding.icon4.setImageResource(ColorIds.noticeIconUrgentSecondary);
      holder.binding.icon2.setImageResource(ColorIds.noticeIconUrgentTertiary);
      holder.binding.valueView1.setTextColor(0xFF0076ff);
      holder.binding.icon3.setImageTintList(ColorStateList.valueOf(0xFF0076ff));
    } else {
      holder.binding.divider.setBackgroundResource(ColorIds.noticeBgNormal);
      holder.binding.icon1.setImageResource(ColorIds.noticeIconNormal);
      holder.binding.valueView5.setText(StringRes.noticeTitleNormal);
      holder.binding.valueView5.setTextColor(0xFF00b98a);
      holder.binding.icon4.setImageResource(ColorIds.noticeIconNormalSecondary);
      holder.binding.icon2.setImageResource(ColorIds.noticeIconNormalTertiary);
      holder.binding.valueView1.setTextColor(0xFF00b98a);
      holder.binding.icon3.setImageTintList(ColorStateList.valueOf(0xFF00b98a));
    }
  }

  @Override
  protected NoticeViewHolder onCreateViewHolder(
      Context context, ViewGroup viewGroup, int viewType) {
    return NoticeViewHolder.create(context, viewGroup);
  }

  public static class NoticeViewHolder extends RecyclerView.ViewHolder {

    private final SwipeItemBinding binding;

    /**
     * Keeps the binding so bindNotice can reach each child view without lookups.
     */
    public NoticeViewHolder(SwipeItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public static NoticeViewHolder create(Context context, ViewGroup viewGroup) {
      return new NoticeViewHolder(
          SwipeItemBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }
  }
}
