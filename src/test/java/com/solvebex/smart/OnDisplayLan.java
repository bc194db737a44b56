package com.solvebex.smart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.activity.DisplaySystemActivity;
import com.solvebex.smart.activity.DisplayUpdateActivity;
import com.solvebex.smart.model.UdpDeviceInfo;
import com.solvebex.smart.net.ftp.FtpService;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import res.ViewIds;
import standin.Display;

/**
 * A display on the phone's LAN, found the way the user finds it: the display screen stays open
 * behind the one under test and keeps hearing the display's replies.
 */
public abstract class OnDisplayLan {
    protected Display display;
    private ActivityController<DisplaySystemActivity> search;
    private ServiceController<FtpService> ftp;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void findDisplay() throws Exception {
        // The display is made before the search screen opens, so that the screen's first probe
        // gets an answer.
        display = new Display();
        Lan.connect();
        search = Robolectric.buildActivity(DisplaySystemActivity.class).setup();
        RecyclerView list = search.get().findViewById(ViewIds.recyclerView);
        // The search is done when the list shows exactly one entry.
        Ui.until(() -> list.getChildCount() == 1);
        // Drops the commands sent during the search, so that each test's queue starts with its own
        // commands.
        display.commands.clear();
    }

    @After
    public void leave() {
        // ftp stays null unless the test opened the display screen through openDisplay.
        if (ftp != null) {
            ftp.destroy();
        }
        // Every screen opened through open is destroyed here, before the search screen and the
        // display.
        opened.forEach(ActivityController::destroy);
        search.destroy();
        display.stop();
    }

    /**
     * Starts the FTP service that a screen asked for, as the system would; its share folder lies
     * under the test's external storage.
     */
    private void startFtp(Activity activity) {
        Intent started = shadowOf(activity).getNextStartedService();
        // Fails the test if the screen started anything other than the FTP service.
        assertEquals(FtpService.class.getName(), started.getComponent().getClassName());
        // The service shares this folder, so its parent is made before the service is created.
        new File(FtpService.shareDir).getParentFile().mkdirs();
        ftp = Robolectric.buildService(FtpService.class, started).create();
    }

    /**
     * Opens the found display's screen, with the storage permissions that its FTP service needs,
     * and starts that service.
     */
    protected DisplayUpdateActivity openDisplay() {
        // Granted before the screen opens, because its FTP service needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UdpDeviceInfo device = new UdpDeviceInfo();
        device.setDeviceName(display.name);
        device.setDeviceId(display.deviceId);
        device.setVersion(display.version);
        device.setSenderIp(Display.ADDRESS);
        // The device goes in as JSON under "device_info", written with the session's Gson, which
        // is how the search screen passes it.
        DisplayUpdateActivity activity = open(DisplayUpdateActivity.class,
                new Intent().putExtra("device_info", App.getSessionManager().getGson().toJson(device)));
        startFtp(activity);
        return activity;
    }

    /** Opens an editor of the found display, as its entry passes the display's address. */
    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent().putExtra("sender_ip", Display.ADDRESS));
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass replaces any component that the caller's intent already named.
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Kept so that leave destroys it.
        opened.add(controller);
        return controller.get();
    }

    /** Taps the positive button of the confirmation that the screen shows. */
    protected static void confirm(Activity activity) {
        Ui.until(() -> activity.getWindow().getDecorView().findViewById(ViewIds.positiveButton) != null);
        Ui.tap(activity.getWindow().getDecorView().findViewById(ViewIds.positiveButton));
    }
}
