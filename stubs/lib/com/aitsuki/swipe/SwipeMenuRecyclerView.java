/*
 * Stand-in for aitsuki's SwipeMenuRecyclerView (com.github.aitsuki:SwipeMenuRecyclerView), which
 * no registry here serves: a list whose open swipe menus close when the list scrolls.
 */
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof SwipeLayout) {
                    ((SwipeLayout) child).closeMenu(true);
                }
            }
        }
    }
}
