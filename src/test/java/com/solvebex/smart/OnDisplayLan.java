package com.solvebex.smart;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.activity.DisplaySystemActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import res.ViewIds;
import standin.Display;

/**
 * A display on the phone's LAN, found the way the user finds it: the display screen stays open
 * behind the one under test and keeps hearing the display's replies.
 */
public abstract class OnDisplayLan {
    protected Display display;
    private ActivityController<DisplaySystemActivity> search;

    @Before
    public void findDisplay() throws Exception {
        display = new Display();
        Lan.connect();
        search = Robolectric.buildActivity(DisplaySystemActivity.class).setup();
        RecyclerView list = search.get().findViewById(ViewIds.recyclerView);
        Ui.until(() -> list.getChildCount() == 1);
        display.commands.clear();
    }

    @After
    public void leave() {
        search.destroy();
        display.stop();
    }

    /** Opens a screen for the found display, as its entry passes the display's address. */
    protected <T extends Activity> T open(Class<T> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("sender_ip", Display.ADDRESS);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the positive button of the confirmation that the screen shows. */
    protected static void confirm(Activity activity) {
        Ui.until(() -> activity.getWindow().getDecorView().findViewById(ViewIds.positiveButton) != null);
        activity.getWindow().getDecorView().findViewById(ViewIds.positiveButton).performClick();
    }
}
