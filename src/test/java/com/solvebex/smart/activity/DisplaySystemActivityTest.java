/*
 * Starts DisplaySystemActivity directly rather than through OnDisplayLan, with a new Display built
 * before each test and stopped after it. One test calls Lan.connect before building the activity
 * and waits until its list shows a single entry. It checks the first command the display got and
 * the entry's name, then taps the entry and decodes the device_info extra of the started
 * DisplayUpdateActivity. The other test leaves out Lan.connect and expects the WLAN-off page,
 * whose action opens the Wi-Fi settings.
 */
package com.solvebex.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.App;
import com.solvebex.smart.Lan;
import com.solvebex.smart.Ui;
import com.solvebex.smart.model.UdpDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import res.ViewIds;
import standin.Display;

/** Finding displays on the LAN: the UDP probe, the list, and the way into one display. */
@RunWith(RobolectricTestRunner.class)
public class DisplaySystemActivityTest {
    private Display display;
    /**
     * Held so tearDown can destroy the activity; it stays null if a test fails before building
     * one.
     */
    private ActivityController<DisplaySystemActivity> controller;

    @Before
    public void setUp() throws Exception {
        display = new Display();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
        // The display is stopped in every case, even when no activity was built.
        display.stop();
    }

    @Test
    public void probeFindsTheDisplayAndOpensItsScreen() throws Exception {
        // Called before the activity is built; the test without it gets the WLAN-off page instead.
        Lan.connect();
        controller = Robolectric.buildActivity(DisplaySystemActivity.class).setup();
        DisplaySystemActivity activity = controller.get();
        RecyclerView list = activity.findViewById(ViewIds.recyclerView);
        Ui.until(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        // The first command the display received must be 0x01; the cast to Integer makes
        // assertEquals compare objects.
        assertEquals((Integer) 0x01, display.commands.take());
        assertEquals("Lobby display", ((TextView) Ui.find(list.getChildAt(0), ViewIds.label_nine)).getText().toString());

        Ui.tap(list.getChildAt(0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayUpdateActivity.class.getName(), open.getComponent().getClassName());
        // The device travels as JSON under device_info, so it is read back with the app's own
        // Gson.
        UdpDeviceInfo device = App.getSessionManager().getGson().fromJson(open.getStringExtra("device_info"), UdpDeviceInfo.class);
        assertEquals("D0001", device.getDeviceId());
        assertEquals(Display.ADDRESS, device.getSenderIp());
    }

    @Test
    public void withoutWlanItPointsToTheSettings() {
        controller = Robolectric.buildActivity(DisplaySystemActivity.class).setup();
        DisplaySystemActivity activity = controller.get();
        // pageTitle is the tap target here, while pageDetail carries the message.
        TextView action = activity.findViewById(ViewIds.pageTitle);
        assertEquals("WLAN is off", ((TextView) activity.findViewById(ViewIds.pageDetail)).getText().toString());
        Ui.tap(action);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
