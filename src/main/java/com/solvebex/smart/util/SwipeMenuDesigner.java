package com.solvebex.smart.util;

import android.view.View;

import com.aitsuki.swipe.SwipeLayout;

public class SwipeMenuDesigner implements SwipeLayout.b_2 {

    private View menuView;

    @Override
    public void b(SwipeLayout parent, View menu, View content) {
        menuView = menu;
        content.setVisibility(View.INVISIBLE);
    }

    @Override
    public void a(View menu, int offset, int l, int menuLeft, int t) {

    }
}
