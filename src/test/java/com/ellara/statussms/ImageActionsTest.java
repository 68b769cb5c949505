/*
 * Exercises picture rows served by ContentServer in three ways: saving a photo once the storage
 * permission is granted, sending a feed picture as a JPEG stream to the com.whatsapp package, and
 * opening a photo in ZoomActivity. loaded waits until a TargetImageView holds a bitmap before
 * anything is clicked. The Scanner shadow stands in for MediaScannerConnection.scanFile, records
 * the saved path and gives each saved file the SCANNED content Uri. Scanner.path is static and
 * shared between tests, which is why the save test clears it before clicking.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ellara.teresangyara.Activities.MainActivity;
import com.ellara.teresangyara.zoom.ZoomActivity;
import com.theartofdev.fastimageloader.target.TargetImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.ContentServer;

/**
 * Robolectric's own MediaScannerConnection shadow only records the path and never calls back; Scanner completes the scan
 * on another thread, as the device's scanner does, then lets the main looper run what it was handed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageActionsTest.Scanner.class)
public class ImageActionsTest {
    /**
     * Every scan reports this single Uri, so assertJpegStream can compare the stream extra against
     * it.
     */
    static final Uri SCANNED = Uri.parse("content://media/external/images/media/7");
    static final String PICTURE = "http://mediaserver.example:8080/img/morning4.png"; // newest pic of content.txt

    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Holds the path passed to the last scanFile call, and null when no scan has happened
         * since it was cleared.
         */
        static String path;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types, MediaScannerConnection.OnScanCompletedListener done) {
            // Only the first path and the first type are read, so each call is expected to scan a
            // single file saved as image/jpeg.
            path = paths[0];
            assertEquals("image/jpeg", types[0]);
            Thread scanner = new Thread(() -> done.onScanCompleted(path, SCANNED));
            scanner.start();
            try {
                // Joining before idling means the completion callback has finished and anything it
                // posted is queued. Idling the main looper then runs that work, so scanFile
                // returns only after the app's follow-up is done.
                scanner.join();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The bitmap is fetched from the server asynchronously, so getBitmap stays null until it
     * arrives. The wait is given a limit of 20.
     */
    static TargetImageView loaded(View row, int id) {
        TargetImageView image = row.findViewById(id);
        assertTrue(Screen.waitFor(() -> image.getBitmap() != null, 20));
        return image;
    }

    static void assertJpegStream(Intent chooser, String expectedPackage) throws Exception {
        // The send intent inside the chooser must carry the scanned content Uri as EXTRA_STREAM,
        // and the type image/jpeg.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertEquals(SCANNED, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(expectedPackage, send.getPackage());
        byte[] jpeg = Files.readAllBytes(Paths.get(Scanner.path));
        // FF D8 is the JPEG start-of-image marker, so the app wrote JPEG data and not merely a
        // file with that type.
        assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
    }

    @Test
    public void photoRowSavesJpegOnceStorageIsGranted() throws Exception {
        ContentServer.start();
        Scanner.path = null;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = MessageActionsTest.row(main, 1, R.id.card_recycler_view, R.id.imageSaveButton);
        assertEquals(PICTURE, loaded(row, R.id.pictureImageView).getUrl());

        row.findViewById(R.id.imageSaveButton).performClick();
        // Without the permission, the first click must write no file, show no toast and instead
        // request WRITE_EXTERNAL_STORAGE.
        assertNull(Scanner.path);
        assertNull(ShadowToast.getTextOfLatestToast()); // nothing saved, nothing said
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Clears the intents recorded so far, so the final assertNull sees only what the second
        // click starts.
        shadowOf(main).clearNextStartedActivities();

        // Once the permission is granted on the application shadow, a second click on the same row
        // saves the picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row.findViewById(R.id.imageSaveButton).performClick();
        byte[] jpeg = Files.readAllBytes(Paths.get(Scanner.path));
        assertTrue(jpeg[0] == (byte) 0xFF && jpeg[1] == (byte) 0xD8);
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        // Saving must start no activity, unlike the send and share paths.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void feedImageRowSendsJpegToWhatsApp() throws Exception {
        ContentServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on liveImageView makes the chosen row on tab 5 a picture row and not a text row.
        View row = MessageActionsTest.row(main, 5, R.id.liveRecylerView, R.id.liveImageView);
        assertEquals(PICTURE, loaded(row, R.id.liveImageView).getUrl());
        row.findViewById(R.id.imageWhatsAppButton).performClick();
        assertJpegStream(shadowOf(main).getNextStartedActivity(), "com.whatsapp");
    }

    @Test
    public void photoRowOpensZoomableImage() {
        ContentServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = MessageActionsTest.row(main, 1, R.id.card_recycler_view, R.id.imageSaveButton);
        loaded(row, R.id.pictureImageView).performClick();
        // ShayariTest.launch turns the started intent into a running ZoomActivity, whose image is
        // then loaded from the same URL.
        ZoomActivity zoom = ShayariTest.launch(shadowOf(main).getNextStartedActivity(), ZoomActivity.class);
        TargetImageView image = loaded(zoom.getWindow().getDecorView(), R.id.zoomImageView);
        assertEquals(PICTURE, image.getUrl());
    }
}
