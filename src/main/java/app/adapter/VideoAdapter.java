/*
 * Shows video items as full-width cards from OverlayItemBinding, each with a 16:9 preview frame, a
 * cover image, the file name and a duration. Two click targets feed the UpdateStateListener: the
 * primary image reports a cover choice, and the overlay frame reports a video choice. Each bind
 * sizes the frame from the screen width and the page margin.
 */
package app.adapter;

import java.util.ArrayList;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.model.DisplayVideoUpdateItem;

import app.binding2.OverlayItemBinding;

import app.util.TextUtils2;
import app.util.ImageUtils;
import app.util.FileUtils;

import com.chad.library.adapter4.BaseQuickAdapter;

import res.DimenRes;

import app.listener.UpdateStateListener;

public class VideoAdapter extends BaseQuickAdapter {

  private Context context;
  private UpdateStateListener listener;

  public VideoAdapter(Context context, UpdateStateListener listener) {

      super(new ArrayList<>());
    this.context = context;
    this.listener = listener;
  }

  private void onCoverClick(int position, DisplayVideoUpdateItem updateItem, View v) {
    // Reports the row's position and item. The clicked View is not passed on.
    listener.onCoverSelected(position, updateItem);
  }

  private void onVideoClick(
      VideoViewHolder holder, int position, DisplayVideoUpdateItem item, View v) {
    // Passes the overlay container rather than the clicked view, so the listener gets the frame
    // that bindVideo sized.
    listener.onVideoSelected(holder.binding.flOverlay, position, item);
  }

  @Override
  protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
    bindVideo((VideoViewHolder) holder, position, (DisplayVideoUpdateItem) item);
  }

  protected void bindVideo(
      VideoViewHolder holder, int position, DisplayVideoUpdateItem updateItem) {

    // Both click lambdas capture the position and item from this bind.
    holder.binding.imgPrimary.setOnClickListener(
        v -> onCoverClick(position, updateItem, v));

    holder.binding.flOverlay.setOnClickListener(v -> onVideoClick(holder, position, updateItem, v));

    var margin = (int) context.getResources().getDimension(DimenRes.pageMargin);
    var screenWidth = ImageUtils.getScreenWidth();
    // One column spans the screen minus a margin on each side.
    var calculateWidth = screenWidth - 2 * margin;
    // The ratio 720 / 1280 gives a 16:9 height. A screen width of 1080 with a margin of 16 gives
    // width 1048 and height 1048 * 720 / 1280 = 589 after integer truncation.
    var calculateHeight = calculateWidth * 720 / 1280;
    var layoutParams = holder.binding.flOverlay.getLayoutParams();
    layoutParams.width = calculateWidth;
    layoutParams.height = calculateHeight;
    holder.binding.flOverlay.setLayoutParams(layoutParams);

    // A null cover clears the image, so a reused card does not keep the previous video's cover.
    if (updateItem.getVideoCover() != null) {
      holder.binding.imgSecondary.setImageBitmap(updateItem.getVideoCover());
    } else {
      holder.binding.imgSecondary.setImageBitmap(null);
    }
    // Uses the same last-slash trimming as the picture rows: "/movies/clip.mp4" becomes
    // "clip.mp4", and a null or empty path gives an empty title.
    var filePath = FileUtils.getPathFromUri(context, updateItem.getVideoUri());
    var lastNameIndex = 0;
    if (!TextUtils.isEmpty(filePath)) {
      lastNameIndex = filePath.lastIndexOf("/");
      filePath = filePath.substring(lastNameIndex + 1);
    } else {
      filePath = "";
    }
    holder.binding.txtTitle.setText(filePath);
    // The duration is divided by 1000 before formatting, so getVideoTimes is treated as
    // milliseconds; zero or less clears the subtitle.
    if (updateItem.getVideoTimes() > 0) {
      var videoTimes = TextUtils2.formatDuration(updateItem.getVideoTimes() / 1000);
      holder.binding.txtDetails.setText(videoTimes);
    } else {
      holder.binding.txtDetails.setText("");
    }
  }

  @Override
  protected VideoViewHolder onCreateViewHolder(
      Context context,
      ViewGroup viewGroup,
      int viewType) {
    return VideoViewHolder.create(context, viewGroup);
  }

  public static class VideoViewHolder extends RecyclerView.ViewHolder {

    private OverlayItemBinding binding;

    /**
     * The constructor is private, so holders are built only through create, which inflates the
     * layout.
     */
    private VideoViewHolder(OverlayItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public static VideoViewHolder create(Context context, ViewGroup viewGroup) {
      return new VideoViewHolder(
          OverlayItemBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }
  }
}
