/*
 * Exercises the pictures, logo and videos editors on an opened display screen. Files are made in
 * the app cache and handed to the editor as a picker result. After the send control and confirm,
 * the test waits for the progress dialog to read Finish and compares the bytes in display.files
 * with the files on disk. Pictures are real PNG or JPEG images written with ImageIO; videos are
 * plain bytes whose duration, size and track format are registered with Robolectric's media
 * shadows. Other tests pick files that are too large, duplicated or not images and check the
 * toasts, the dialog and the list size.
 */
package com.solvebex.smart.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvebex.smart.OnDisplayLan;
import com.solvebex.smart.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import res.ViewIds;

/** Files the display fetches from the phone's FTP server: pictures, the logo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisplayUploadTest extends OnDisplayLan {

    @Before
    public void shareOverFtp() {
        // Every test starts from an opened display screen before it opens its own editor.
        openDisplay();
    }

    /**
     * Writes an all-black image of the given size; the format follows the extension, so any name
     * not ending in .png is written as JPEG.
     */
    private static File picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), name.endsWith(".png") ? "png" : "jpg", file);
        return file;
    }

    /**
     * Builds a multi-select result: the first URI starts the ClipData and the rest are added as
     * items, so at least one file must be given or files[0] throws.
     */
    private static Intent picked(File... files) {
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent result = new Intent();
        result.setClipData(clip);
        return result;
    }

    /** Taps "add" and returns the picker's result. */
    private static void pick(Activity activity, Intent result) {
        Ui.tap(activity.findViewById(ViewIds.placeholder));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picture editor must ask with ACTION_PICK; any other action fails the test here.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result goes straight to the activity as if the picker had returned RESULT_OK.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
    }

    /**
     * True only while the latest dialog is on screen and its fourthValue button reads Finish, so a
     * dismissed earlier dialog can't end the wait.
     */
    private static boolean finished() {
        Dialog progress = ShadowDialog.getLatestDialog();
        return progress != null && progress.isShowing()
                && "Finish".contentEquals(((TextView) progress.findViewById(ViewIds.fourthValue)).getText());
    }

    @Test
    public void picturesAreFetchedByTheDisplayOneByOne() throws Exception {
        DisplayPicturesUpdateActivity activity = open(DisplayPicturesUpdateActivity.class);
        TextView size = activity.findViewById(ViewIds.header);
        // The header is filled in after the editor opens, so the test waits for it.
        Ui.until(() -> "Size 1080×1920".contentEquals(size.getText()));

        File first = picture("first.png", 800, 600);
        // A 1920×1080 picture is accepted here, while large.png below, one pixel wider, is
        // refused.
        File second = picture("second.jpg", 1920, 1080);
        pick(activity, picked(first, second));
        RecyclerView grid = activity.findViewById(ViewIds.list);
        // Waiting on the second cell's height makes sure both thumbnails are laid out before
        // sending.
        Ui.until(() -> grid.isShown() && grid.getChildCount() == 2 && grid.getChildAt(1).getHeight() > 0);

        Ui.tap(activity.findViewById(ViewIds.footer));
        confirm(activity);
        Ui.until(DisplayUploadTest::finished);
        // Both files must arrive unchanged under their own names.
        assertArrayEquals(Files.readAllBytes(first.toPath()), display.files.get("first.png"));
        assertArrayEquals(Files.readAllBytes(second.toPath()), display.files.get("second.jpg"));
    }

    @Test
    public void picturePickRefusesLargeDuplicateAndOtherFiles() throws Exception {
        DisplayPicturesUpdateActivity activity = open(DisplayPicturesUpdateActivity.class);
        File small = picture("small.png", 100, 100);
        pick(activity, picked(small));
        // Picking the same file a second time must be refused as a duplicate.
        pick(activity, picked(small));
        Ui.until(() -> "This picture is already added".equals(Ui.toast()));
        pick(activity, picked(picture("large.png", 1921, 1080)));
        Ui.until(() -> "Picture too large: 1921×1080".equals(Ui.toast()));
        File text = new File(activity.getCacheDir(), "notes.txt");
        Files.write(text.toPath(), new byte[]{1});
        pick(activity, picked(text));
        // A file that is not an image brings up a dialog with positiveButton instead of a toast.
        Ui.until(() -> activity.getWindow().getDecorView().findViewById(ViewIds.positiveButton) != null);
        // Only small.png is left in the list after the three refused picks.
        assertEquals(1, ((RecyclerView) activity.findViewById(ViewIds.list)).getAdapter().getItemCount());
    }

    @Test
    public void logoIsSizedBySecondRecordAndFetched() throws Exception {
        DisplayLogoUpdateActivity activity = open(DisplayLogoUpdateActivity.class);
        TextView size = activity.findViewById(ViewIds.header);
        // The logo editor shows a required size of 400×200, and the logo is drawn at exactly that
        // size.
        Ui.until(() -> "Size 400×200".contentEquals(size.getText()));
        File logo = picture("logo.png", 400, 200);
        // The logo pick returns a single file in the intent's data instead of ClipData.
        pick(activity, new Intent().setData(Uri.fromFile(logo)));

        Ui.tap(activity.findViewById(ViewIds.footer));
        confirm(activity);
        Ui.until(DisplayUploadTest::finished);
        assertArrayEquals(Files.readAllBytes(logo.toPath()), display.files.get("logo.png"));
    }

    /**
     * Registers metadata for the file's URI so that MediaMetadataRetriever and MediaExtractor
     * report a 5000 ms video of the given size, with a track of the given MIME type; the file
     * itself holds only text bytes.
     */
    private static File video(String name, String mime, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("video " + name).getBytes());
        DataSource source = DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(width));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(height));
        ShadowMediaExtractor.addTrack(source, MediaFormat.createVideoFormat(mime, width, height), new byte[0]);
        return file;
    }

    @Test
    public void avcVideosUpTo720pAreFetchedOthersRefused() throws Exception {
        DisplayVideosUpdateActivity activity = open(DisplayVideosUpdateActivity.class);
        File clip = video("clip.mp4", "video/avc", 1280, 720);
        Ui.tap(activity.findViewById(ViewIds.ivPrimary));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked(clip,
                video("wide.mp4", "video/avc", 1920, 1080), video("hevc.mp4", "video/hevc", 1280, 720)));
        RecyclerView list = activity.findViewById(ViewIds.rvActionList);
        Ui.until(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        ViewGroup preview = list.getChildAt(0).findViewById(ViewIds.flOverlay);
        Ui.tap(preview);
        // Tapping the preview must leave two children in flOverlay.
        assertEquals(2, preview.getChildCount());

        Ui.tap(activity.findViewById(ViewIds.tvActionFooter));
        confirm(activity);
        Ui.until(DisplayUploadTest::finished);
        // Only the accepted clip is checked on the display.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), display.files.get("clip.mp4"));
    }
}
