package com.solvebex.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.solvebex.smart.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import res.ViewIds;

/** The launcher screen: the login form, with the first-use guide over it until it is dismissed. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void launcherShowsLoginFormAndGuideUntilDismissed() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());

        LoginActivity first = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.first_input).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.second_input).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.confirm_button).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.frame_first).getVisibility());

        first.findViewById(ViewIds.cancel_button).performClick();
        assertEquals(View.GONE, first.findViewById(ViewIds.frame_first).getVisibility());
        assertFalse(App.getInstance().getSettings().getBoolean("first_time_use", true));

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(View.GONE, next.findViewById(ViewIds.frame_first).getVisibility());
    }
}
