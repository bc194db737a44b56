/*
 * Opens a display's screen, selects tab 2 and waits for its four settings entries; each test then
 * opens one entry's page, edits it and sends it. The shared finish helper waits for the progress
 * dialog to read Finish, taps it and waits until the entry list is back. Results are read from
 * fields on display: floors, opbMode, sleep, name and network. The whole class runs with the
 * h1200dp qualifier.
 */
package com.solvebex.smart.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.solvebex.smart.OnDisplayLan;
import com.solvebex.smart.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import res.ViewIds;

/** The elevator settings tab: floors, OPB type, energy sleep, name and network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class ElevatorSettingsTest extends OnDisplayLan {
    private DisplayUpdateActivity activity;

    @Before
    public void openSettings() {
        activity = openDisplay();
        ((TabLayout) activity.findViewById(ViewIds.tabs)).getTabAt(2).select();
        // The list only exists after the tab is selected, so the wait checks for it before
        // counting four children.
        Ui.until(() -> activity.findViewById(ViewIds.recycler_list) != null
                && ((ViewGroup) activity.findViewById(ViewIds.recycler_list)).getChildCount() == 4);
    }

    /**
     * entry is the position in the list; pageView is a view that only exists once that page is
     * open.
     */
    private void openPage(int entry, int pageView) {
        Ui.tap(((ViewGroup) activity.findViewById(ViewIds.recycler_list)).getChildAt(entry));
        Ui.until(() -> activity.findViewById(pageView) != null);
    }

    /** Waits for the display's answer and taps "Finish", which closes the page. */
    private void finish() {
        Ui.until(() -> {
            Dialog progress = ShadowDialog.getLatestDialog();
            return progress != null && "Finish".contentEquals(((TextView) progress.findViewById(ViewIds.fourthValue)).getText());
        });
        // Tapping Finish closes the page, and the next wait checks that the entry list is shown
        // again.
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.fourthValue));
        Ui.until(() -> activity.findViewById(ViewIds.recycler_list) != null);
    }

    @Test
    public void floorTableIsSentWithTheEditedCodes() {
        openPage(0, ViewIds.floorCountInput);
        EditText count = activity.findViewById(ViewIds.floorCountInput);
        count.setText("3");
        // IME_ACTION_DONE applies the count as the keyboard's done key would, and the list then
        // grows to three rows.
        count.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ViewGroup rows = activity.findViewById(ViewIds.floorList);
        Ui.until(() -> rows.getChildCount() == 3);
        EditText third = rows.getChildAt(2).findViewById(ViewIds.searchInputField);
        third.setText("B1");
        // Only the third row is changed; the other rows keep the values they were given.
        third.onEditorAction(EditorInfo.IME_ACTION_DONE);

        Ui.tap(activity.findViewById(ViewIds.floorSend));
        confirm(activity);
        finish();
        // Each floor is sent as three colon-separated parts: the untouched rows carry their number
        // in every part, and the edited row carries B1 in the last two.
        assertEquals(List.of("1:1:1", "2:2:2", "3:B1:B1"), display.floors);
    }

    @Test
    public void opbTypeIsSentAsTheSwitchShows() {
        openPage(1, ViewIds.toggle_switch);
        ((CompoundButton) activity.findViewById(ViewIds.toggle_switch)).setChecked(true);
        // The OPB type is sent without a confirm step, unlike energy sleep below.
        Ui.tap(activity.findViewById(ViewIds.subtitle_text));
        finish();
        // A checked switch is sent as 1.
        assertEquals(1, display.opbMode);
    }

    @Test
    public void energySleepIsSentAfterConfirmation() {
        openPage(2, ViewIds.toggle_switch);
        ((CompoundButton) activity.findViewById(ViewIds.toggle_switch)).setChecked(true);
        Ui.tap(activity.findViewById(ViewIds.subtitle_text));
        // Energy sleep is only sent once it is confirmed.
        confirm(activity);
        finish();
        assertEquals(1, display.sleep);
    }

    @Test
    public void nameAndStaticNetworkAreCheckedThenSent() {
        openPage(3, ViewIds.nameInput);
        assertEquals("Lobby display", ((EditText) activity.findViewById(ViewIds.nameInput)).getText().toString());
        ((EditText) activity.findViewById(ViewIds.nameInput)).setText("Hall display");
        ((CompoundButton) activity.findViewById(ViewIds.enableSwitch)).setChecked(false);
        // Turning enableSwitch off must show statusRow.
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.statusRow).getVisibility());
        ((EditText) activity.findViewById(ViewIds.zipInput)).setText("192.168.1.20");
        ((EditText) activity.findViewById(ViewIds.countryInput)).setText("255.255.255.0");
        ((EditText) activity.findViewById(ViewIds.addressInput)).setText("192.168.1.300");
        ((EditText) activity.findViewById(ViewIds.emailInput)).setText("8.8.8.8");
        ((EditText) activity.findViewById(ViewIds.phoneInput)).setText("8.8.4.4");
        Ui.tap(activity.findViewById(ViewIds.captionText));
        Ui.until(() -> "The gateway is not a valid address".equals(Ui.toast()));
        assertNull(display.network);

        ((EditText) activity.findViewById(ViewIds.addressInput)).setText("192.168.1.1");
        Ui.tap(activity.findViewById(ViewIds.captionText));
        confirm(activity);
        finish();
        assertEquals("Hall display", display.name);
        // The five values arrive in the order zipInput, countryInput, addressInput, emailInput,
        // phoneInput.
        assertArrayEquals(new String[]{"192.168.1.20", "255.255.255.0", "192.168.1.1", "8.8.8.8", "8.8.4.4"}, display.network);
    }
}
