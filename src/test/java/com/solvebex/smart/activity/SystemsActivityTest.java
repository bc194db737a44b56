/*
 * Drives the hub screen after login through Robolectric against a fresh Backend. open builds a
 * User from a map by a Gson round trip, makes it the current user, and builds the hub. openDrawer
 * taps the menu icon and keeps drawing the screen until the drawer is open. pickLanguage chooses
 * from the drawer's language list and reopens the hub so the new language shows. The tests check
 * the user details and subsystem entries, the drawer's update check, language switch and logout,
 * and the download and install of a new version, including resuming a partial file.
 */
package com.solvebex.smart.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.solvebex.smart.App;
import com.solvebex.smart.Ui;
import com.solvebex.smart.activity.debug.DebugMainActivity;
import com.solvebex.smart.model.AppLanguage;
import com.solvebex.smart.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.RecordedRequest;
import res.ViewIds;
import standin.Backend;

/** The hub after login: the user, the subsystem entries, the drawer and the app update. */
@RunWith(RobolectricTestRunner.class)
public class SystemsActivityTest {
    /**
     * Each test method gets its own Backend instance.
     */
    private final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        // utilcodex's file provider hands it the application at start
        Utils.init(RuntimeEnvironment.getApplication());
        // The file utilities are given the application before the backend starts.
        backend.start().pointApp();
    }

    @After
    public void tearDown() throws Exception {
        // The backend is stopped after every test.
        backend.stop();
    }

    private static SystemsActivity open(String systemId, Intent intent) {
        // Map.of takes ten key-value pairs at most; this map uses five. The system id in "systems"
        // decides which entries the hub shows.
        Map<String, Object> user = Map.of("id", "u1", "userName", "Alice", "type", 2, "companyName", "ACME",
                "systems", List.of(Map.of("id", systemId)));
        // The map is turned into JSON and back into a User, so the keys must match User's JSON
        // field names.
        App.getAppServices().setUser(new Gson().fromJson(new Gson().toJson(user), User.class));
        return Robolectric.buildActivity(SystemsActivity.class, intent).setup().get();
    }

    private static SystemsActivity openDrawer(SystemsActivity activity) {
        Ui.tap(activity.findViewById(ViewIds.icon_one));
        // Robolectric draws no frames by itself; the drawer slides in as the screen is drawn
        View screen = activity.getWindow().getDecorView();
        Ui.until(() -> {
            // The bitmap is the size of the decor view, so drawing covers the whole screen on
            // every pass.
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            View drawer = activity.findViewById(ViewIds.navigation_view);
            // isDrawerOpen is only true once the drawer has settled fully open, so the loop ends
            // only after the slide has finished. The cast expects the navigation view's parent to
            // be the DrawerLayout.
            return ((DrawerLayout) drawer.getParent()).isDrawerOpen(drawer);
        });
        return activity;
    }

    /** Picks the language at a position of the drawer's list; the hub shows again in it. */
    private static SystemsActivity pickLanguage(SystemsActivity activity, int position) {
        Ui.tap(activity.findViewById(ViewIds.rowOne));
        // The test waits for the popup list to show all four rows before tapping one. In the
        // tests, row 1 is Chinese and row 3 is German.
        Ui.until(() -> Ui.popup() != null && Ui.find(Ui.popup(), ViewIds.constraintRecyclerList) != null
                && ((ViewGroup) Ui.find(Ui.popup(), ViewIds.constraintRecyclerList)).getChildCount() == 4);
        Ui.tap(((ViewGroup) Ui.find(Ui.popup(), ViewIds.constraintRecyclerList)).getChildAt(position));
        // A new hub is built for the same AS1000 user, and its drawer is opened so the language
        // row can be read.
        return openDrawer(open("AS1000", new Intent()));
    }

    private static String languageLabel(SystemsActivity activity) {
        // The language row's second child holds its label text.
        return ((TextView) ((ViewGroup) activity.findViewById(ViewIds.rowOne)).getChildAt(1)).getText().toString();
    }

    private static String opened(Activity activity, int entry) {
        Ui.tap(activity.findViewById(entry));
        // getNextStartedActivity removes the intent it returns, so each call sees only the
        // activity that its own tap started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hubShowsTheUserAndOpensEachSubsystem() {
        SystemsActivity activity = open("AS1000", new Intent());
        assertEquals("Alice", ((TextView) activity.findViewById(ViewIds.drawer_email)).getText().toString());
        assertEquals("ACME", ((TextView) activity.findViewById(ViewIds.labelTwo)).getText().toString());
        // With system AS1000, the fourth icon opens the debug screen, the third opens the CCIS
        // screen and the fifth opens the display screen.
        assertEquals(DebugMainActivity.class.getName(), opened(activity, ViewIds.icon_four));
        assertEquals(CcisSystemActivity.class.getName(), opened(activity, ViewIds.icon_three));
        assertEquals(DisplaySystemActivity.class.getName(), opened(activity, ViewIds.icon_five));

        SystemsActivity withoutDebug = open("CC2000", new Intent());
        // A user whose only system is CC2000 gets no debug entry.
        assertEquals(View.GONE, withoutDebug.findViewById(ViewIds.icon_four).getVisibility());
    }

    @Test
    public void drawerChecksForUpdatesSwitchesLanguageAndLogsOut() {
        SystemsActivity activity = openDrawer(open("AS1000", new Intent()));
        Ui.tap(activity.findViewById(ViewIds.rowFour));
        // This test sets no newer version on the backend, so the drawer's update check ends with
        // the "latest version" toast.
        Ui.until(() -> "Already the latest version".equals(Ui.toast()));

        SystemsActivity chinese = pickLanguage(activity, 1);
        // The -1 default makes the check fail unless a value was stored.
        assertEquals(AppLanguage.CHINESE.getValue(), App.getInstance().getSettings().getInt("app_language", -1));
        assertEquals("语言", languageLabel(chinese));
        Ui.tap(chinese.findViewById(ViewIds.icon_three));
        // A CCIS screen built from the hub's intent also shows the Chinese text, so the language
        // applies beyond the hub.
        Activity ccis = Robolectric.buildActivity(CcisSystemActivity.class, shadowOf(chinese).getNextStartedActivity()).setup().get();
        assertEquals("返回", ((TextView) ccis.findViewById(ViewIds.ccisBack)).getText().toString());
        Ui.tap(chinese.findViewById(ViewIds.icon_four));
        Activity debug = Robolectric.buildActivity(DebugMainActivity.class, shadowOf(chinese).getNextStartedActivity()).setup().get();
        assertEquals("绑定屏幕", ((TextView) ((ViewGroup) debug.findViewById(ViewIds.bindEntry)).getChildAt(0)).getText().toString());
        SystemsActivity german = pickLanguage(chinese, 3);
        assertEquals(AppLanguage.GERMAN.getValue(), App.getInstance().getSettings().getInt("app_language", -1));
        assertEquals("Sprache", languageLabel(german));

        Ui.tap(german.findViewById(ViewIds.rowFive));
        Intent login = shadowOf(german).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logging out opens the login screen with auto-login turned off and clears the current
        // user.
        assertTrue(login.getBooleanExtra("disable_auto_login", false));
        assertNull(App.getAppServices().getCurrentUser());
    }

    @Test
    public void newVersionIsDownloadedAndHandedToTheInstaller() throws Exception {
        backend.apk = "new app package".getBytes();
        // "size" is set to the real length of the bytes the backend will serve.
        Map<String, Object> app = Map.of("versionCode", 100102, "versionName", "0.1.0.102", "force", false,
                "fileName", "smart.apk", "size", backend.apk.length, "content", Map.of("enUs", "Fixes"),
                "downloadUrl", backend.url("/download/app.apk"));
        // The update offer is passed to the hub as a JSON string in the new_version extra.
        SystemsActivity activity = open("AS1000", new Intent().putExtra("new_version", new Gson().toJson(app)));
        View dialog = activity.getWindow().getDecorView();
        Ui.until(() -> dialog.findViewById(ViewIds.secondButton) != null);
        // The dialog shows "V" followed by the version name.
        assertEquals("V0.1.0.102", ((TextView) dialog.findViewById(ViewIds.valueText)).getText().toString());

        Ui.tap(dialog.findViewById(ViewIds.secondButton));
        Intent[] install = new Intent[1];
        Ui.until(() -> (install[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The download is saved under the "fileName" from the offer, in the app's external
        // Downloads folder.
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "smart.apk");
        assertArrayEquals(backend.apk, Files.readAllBytes(apk.toPath()));
        // The installer is started with the Android package MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void interruptedDownloadResumesWithRangeAndETag() throws Exception {
        backend.apk = "0123456789abcdefghij".getBytes();
        File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        Files.write(new File(downloads, "smart.apk").toPath(), "0123456789".getBytes());
        String etag = backend.currentETag();
        // The stored ETag matches the backend's current one, which marks the partial file as
        // belonging to the file being served.
        Files.write(new File(downloads, "e_tag").toPath(), etag.getBytes());
        // Unlike the previous test, this offer has no "size" key and is marked force.
        Map<String, Object> app = Map.of("versionCode", 100102, "versionName", "0.1.0.102", "force", true,
                "fileName", "smart.apk", "content", Map.of("enUs", "Fixes"), "downloadUrl", backend.url("/download/app.apk"));
        SystemsActivity activity = open("AS1000", new Intent().putExtra("new_version", new Gson().toJson(app)));
        View dialog = activity.getWindow().getDecorView();
        Ui.until(() -> dialog.findViewById(ViewIds.secondButton) != null);
        Ui.tap(dialog.findViewById(ViewIds.secondButton));

        Ui.until(() -> shadowOf(activity).getNextStartedActivity() != null);
        // Once the installer has been started, the file on disk must hold all 20 bytes: the 10
        // kept plus the 10 fetched.
        assertArrayEquals(backend.apk, Files.readAllBytes(new File(downloads, "smart.apk").toPath()));
        assertEquals("HEAD", backend.takeRequest().getMethod());
        RecordedRequest resumed = backend.takeRequest();
        // The resumed request asks for bytes from offset 10 to the end, the length already on
        // disk. It sends the stored ETag in If-Match.
        assertEquals("bytes=10-", resumed.getHeader("Range"));
        assertEquals(etag, resumed.getHeader("If-Match"));
    }

    @Test
    public void updateScreenHandsTheApkToTheInstaller() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "smart.apk");
        // A one-byte file is enough here: the test only checks the MIME type of the install intent
        // and that the screen finishes.
        Files.write(apk.toPath(), new byte[]{1});
        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class,
                new Intent().putExtra("apk_file", apk.getAbsolutePath())).setup().get();
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        assertTrue(activity.isFinishing());
    }
}
