package com.solvebex.smart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What the tests wait on and read from the screen. */
public final class Ui {
    private Ui() {
    }

    /**
     * Runs the main looper until a condition holds, as the app's background replies arrive. Tasks
     * are run one at a time and the clock moves on with real time, so a task that re-posts itself
     * (the PIN countdowns) does not stall the others.
     */
    public static void until(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Gives up after 15 seconds of real time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // At most 1000 tasks per round, so a looper that never goes idle still lets the
            // condition and the timeout be checked.
            for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            // Moves the looper clock 10 ms so that delayed posts come due; the sleep gives
            // background threads time to reply.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps a control as a user would, after checking that a user could: it is shown, has a size and
     * shows a word or an icon.
     */
    public static void tap(View control) {
        // Runs pending main-looper work first, so that size and visibility are current.
        shadowOf(Looper.getMainLooper()).idle();
        if (!control.isShown() || control.getWidth() == 0 || control.getHeight() == 0 || !showsSomething(control)) {
            // getResourceEntryName throws if the control has no id.
            throw new AssertionError(control.getResources().getResourceEntryName(control.getId()) + " can't be seen: "
                    + control.getWidth() + "x" + control.getHeight());
        }
        control.performClick();
    }

    /**
     * True if this view is visible and has non-empty text or a drawable, or if any child is such a
     * view; isShown in tap covers the ancestors.
     */
    private static boolean showsSomething(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsSomething(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The newest window that is not an activity's: a popup. */
    public static View popup() {
        try {
            // Reads the root views of all windows by reflection; the last one in the list is the
            // newest added.
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.lang.reflect.Field field = global.getClass().getDeclaredField("mViews");
            field.setAccessible(true);
            java.util.List<View> views = (java.util.List<View>) field.get(global);
            // Returns null when no window is open.
            return views.isEmpty() ? null : views.get(views.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The view with an id under a root, searched through every child. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, int id) {
        // Depth-first search that returns the first match in child order, or null when there is
        // none.
        if (root.getId() == id) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The latest toast's text; the app's toasts carry it in their own view. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // The toast's view is either a TextView itself or a layout that holds
        // android.R.id.message.
        return String.valueOf(view instanceof TextView ? ((TextView) view).getText()
                : ((TextView) view.findViewById(android.R.id.message)).getText());
    }
}
