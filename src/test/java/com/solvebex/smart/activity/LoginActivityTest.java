/*
 * Drives the launcher screen through Robolectric against a Backend that each test starts in setUp
 * and seeds with account u1: alice, password secret, phone 13800000000. open stores the first-use
 * flag before building the screen, type fills a text field, and started catches the next activity
 * the screen launches. The tests cover the first-use guide, account and phone-pin login, a wrong
 * password, a forced update, a first login that must bind a phone, automatic login from a stored
 * user, and the hidden server switch. The tests read results back from App's settings and current
 * user after each action.
 */
package com.solvebex.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.solvebex.smart.App;
import com.solvebex.smart.Ui;
import com.solvebex.smart.model.Server;
import com.solvebex.smart.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import res.ViewIds;
import standin.Backend;

/** The launcher screen: guide, account, phone, first and automatic login, the server switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own Backend
     * and its own seeded accounts.
     */
    private final Backend backend = new Backend();
    private Intent launch;

    @Before
    public void setUp() throws Exception {
        // The backend is started and the app is pointed at it before any screen is built, because
        // every screen in these tests sends its requests there.
        backend.start().pointApp();
        // The phone number given here is the one the phone-login test later asks a pin for.
        backend.addAccount("u1", "alice", "secret", "13800000000");
        // This is the intent the launcher would send. The first test checks that it resolves to
        // LoginActivity.
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    @After
    public void tearDown() throws Exception {
        // The backend is stopped after every test, whether the test passed or failed.
        backend.stop();
    }

    private LoginActivity open(boolean firstUse) {
        // commit() writes synchronously, so the flag is already stored when the activity reads it
        // during setup.
        App.getInstance().getSettings().edit().putBoolean("first_time_use", firstUse).commit();
        // setup() takes the activity through create, start, resume and visible, so its views can
        // be queried and tapped right away.
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Intent started(Activity activity) {
        // The lambda can only capture effectively final locals, so a one-element array holds the
        // result. getNextStartedActivity removes the intent it returns, so the value must be kept
        // when the condition first becomes true.
        Intent[] intent = new Intent[1];
        Ui.until(() -> (intent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return intent[0];
    }

    @Test
    public void launcherShowsLoginFormAndGuideUntilDismissed() {
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity first = open(true);
        // The account, password and confirm controls all show on first use, together with the
        // guide frame checked next.
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.first_input).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.second_input).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.confirm_button).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.frame_first).getVisibility());

        // Dismissing the guide must hide it and also persist the choice.
        Ui.tap(first.findViewById(ViewIds.cancel_button));
        assertEquals(View.GONE, first.findViewById(ViewIds.frame_first).getVisibility());
        // The read defaults to true, so this assertion only passes if false was actually written
        // to the settings.
        assertFalse(App.getInstance().getSettings().getBoolean("first_time_use", true));
        // The screen is built directly here, not through open(), so the stored flag is left alone.
        // The test then shows the guide stays hidden on a later launch.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(View.GONE, next.findViewById(ViewIds.frame_first).getVisibility());
    }

    @Test
    public void accountLoginOpensTheHubAndRemembersTheUser() {
        LoginActivity activity = open(false);
        type(activity, ViewIds.first_input, "alice");
        type(activity, ViewIds.second_input, "secret");
        Ui.tap(activity.findViewById(ViewIds.confirm_button));

        // Logging in opens the hub, sets user u1 as current, and saves the account name under
        // "account".
        assertEquals(SystemsActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("u1", App.getAppServices().getCurrentUser().getId());
        assertEquals("alice", App.getInstance().getSettings().getString("account", null));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() {
        LoginActivity activity = open(false);
        type(activity, ViewIds.first_input, "alice");
        type(activity, ViewIds.second_input, "wrong");
        Ui.tap(activity.findViewById(ViewIds.confirm_button));

        // The test waits for the confirm button to be enabled again as the sign that the failed
        // attempt has ended, before it checks the toast.
        Ui.until(() -> activity.findViewById(ViewIds.confirm_button).isEnabled());
        assertEquals("Wrong account or password", Ui.toast());
        // No activity was started, and no user was stored.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(App.getAppServices().getCurrentUser());
    }

    @Test
    public void forcedUpdateStopsLoginBeforeItIsSent() throws Exception {
        // The backend now reports a newer version marked force, with a download URL on the same
        // backend.
        backend.latestApp = Map.of("versionCode", 100102, "force", true, "versionName", "0.1.0.102",
                "downloadUrl", backend.url("/download/app.apk"));
        LoginActivity activity = open(false);
        type(activity, ViewIds.first_input, "alice");
        type(activity, ViewIds.second_input, "secret");
        Ui.tap(activity.findViewById(ViewIds.confirm_button));

        // The first request the backend records is the version query. This shows the version is
        // checked before any login request goes out.
        assertEquals("/ls/v1/user/getCurrentVersion", backend.takeRequest().getPath());
        Ui.until(() -> activity.findViewById(ViewIds.confirm_button).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(App.getAppServices().getCurrentUser());
    }

    @Test
    public void firstLoginBindsAPhoneThenTheLoginGoesThrough() {
        // Bob's account has no phone, which makes his login go through the first-login screen.
        backend.addAccount("u2", "bob", "pw", null);
        LoginActivity login = open(false);
        type(login, ViewIds.first_input, "bob");
        type(login, ViewIds.second_input, "pw");
        Ui.tap(login.findViewById(ViewIds.confirm_button));
        Intent firstLogin = started(login);
        assertEquals(FirstLoginActivity.class.getName(), firstLogin.getComponent().getClassName());
        // The account name is passed on to the first-login screen as an extra.
        assertEquals("bob", firstLogin.getStringExtra("account"));

        // Robolectric does not launch started activities by itself, so the first-login screen is
        // built here from the captured intent.
        FirstLoginActivity bind = Robolectric.buildActivity(FirstLoginActivity.class, firstLogin).setup().get();
        type(bind, ViewIds.firstInput, "13900000000");
        Ui.tap(bind.findViewById(ViewIds.formMessage));
        // The backend stores pins under the dialling code, a space and the number, here "+86
        // 13900000000".
        Ui.until(() -> backend.pins.containsKey("+86 13900000000"));
        type(bind, ViewIds.secondInput, backend.pins.get("+86 13900000000"));
        Ui.tap(bind.findViewById(ViewIds.secondaryButton));
        Ui.until(bind::isFinishing);
        // The bind screen finishes with RESULT_OK, and the backend has stored the new phone on
        // bob's account.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals("13900000000", backend.accounts.get("bob").user.get("phone"));

        // This hands the bind screen's OK result back to the login screen by hand. That result is
        // what lets the login finish.
        shadowOf(login).receiveResult(firstLogin, Activity.RESULT_OK, null);
        assertEquals(SystemsActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals("u2", App.getAppServices().getCurrentUser().getId());
    }

    @Test
    public void phoneLoginSendsAPinAndLogsInWithIt() {
        LoginActivity activity = open(false);
        TabLayout tabs = activity.findViewById(ViewIds.tab_layout);
        // Tab 1 switches to phone login. It hides the account row, shows the pin row, and defaults
        // the code label to "+86".
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, activity.findViewById(ViewIds.row_first).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.row_fourth).getVisibility());
        assertEquals("+86", ((TextView) activity.findViewById(ViewIds.tab_label_second)).getText().toString());
        Ui.tap(activity.findViewById(ViewIds.row_second));
        Ui.until(() -> Ui.popup() != null && Ui.find(Ui.popup(), ViewIds.linearImageTextText) != null);
        ViewGroup codes = Ui.find(Ui.popup(), ViewIds.recyclerView);
        // The label of the second code in the popup list is read, so the test does not depend on
        // which codes the list holds.
        String second = ((TextView) Ui.find(codes.getChildAt(1), ViewIds.linearImageTextText)).getText().toString();
        Ui.tap(codes.getChildAt(1));
        assertEquals(second, ((TextView) activity.findViewById(ViewIds.tab_label_second)).getText().toString());
        // The chosen code becomes the first part of the pin key. For example, "+44" with this
        // number would be "+44 13800000000".
        String code = second;

        type(activity, ViewIds.third_input, "13800000000");
        Ui.tap(activity.findViewById(ViewIds.tab_label_fourth));
        // The test waits until the send label is disabled and the backend holds a pin for this
        // code and number.
        Ui.until(() -> !activity.findViewById(ViewIds.tab_label_fourth).isEnabled()
                && backend.pins.containsKey(code + " 13800000000"));
        type(activity, ViewIds.fourth_input, backend.pins.get(code + " 13800000000"));
        Ui.tap(activity.findViewById(ViewIds.confirm_button));

        assertEquals(SystemsActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("u1", App.getAppServices().getCurrentUser().getId());
    }

    @Test
    public void storedUserLogsInAutomaticallyUnlessTurnedOff() {
        // The stored user has only an id. Reading back "alice" later shows the user was reloaded
        // from the backend during auto-login.
        User user = new User();
        user.setId("u1");
        App.getAppServices().setUser(user);
        LoginActivity activity = open(false);
        // The frame is visible here even though first use is off.
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.frame_first).getVisibility());
        assertEquals(SystemsActivity.class.getName(), started(activity).getComponent().getClassName());
        assertEquals("alice", App.getAppServices().getCurrentUser().getAccount());

        // A launch with disable_auto_login set keeps that frame hidden.
        LoginActivity afterLogout = Robolectric.buildActivity(LoginActivity.class,
                new Intent(launch).putExtra("disable_auto_login", true)).setup().get();
        assertEquals(View.GONE, afterLogout.findViewById(ViewIds.frame_first).getVisibility());
    }

    @Test
    public void tenTapsOnTheVersionOpenTheServerSwitch() {
        LoginActivity activity = open(false);
        TextView version = activity.findViewById(ViewIds.tab_label_first);
        // The version label reads "Version " followed by the version name. The test taps it ten
        // times in a row.
        assertEquals("Version 0.1.0.101", version.getText().toString());
        for (int i = 0; i < 10; i++) {
            Ui.tap(version);
        }
        // The switch dialog is looked up in the activity's own window, so the test waits until its
        // button has been attached there.
        Ui.until(() -> activity.getWindow().getDecorView().findViewById(ViewIds.buttonFiveId) != null);
        View dialog = activity.getWindow().getDecorView();
        Ui.tap(dialog.findViewById(ViewIds.buttonFiveId));
        Ui.tap(dialog.findViewById(ViewIds.buttonTwoId));

        // Picking the test server stores Server.TEST's value under "server". The -1 default makes
        // the check fail if nothing was stored.
        assertEquals(Server.TEST.getValue(), App.getInstance().getSettings().getInt("server", -1));
        LoginActivity onTest = open(false);
        // A screen opened after the switch appends " [TEST]" to the version label.
        assertEquals("Version 0.1.0.101 [TEST]", ((TextView) onTest.findViewById(ViewIds.tab_label_first)).getText().toString());
    }
}
