/*
 * Drives the volume and scrolling-text editors end to end. Each test opens an editor with the
 * inherited open, edits a value, taps the send control and calls confirm, then uses Ui.until to
 * wait for the progress dialog's fourthValue button to read Finish or Retry. Results are checked
 * on display, whose volume and scrollText fields hold what reached it, and whose failing flag
 * makes a send end in Retry.
 */
package com.solvebex.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.solvebex.smart.OnDisplayLan;
import com.solvebex.smart.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import res.ViewIds;

/** Values the display is told over UDP: volume and scrolling text. */
@RunWith(RobolectricTestRunner.class)
public class DisplaySettingsTest extends OnDisplayLan {

    /**
     * Returns null until a dialog has been shown, so the wait conditions test for null before
     * reading the text; it looks the button up on every call because the latest dialog can change.
     */
    private static TextView progressButton() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(ViewIds.fourthValue);
    }

    @Test
    public void volumeIsSentAndConfirmedByTheDisplay() {
        DisplayVolumeUpdateActivity activity = open(DisplayVolumeUpdateActivity.class);
        ((Slider) activity.findViewById(ViewIds.fourthSlider)).setValue(35);
        // The label next to the slider follows setValue at once, before anything is sent.
        assertEquals("35", ((TextView) activity.findViewById(ViewIds.fourthSliderValue)).getText().toString());
        Ui.tap(activity.findViewById(ViewIds.panelText));
        confirm(activity);

        // Finish only shows once the send is done, so display.volume is read after this wait.
        Ui.until(() -> progressButton() != null && "Finish".contentEquals(progressButton().getText()));
        assertEquals(35, display.volume);
        Ui.tap(progressButton());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedVolumeOffersARetry() {
        // Set before the editor opens so that the first send is refused.
        display.failing = true;
        DisplayVolumeUpdateActivity activity = open(DisplayVolumeUpdateActivity.class);
        Ui.tap(activity.findViewById(ViewIds.panelText));
        confirm(activity);
        Ui.until(() -> progressButton() != null && "Retry".contentEquals(progressButton().getText()));

        // Cleared before Retry is tapped so that the second attempt gets through.
        display.failing = false;
        Ui.tap(progressButton());
        Ui.until(() -> "Finish".contentEquals(progressButton().getText()));
        // The slider was never moved in this test, so the value that arrives is 0.
        assertEquals(0, display.volume);
    }

    @Test
    public void scrollingTextIsCutTo200BytesAndSent() {
        DisplayScrollingTextUpdateActivity activity = open(DisplayScrollingTextUpdateActivity.class);
        EditText input = activity.findViewById(ViewIds.dialogInput);
        // Each 电 takes 3 bytes in UTF-8, so 70 of them make 210; confirming cuts the text to the
        // most whole characters within 200 bytes, 66 × 3 = 198, since a 67th would make 201.
        input.setText("电".repeat(70));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_confirm));
        assertEquals("电".repeat(66), input.getText().toString());
        // The hint text ends with a space, and the match is exact.
        assertEquals("198 bytes ", ((TextView) activity.findViewById(ViewIds.dialogHint)).getText().toString());

        Ui.tap(activity.findViewById(ViewIds.dialogFooter));
        confirm(activity);
        Ui.until(() -> progressButton() != null && "Finish".contentEquals(progressButton().getText()));
        assertEquals("电".repeat(66), display.scrollText);
    }
}
