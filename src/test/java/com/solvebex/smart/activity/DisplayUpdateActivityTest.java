/*
 * Opens one display's DisplayUpdateActivity through the inherited openDisplay and checks each part
 * of it. These parts are the tab header and tab count, the five content entries with the editor
 * each one starts, the display-app image sent over FTP, and the final update. Every editor must
 * get the display's address as sender_ip, even after the activity is recreated. Tests that tap the
 * entry list run with the h1200dp qualifier, a taller screen than the default.
 */
package com.solvebex.smart.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.solvebex.smart.OnDisplayLan;
import com.solvebex.smart.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import res.ViewIds;
import standin.Display;

/** One display's screen: its tabs, the content entries, the display app update, the final update. */
@RunWith(RobolectricTestRunner.class)
public class DisplayUpdateActivityTest extends OnDisplayLan {

    @Test
    @Config(qualifiers = "h1200dp")
    public void contentEntriesOpenTheirEditorsForThisDisplay() {
        DisplayUpdateActivity activity = openDisplay();
        assertEquals("Lobby display", ((TextView) activity.findViewById(ViewIds.tabTitle)).getText().toString());
        assertEquals(3, ((TabLayout) activity.findViewById(ViewIds.tabs)).getTabCount());
        ViewGroup entries = activity.findViewById(ViewIds.itemList);
        // The entries are filled in after setup, so the test waits for all five before tapping.
        Ui.until(() -> entries.getChildCount() == 5);
        // The order matters: entry i must start editors[i].
        Class<?>[] editors = {DisplayLogoUpdateActivity.class, DisplayPicturesUpdateActivity.class,
                DisplayVideosUpdateActivity.class, DisplayVolumeUpdateActivity.class, DisplayScrollingTextUpdateActivity.class};
        for (int i = 0; i < editors.length; i++) {
            Ui.tap(entries.getChildAt(i));
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // one its own tap started.
            Intent editor = shadowOf(activity).getNextStartedActivity();
            assertEquals(editors[i].getName(), editor.getComponent().getClassName());
            assertEquals(Display.ADDRESS, editor.getStringExtra("sender_ip"));
        }
    }

    @Test
    public void displayAppImageIsFetchedByTheDisplayOverFtp() throws Exception {
        DisplayUpdateActivity activity = openDisplay();
        ((TabLayout) activity.findViewById(ViewIds.tabs)).getTabAt(1).select();
        Ui.until(() -> activity.findViewById(ViewIds.badgeContainer) != null);
        // Sending before any file is picked only brings up the toast asking for update.img.
        Ui.tap(activity.findViewById(ViewIds.cardDetail));
        confirm(activity);
        assertEquals("Pick update.img", Ui.toast());
        Ui.tap(activity.findViewById(ViewIds.badgeContainer));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file is written to the app cache and returned as a file URI, as if the picker had
        // chosen it.
        File image = new File(activity.getCacheDir(), "update.img");
        Files.write(image.toPath(), "display app image".getBytes());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The subtitle must show the picked file's name.
        assertEquals("update.img", ((TextView) activity.findViewById(ViewIds.cardSubtitle)).getText().toString());

        Ui.tap(activity.findViewById(ViewIds.cardDetail));
        confirm(activity);
        Ui.until(() -> {
            Dialog progress = ShadowDialog.getLatestDialog();
            return progress != null && "Finish".contentEquals(((TextView) progress.findViewById(ViewIds.fourthValue)).getText());
        });
        // display.files holds the bytes fetched, keyed by file name, and they must equal what was
        // written.
        assertArrayEquals("display app image".getBytes(), display.files.get("update.img"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void aTurnedScreenStillOpensEditorsForItsDisplay() {
        // A second activity is built from the first one's intent and then recreated, as after a
        // screen turn; the editor it starts must still get the display's address.
        ActivityController<DisplayUpdateActivity> controller = Robolectric.buildActivity(DisplayUpdateActivity.class,
                openDisplay().getIntent()).setup().recreate();
        try {
            ViewGroup entries = controller.get().findViewById(ViewIds.itemList);
            Ui.until(() -> entries.getChildCount() == 5);
            Ui.tap(entries.getChildAt(0));
            assertEquals(Display.ADDRESS, shadowOf(controller.get()).getNextStartedActivity().getStringExtra("sender_ip"));
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void finalUpdateTellsTheDisplayAndCloses() throws Exception {
        DisplayUpdateActivity activity = openDisplay();
        Ui.tap(activity.findViewById(ViewIds.bottomText));
        confirm(activity);
        // The display must receive 0xE0 after confirm, and the activity must then be closing.
        assertEquals((Integer) 0xE0, display.commands.take());
        assertTrue(activity.isFinishing());
    }
}
