/*
 * Shows picked pictures in a two-column grid of ImageItemBinding rows. Each bind loads the image
 * from its URI and shows the file name taken from the resolved path. It also wires the icon to
 * report the item to the PictureClickListener, and sizes the image view to half the usable screen
 * width while keeping the item's required aspect ratio.
 */
package app.adapter;

import java.util.ArrayList;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.model.DisplayPicturesUpdateItem;

import app.binding2.ImageItemBinding;

import app.log.Logger;
import app.util.ImageUtils;
import app.util.FileUtils;

import com.chad.library.adapter4.BaseQuickAdapter;

import res.DimenRes;

import app.listener.PictureClickListener;

public class PictureAdapter extends BaseQuickAdapter {

  private Context context;

  private PictureClickListener listener;

  public PictureAdapter(Context context, PictureClickListener listener) {

      super(new ArrayList<>());
    this.context = context;
    this.listener = listener;
  }

  /**
   * Forwards the row's item to the listener. The clicked View itself is not passed on.
   */
  private void onPictureClick(DisplayPicturesUpdateItem updateItem, View v) {
    listener.onPictureClicked(updateItem);
  }

  @Override
  protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
    bindPicture((PictureViewHolder) holder, position, (DisplayPicturesUpdateItem) item);
  }

  protected void bindPicture(
      PictureViewHolder holder, int position, DisplayPicturesUpdateItem item) {
    holder.binding.arrow.setImageURI(item.getImageUri());
    // Only the text after the last slash is shown. lastIndexOf returns -1 when there is no slash,
    // so adding 1 keeps the whole path. For "/storage/pics/a.jpg" the title is "a.jpg", and a null
    // or empty path gives an empty title.
    var filePath = FileUtils.getPathFromUri(context, item.getImageUri());
    var lastNameIndex = 0;
    if (!TextUtils.isEmpty(filePath)) {
      lastNameIndex = filePath.lastIndexOf("/");
      filePath = filePath.substring(lastNameIndex + 1);
    } else {
      filePath = "";
    }
    holder.binding.title.setText(filePath);
    holder.binding.icon.setOnClickListener(v -> onPictureClick(item, v));
    var margin = (int) context.getResources().getDimension(DimenRes.pageMargin);
    var screenWidth = ImageUtils.getScreenWidth();
    // Three margins (both edges and the gap between columns) are removed before halving for two
    // columns. Example: a screen width of 1080 and a margin of 16 give (1080 - 48) / 2 = 516.
    var calculateWidth = (screenWidth - 3 * margin) / 2;
    // Multiplying before dividing keeps integer precision. With a required size of 800 by 600, the
    // height is 516 * 600 / 800 = 387.
    var calculateHeight = calculateWidth * item.getRequiredHeight() / item.getRequiredWidth();
    var layoutParams = holder.binding.arrow.getLayoutParams();
    layoutParams.width = calculateWidth;
    layoutParams.height = calculateHeight;
    Logger.debug(
        "image layout width %d, height %d",
        layoutParams.width, layoutParams.height);
    // The changed params must be set back on the view for the new size to take effect in layout.
    holder.binding.arrow.setLayoutParams(layoutParams);
  }

  @Override
  protected PictureViewHolder onCreateViewHolder(
      Context context,
      ViewGroup viewGroup,
      int viewType) {
    return PictureViewHolder.create(context, viewGroup);
  }

  public static class PictureViewHolder extends RecyclerView.ViewHolder {

    private ImageItemBinding binding;

    private PictureViewHolder(ImageItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public static PictureViewHolder create(Context context, ViewGroup viewGroup) {
      return new PictureViewHolder(
          ImageItemBinding.inflate(LayoutInflater.from(context), viewGroup, false));
    }
  }
}
