/*
 * Checks the camera detection-area editor: it opens with an area type and a JSON list of points,
 * turns two taps on the photo into corners stored as fractions of the photo's size, and returns
 * them with the same type as the activity's OK result.
 */
package com.solvebex.smart.activity.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solvebex.smart.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import res.ViewIds;

/** The detection-area editor: taps on the terminal's photo become the area's corners. */
@RunWith(RobolectricTestRunner.class)
public class AreaEditorTest {

    /** A finger going down on the view and up again. */
    private static void tap(View view, float x, float y) {
        // Both events share the same down time, and the up event comes 50 ms later. With a meta
        // state of 0, no modifier keys are held.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapsBecomeCornersRelativeToThePhoto() {
        // The preset list holds one point at (0.9, 0.9). The result holds only the two tapped
        // points, not this one.
        Intent intent = new Intent().putExtra("cameraPictureAreaType", 2)
                .putExtra("cameraPictureAreaConfig", "[{\"x\":0.9,\"y\":0.9}]");
        DebugCameraAreaConfigActivity activity = Robolectric.buildActivity(DebugCameraAreaConfigActivity.class, intent).setup().get();
        assertEquals("Door area", ((TextView) activity.findViewById(ViewIds.cameraTitleText)).getText().toString());
        Ui.tap(activity.findViewById(ViewIds.cameraStatusText));
        View photo = activity.findViewById(ViewIds.pictureArea);
        // A tap at a quarter of the width and half the height becomes the corner
        // {"x":0.25,"y":0.5}. The next tap gives {"x":0.5,"y":0.25}.
        tap(photo, photo.getWidth() / 4f, photo.getHeight() / 2f);
        tap(photo, photo.getWidth() / 2f, photo.getHeight() / 4f);
        // The counter shows the two corners tapped.
        assertEquals("2", ((TextView) activity.findViewById(ViewIds.cameraCountText)).getText().toString());

        Ui.tap(activity.findViewById(ViewIds.captionText));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(2, result.getIntExtra("cameraPictureAreaType", 0));
        // The corners appear in the order they were tapped.
        assertEquals("[{\"x\":0.25,\"y\":0.5},{\"x\":0.5,\"y\":0.25}]", result.getStringExtra("cameraPictureAreaConfig"));
    }
}
