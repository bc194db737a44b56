/*
 * Stand-in for aitsuki's SwipeLayout (com.github.aitsuki:SwipeMenuRecyclerView), which no registry
 * here serves: its first child is the content, the others form the menu behind its right edge;
 * dragging the content left reveals the menu, which stays open past half its width.
 */
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private float downX;
    private float startTranslation;
    private boolean dragging;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View content() {
        return getChildAt(0);
    }

    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // the menu items line up from the right edge, under the content
        int x = right - left;
        for (int i = getChildCount() - 1; i >= 1; i--) {
            View menu = getChildAt(i);
            menu.layout(x - menu.getMeasuredWidth(), 0, x, bottom - top);
            x -= menu.getMeasuredWidth();
        }
        if (content() != null) {
            content().bringToFront();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            startTranslation = content() == null ? 0 : content().getTranslationX();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > touchSlop) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                startTranslation = content().getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float translation = startTranslation + event.getX() - downX;
                content().setTranslationX(Math.max(-menuWidth(), Math.min(0, translation)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (-content().getTranslationX() > menuWidth() / 2f) {
                    openMenu();
                } else {
                    closeMenu(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void openMenu() {
        content().animate().translationX(-menuWidth()).start();
    }

    public void closeMenu(boolean animate) {
        if (content() == null) {
            return;
        }
        if (animate) {
            content().animate().translationX(0).start();
        } else {
            content().setTranslationX(0);
        }
    }

    /**
     * Decides how the menu moves while the content slides.
     */
    public interface Designer {
        void onInit(SwipeLayout parent, View menu, View content);

        void onLayout(View menu, int left, int top, int right, int bottom);
    }
}
