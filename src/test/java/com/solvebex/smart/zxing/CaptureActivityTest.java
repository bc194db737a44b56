/*
 * Robolectric test that opens CaptureActivity with a ScanConfig whose beep is off, fires
 * surfaceCreated on the preview's fake surface holder so the activity's camera starts previewing,
 * then feeds one preview frame that draws a QR code for DEV42. The activity must finish with
 * RESULT_OK and put DEV42 in the codedContent extra.
 */
package com.solvebex.smart.zxing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import scan.ScanConfig;

/** Scanning a device code: the camera's preview frame is decoded and its text returned. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void codeInThePreviewIsReturnedAsCodedContent() throws Exception {
        ScanConfig config = new ScanConfig();
        config.setPlayBeep(false);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class,
                new Intent().putExtra("zxingConfig", config)).setup().get();
        // The preview SurfaceView is expected to be the first child of the content frame.
        SurfaceView preview = (SurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Every registered callback gets surfaceCreated, which is what the isPreviewing check
        // below depends on.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The activity's private camera field is read by reflection to reach the shadow camera.
        Camera camera = ReflectionHelpers.getField(activity, "camera");
        assertTrue(shadowOf(camera).isPreviewing());

        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code fills a square whose side is the shorter preview edge; for example, a 640 by
        // 480 preview gives side 480 and a frame of 640 * 480 * 3 / 2 = 460800 bytes, which is a
        // luminance plane followed by half as many chroma bytes.
        int side = Math.min(size.width, size.height);
        BitMatrix code = new QRCodeWriter().encode("DEV42", BarcodeFormat.QR_CODE, side, side);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only luminance bytes are set: 0 for a dark module and 255 elsewhere, including
                // everything outside the top-left side by side square. The chroma bytes stay 0.
                frame[y * size.width + x] = (byte) (x < side && y < side && code.get(x, y) ? 0 : 255);
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);

        // The assertions follow the callback with no wait, so decoding and finishing must happen
        // inside invokePreviewCallback.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("DEV42", shadowOf(activity).getResultIntent().getStringExtra("codedContent"));
    }
}
