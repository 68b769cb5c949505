/*
 * Checks two things about storage permissions. First, MainActivity asks for READ_EXTERNAL_STORAGE
 * with request code 111 when it starts. Second,
 * StoragePermissionHelper.checkWriteStoragePermission returns false and shows an explaining
 * AlertDialog while a rationale is due. Pressing the dialog's positive button requests
 * WRITE_EXTERNAL_STORAGE with code 123. Once that permission is granted, the helper returns true
 * and opens no further dialog.
 */
package com.ellara.statussms;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ellara.teresangyara.Activities.MainActivity;
import com.ellara.teresangyara.Support.StoragePermissionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoragePermissionTest {
    @Test
    public void mainActivityAsksForStorageAtStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow activity records each permission request; only the most recent one is read
        // here.
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals(111, asked.requestCode);
    }

    @Test
    public void explainsBeforeAskingAndIsTrueOnceGranted() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Keeps whatever dialog existed before, so the helper's new dialog can be told apart from
        // it.
        Dialog before = ShadowDialog.getLatestDialog();
        // Makes the rationale check answer true for the write permission, sending the helper down
        // the explanation path.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        assertFalse(StoragePermissionHelper.checkWriteStoragePermission(activity));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(rationale != before && rationale.isShowing());
        assertTrue(Screen.texts(rationale.getWindow().getDecorView()).contains("External storage permission is necessary"));
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work queued by the click before the recorded request is read.
        shadowOf(Looper.getMainLooper()).idle();
        PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertEquals(123, asked.requestCode);

        // Grants the permission at application level, which the helper's next check sees.
        shadowOf(activity.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        assertTrue(StoragePermissionHelper.checkWriteStoragePermission(activity));
        // The rationale dialog is still the latest one, which proves the granted check opened no
        // new dialog.
        assertSame(rationale, ShadowDialog.getLatestDialog());
    }
}
