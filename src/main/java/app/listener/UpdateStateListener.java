/*
 * Reports video or cover choices for the item at position; a video choice also passes an overlay
 * FrameLayout.
 */
package app.listener;

import android.widget.FrameLayout;

import com.solvebex.smart.model.DisplayVideoUpdateItem;

public interface UpdateStateListener {
    void onVideoSelected(FrameLayout overlayFrame, int position, DisplayVideoUpdateItem item);

    void onCoverSelected(int position, DisplayVideoUpdateItem item);
}
