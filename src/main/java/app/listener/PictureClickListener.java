/*
 * Reports which picture update item was clicked.
 */
package app.listener;

import com.solvebex.smart.model.DisplayPicturesUpdateItem;

public interface PictureClickListener {
    void onPictureClicked(DisplayPicturesUpdateItem item);
}
