/*
 * Robolectric tests that drive DebugActivity page by page through its ViewPager2 and check the
 * result both in the views and in the camera and backend objects the test owns. setUp gives the
 * camera a PNG picture and the AREAS config, starts the camera and the backend, reports Wi-Fi
 * Direct as a system feature and initializes FlexInitializer, all before a test builds its
 * activity. Each test must assign controller first, because tearDown destroys it before stopping
 * the camera and the backend. The first test walks pages 0 to 4, the second taps page 3 and page 4
 * actions with no terminal connected, and the third searches after a recreate.
 */
package com.solvebex.smart.activity.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.AppInitializer;
import androidx.viewpager2.widget.ViewPager2;

import com.solvebex.flexlink.FlexInitializer;
import com.solvebex.smart.Lan;
import com.solvebex.smart.Ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import res.ViewIds;
import standin.Backend;
import standin.CameraTerminal;
import standin.WifiDirect;

/** Setting up a camera terminal over Wi-Fi Direct and FlexLink: find, connect, bind, detection areas, elevator. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WifiDirect.class, qualifiers = "h1200dp")
public class DebugActivityTest {
    /**
     * Alarm config for device CAM-0001 holding three triangles, fullDoorArea, doorArea and
     * floorArea, with x and y between 0 and 1. The main test later blanks camera.alarmConfig and
     * expects the first fullDoorArea point to come back, so these exact numbers are what that
     * check looks for.
     */
    private static final String AREAS = "{\"deviceId\":\"CAM-0001\",\"aiConfigs\":[{\"configType\":\"alarmConfig\",\"configParam\":{"
            + "\"camera\":\"elevator\",\"fullDoorArea\":[{\"x\":0.1,\"y\":0.1},{\"x\":0.9,\"y\":0.1},{\"x\":0.5,\"y\":0.9}],"
            + "\"doorArea\":[{\"x\":0.2,\"y\":0.2},{\"x\":0.8,\"y\":0.2},{\"x\":0.5,\"y\":0.8}],"
            + "\"floorArea\":[{\"x\":0.3,\"y\":0.3},{\"x\":0.7,\"y\":0.3},{\"x\":0.5,\"y\":0.7}]}}]}";
    private final CameraTerminal camera = new CameraTerminal();
    private final Backend backend = new Backend();
    /**
     * Assigned as the first step of each test and destroyed in tearDown, so a new test must set it
     * before doing anything else.
     */
    private ActivityController<DebugActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The camera gets real PNG bytes of a blank 54 by 96 image, a 9:16 portrait, so any code
        // that decodes the picture sees a valid image.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(54, 96, BufferedImage.TYPE_INT_RGB), "png", png);
        camera.picture = png.toByteArray();
        camera.alarmConfig = AREAS;
        camera.start();
        backend.start().pointApp();
        Lan.connect();
        // Robolectric's package manager reports no Wi-Fi Direct unless told otherwise, so this
        // must run before the activity is built and checks the feature.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, true);
        // AppInitializer runs FlexInitializer, together with any initializers it depends on,
        // before any activity exists.
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(FlexInitializer.class);
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        Ui.until(() -> true);
        camera.stop();
        backend.stop();
    }

    @Test
    public void terminalIsFoundConnectedBoundStartsDetectionAndGetsItsElevator() {
        controller = Robolectric.buildActivity(DebugActivity.class).setup();
        DebugActivity activity = controller.get();
        ViewPager2 pager = activity.findViewById(ViewIds.debugPager);
        ((EditText) activity.findViewById(ViewIds.etQuantity)).setText("SN-778899");
        Ui.tap(activity.findViewById(ViewIds.tvQuantitySubtitle));
        // ViewPager2 attaches page views lazily, so findViewById returns null until page 1 exists;
        // the wait therefore needs both conditions.
        Ui.until(() -> pager.getCurrentItem() == 1 && activity.findViewById(ViewIds.constraintRowsTopRow) != null);

        Ui.tap(activity.findViewById(ViewIds.constraintRowsTopRow));
        // Exactly one row is expected, and the following lines reach it as child 0 of rv_devices.
        Ui.until(() -> activity.findViewById(ViewIds.rv_devices) != null
                && ((ViewGroup) activity.findViewById(ViewIds.rv_devices)).getChildCount() == 1);
        ViewGroup terminals = activity.findViewById(ViewIds.rv_devices);
        Ui.tap(terminals.getChildAt(0).findViewById(ViewIds.connect_layout));
        // action_button only counts once it turns VISIBLE after connect_layout is tapped; tapping
        // it must then move the pager to page 2.
        Ui.until(() -> terminals.getChildAt(0).findViewById(ViewIds.action_button).getVisibility() == View.VISIBLE);
        Ui.tap(terminals.getChildAt(0).findViewById(ViewIds.action_button));
        Ui.until(() -> pager.getCurrentItem() == 2 && activity.findViewById(ViewIds.label9) != null);

        Ui.tap(activity.findViewById(ViewIds.label9));
        Ui.until(() -> activity.findViewById(ViewIds.headerLayout).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.arrowIcon).getVisibility());
        // The bound device id is CAM-0001, the deviceId written inside AREAS.
        assertEquals("SN-778899", camera.boundSerialNumber);
        assertEquals("CAM-0001", camera.boundDeviceId);

        // Page 3 is reached by setting the pager directly rather than by a tap.
        pager.setCurrentItem(3);
        Ui.until(() -> activity.findViewById(ViewIds.placeholderTR) != null);
        Ui.tap(activity.findViewById(ViewIds.placeholderTR));
        Ui.until(() -> camera.actions.contains("snapshot") && activity.findViewById(ViewIds.scrollView).getVisibility() == View.VISIBLE);
        // Blanking the config means the contains check below can only pass if the areas are
        // written back after statusRightValue is tapped.
        camera.alarmConfig = "";
        Ui.tap(activity.findViewById(ViewIds.statusRightValue));
        Ui.until(() -> pager.getCurrentItem() == 4);
        assertTrue(camera.alarmConfig.contains("\"fullDoorArea\":[{\"x\":0.1,\"y\":0.1}"));

        // the elevator page: pick an elevator, add it, see it while the display confirms, remove it
        backend.devices.put("CAM-0001", Map.of("id", "CAM-0001", "deviceName", "Lift 7 camera"));
        // Map.of gives an immutable map, so the entry is wrapped in a HashMap: the test later
        // expects a deviceId key to be added to it and then removed.
        backend.elevators.put("e1", new HashMap<>(Map.of("id", "e1", "eleNo", "L-07", "projectName", "Harbour Tower",
                "elevatorAddress", "Harbour Tower, lift 7", "location", Map.of("city", "Hamburg"), "paired", false)));
        Ui.until(() -> activity.findViewById(ViewIds.clear_icon).isShown());
        Ui.tap(activity.findViewById(ViewIds.clear_icon));
        // The picker list must show exactly one row, matching the single entry e1 just put into
        // backend.elevators.
        Ui.until(() -> ShadowDialog.getLatestDialog() != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(ViewIds.pickerList)).getChildCount() == 1);
        Dialog picker = ShadowDialog.getLatestDialog();
        Ui.tap(((ViewGroup) picker.findViewById(ViewIds.pickerList)).getChildAt(0).findViewById(ViewIds.containerId));
        Ui.tap(picker.findViewById(ViewIds.pickerConfirm));

        View status = activity.findViewById(ViewIds.filters);
        Ui.tap(status.findViewById(ViewIds.addButton));
        Ui.until(() -> status.findViewById(ViewIds.removeButton).isShown());
        // Tapping addButton must store the camera's id on elevator e1.
        assertEquals("CAM-0001", backend.elevators.get("e1").get("deviceId"));

        // chip_five is tapped only after the backend reports CAM-0001 as confirmed; after that,
        // removeButton must hide and elevatorLocation must include the city Hamburg taken from the
        // entry's location map.
        Ui.until(() -> backend.confirmed("CAM-0001"));
        Ui.tap(activity.findViewById(ViewIds.chip_five));
        Ui.until(() -> !status.findViewById(ViewIds.removeButton).isShown());
        assertTrue(((TextView) status.findViewById(ViewIds.elevatorLocation)).getText().toString().contains("Hamburg"));

        // A second add followed by remove must take the deviceId key off e1 again.
        Ui.tap(status.findViewById(ViewIds.addButton));
        Ui.until(() -> status.findViewById(ViewIds.removeButton).isShown());
        Ui.tap(status.findViewById(ViewIds.removeButton));
        Ui.until(() -> !backend.elevators.get("e1").containsKey("deviceId"));
    }

    /**
     * With no terminal found or connected, tapping placeholderTR on page 3 and chip_five on page 4
     * must leave the pager on page 4; the check runs right after the tap, with no wait.
     */
    @Test
    public void connectAndRefreshTappedBeforeAnyTerminalKeepTheScreen() {
        controller = Robolectric.buildActivity(DebugActivity.class).setup();
        DebugActivity activity = controller.get();
        ViewPager2 pager = activity.findViewById(ViewIds.debugPager);
        pager.setCurrentItem(3);
        Ui.until(() -> activity.findViewById(ViewIds.placeholderTR) != null);
        Ui.tap(activity.findViewById(ViewIds.placeholderTR));
        pager.setCurrentItem(4);
        Ui.until(() -> activity.findViewById(ViewIds.chip_five) != null);
        Ui.tap(activity.findViewById(ViewIds.chip_five));
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void aTurnedScreenStillSearchesOnItsShownPage() {
        controller = Robolectric.buildActivity(DebugActivity.class).setup();
        // recreate replaces the activity, and controller.get() then returns the new instance, so
        // every view below is looked up in the rebuilt activity.
        controller.recreate();
        DebugActivity activity = controller.get();
        ((EditText) activity.findViewById(ViewIds.etQuantity)).setText("SN-778899");
        Ui.tap(activity.findViewById(ViewIds.tvQuantitySubtitle));
        Ui.until(() -> activity.findViewById(ViewIds.constraintRowsTopRow) != null);
        Ui.tap(activity.findViewById(ViewIds.constraintRowsTopRow));
        Ui.until(() -> activity.findViewById(ViewIds.rv_devices) != null
                && ((ViewGroup) activity.findViewById(ViewIds.rv_devices)).getChildCount() == 1);
    }
}
