/*
 * Swipe layout designer that keeps the menu view and hides the content view at init; onLayout does
 * nothing, so no view moves with the swipe offset.
 */
package com.solvebex.smart.util;

import android.view.View;

import com.aitsuki.swipe.SwipeLayout;

public class SwipeMenuDesigner implements SwipeLayout.Designer {

    private View menuView;

    @Override
    public void onInit(SwipeLayout parent, View menu, View content) {
        menuView = menu;
        content.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLayout(View menu, int offset, int l, int menuLeft, int t) {

    }
}
