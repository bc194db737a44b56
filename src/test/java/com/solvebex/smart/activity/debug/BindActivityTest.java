/*
 * Checks the screen that binds a display to an elevator, against a Backend seeded with elevator e1
 * (number L-07) and device DEV42. openWithL07Picked searches for L-07 in the picker dialog and
 * confirms it. The device id is then scanned or typed, and a status dialog reports the outcome;
 * statusShows reads its title. The tests cover binding and unbinding, binding a device already
 * held by another elevator, paging in the picker, the help tabs, and failed binds that must leave
 * the screen open.
 */
package com.solvebex.smart.activity.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.solvebex.smart.Ui;
import com.solvebex.smart.zxing.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import res.ViewIds;
import standin.Backend;

/** Binding a display to an elevator: the HTTP requests, then the DDP confirmation. */
@RunWith(RobolectricTestRunner.class)
public class BindActivityTest {
    /**
     * Each test method gets its own Backend instance.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        backend.start().pointApp();
        // The elevator is a HashMap because the backend adds and removes its "deviceId" entry,
        // which the tests then check. The device map is never changed, so Map.of is enough for it.
        Map<String, Object> elevator = new HashMap<>(Map.of("id", "e1", "eleNo", "L-07", "projectName", "Harbour Tower",
                "elevatorAddress", "Harbour Tower, lift 7", "location", Map.of("city", "Hamburg"), "paired", false));
        backend.elevators.put("e1", elevator);
        backend.devices.put("DEV42", Map.of("id", "DEV42", "deviceName", "Lift 7 display", "productName", "Media display", "network", 1));
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private static boolean statusShows(String title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only while it is showing, so an older dialog with
        // the same title does not count.
        return dialog != null && dialog.isShowing() && title.contentEquals(((TextView) dialog.findViewById(ViewIds.tv_title)).getText());
    }

    /** Opens the screen and picks elevator L-07 in the picker. */
    private static BindActivity openWithL07Picked() {
        BindActivity activity = Robolectric.buildActivity(BindActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.secondInputField)).setText("L-07");
        Ui.tap(activity.findViewById(ViewIds.footerIcon));
        Ui.until(() -> ShadowDialog.getLatestDialog() != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(ViewIds.pickerList)).getChildCount() == 1);
        Dialog picker = ShadowDialog.getLatestDialog();
        // The row's container is tapped to select it, and then the picker's confirm button applies
        // the choice.
        Ui.tap(((ViewGroup) picker.findViewById(ViewIds.pickerList)).getChildAt(0).findViewById(ViewIds.containerId));
        Ui.tap(picker.findViewById(ViewIds.pickerConfirm));
        assertEquals("L-07", ((TextView) activity.findViewById(ViewIds.elevator_no_text)).getText().toString());
        return activity;
    }

    @Test
    public void scannedDeviceIsBoundToThePickedElevatorThenUnbound() {
        BindActivity activity = openWithL07Picked();

        Ui.tap(activity.findViewById(ViewIds.actionIcon));
        // The scanner is started for a result. receiveResult needs that same intent to deliver the
        // scanned code.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scanned code arrives in the codedContent extra and fills the device id field.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "DEV42"));
        assertEquals("DEV42", ((EditText) activity.findViewById(ViewIds.inputField)).getText().toString());

        Ui.tap(activity.findViewById(ViewIds.labelView));
        Ui.until(() -> statusShows("Bound"));
        // Binding stores DEV42 on e1 and shows the device's name in the row below.
        assertEquals("DEV42", backend.elevators.get("e1").get("deviceId"));
        Ui.until(() -> activity.findViewById(ViewIds.rowLayout).getVisibility() == View.VISIBLE);
        assertEquals("Lift 7 display", ((TextView) activity.findViewById(ViewIds.rowLabel)).getText().toString());

        Dialog status = ShadowDialog.getLatestDialog();
        Ui.tap(status.findViewById(ViewIds.tv_button_positive));
        // The status dialog must close before unbinding, so that the choice dialog becomes the
        // latest dialog.
        Ui.until(() -> !status.isShowing());
        Ui.tap(activity.findViewById(ViewIds.actionLabel));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.choiceConfirm));
        Ui.until(() -> statusShows("Unbound"));
        // Unbinding removes the device from e1 and hides the device row.
        assertFalse(backend.elevators.get("e1").containsKey("deviceId"));
        assertEquals(View.GONE, activity.findViewById(ViewIds.rowLayout).getVisibility());
    }

    @Test
    public void afterUnbindingElsewhereTheUnbindTargetsThePickedElevator() {
        // DEV42 starts out already paired with e2.
        backend.elevators.put("e2", new HashMap<>(Map.of("id", "e2", "eleNo", "L-08", "projectName", "Harbour Tower",
                "elevatorAddress", "Harbour Tower, lift 8", "location", Map.of("city", "Hamburg"), "paired", true, "deviceId", "DEV42")));
        BindActivity activity = openWithL07Picked();
        ((EditText) activity.findViewById(ViewIds.inputField)).setText("DEV42");
        Ui.tap(activity.findViewById(ViewIds.labelView));
        Ui.until(() -> statusShows("Bound elsewhere"));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_button_negative));
        // The test expects the negative button to lead to DEV42 being removed from e2 and to the
        // backend recording its confirmation.
        Ui.until(() -> !backend.elevators.get("e2").containsKey("deviceId") && backend.confirmed("DEV42"));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_button_positive));

        // Binding again now succeeds. A later unbind must clear e1, the elevator picked on this
        // screen, not e2.
        Ui.tap(activity.findViewById(ViewIds.labelView));
        Ui.until(() -> statusShows("Bound") && activity.findViewById(ViewIds.rowLayout).getVisibility() == View.VISIBLE);
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_button_positive));
        Ui.tap(activity.findViewById(ViewIds.actionLabel));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.choiceConfirm));
        Ui.until(() -> !backend.elevators.get("e1").containsKey("deviceId"));
    }

    @Test
    public void pickerKeepsItsRowsWhenNoFurtherElevatorsCome() {
        // i runs from 10 to 18, adding nine elevators. Together with e1 that makes ten, the row
        // count waited for below.
        for (int i = 10; i < 19; i++) {
            backend.elevators.put("e" + i, new HashMap<>(Map.of("id", "e" + i, "eleNo", "L-" + i, "location", Map.of())));
        }
        BindActivity activity = Robolectric.buildActivity(BindActivity.class).setup().get();
        Ui.tap(activity.findViewById(ViewIds.footerIcon));
        Ui.until(() -> ShadowDialog.getLatestDialog() != null && ((RecyclerView) ShadowDialog.getLatestDialog()
                .findViewById(ViewIds.pickerList)).getAdapter().getItemCount() == 10);
        SmartRefreshLayout rows = ShadowDialog.getLatestDialog().findViewById(ViewIds.pickerRefresh);
        boolean[] loadEnded = {false};
        rows.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
                // The |= keeps the flag true once any state change has left Loading.
                loadEnded[0] |= oldState == RefreshState.Loading;
            }
        });
        // The test waits for the list to be idle first, so the load-more below starts from a
        // settled state.
        Ui.until(() -> rows.getState() == RefreshState.None);
        rows.autoLoadMore();
        // The backend has no elevators beyond these ten. The test waits for the load to end and
        // the layout to return to idle, then checks that the list is still shown.
        Ui.until(() -> loadEnded[0] && rows.getState() == RefreshState.None);
        assertEquals(View.VISIBLE, rows.getVisibility());
    }

    @Test
    public void helpReadsItsTwoTabs() {
        BindActivity activity = Robolectric.buildActivity(BindActivity.class).setup().get();
        Ui.tap(activity.findViewById(ViewIds.valueView));
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("Scan or type the device ID on the display.", ((TextView) help.findViewById(ViewIds.tab_text)).getText().toString());
        // The second tab replaces the help text with the elevator instructions.
        Ui.tap(help.findViewById(ViewIds.tab2_container));
        assertEquals("Pick the elevator the display is mounted in.", ((TextView) help.findViewById(ViewIds.tab_text)).getText().toString());
    }

    @Test
    public void failedBindsKeepTheScreenOpen() throws Exception {
        // what would end the app's process is kept here instead
        Throwable[] crash = new Throwable[1];
        // The previous handler is saved and restored in finally, so other tests keep the usual
        // crash behaviour.
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            BindActivity activity = Robolectric.buildActivity(BindActivity.class).setup().get();
            EditText deviceId = activity.findViewById(ViewIds.inputField);
            deviceId.setText("DEV42");
            Ui.tap(activity.findViewById(ViewIds.labelView));
            // Recorded requests are discarded until the device-status request has arrived.
            while (!backend.takeRequest().getPath().contains("getDeviceStatus")) {
                // the realtime connection comes first
            }
            // With no elevator picked, a bind attempt shows the "Pick an elevator" toast.
            Ui.until(() -> "Pick an elevator".equals(Ui.toast()));
            // An id the backend does not know gives the "Device not found" status.
            deviceId.setText("UNKNOWN");
            Ui.tap(activity.findViewById(ViewIds.labelView));
            Ui.until(() -> statusShows("Device not found"));
            // The condition holds at once, giving one more pass through Ui.until before the crash
            // check.
            Ui.until(() -> true);

            assertNull(crash[0]);
            assertFalse(activity.isFinishing());
            // No uncaught exception was recorded, the screen stays open, and e1 has no device.
            assertFalse(backend.elevators.get("e1").containsKey("deviceId"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }
}
