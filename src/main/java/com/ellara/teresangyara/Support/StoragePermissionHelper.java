/*
 * Checks the read or write external-storage permission for an activity and requests it when
 * needed. Each check returns true at once below Android 6 or when the permission is already held.
 * Otherwise it starts a request and returns false. When the system says a rationale is due, it
 * first shows an explanation dialog whose yes button makes the request through the matching
 * listener. The grant arrives later in the activity's permission result callback, with request
 * code 123 for write and 111 for read.
 */
package com.ellara.teresangyara.Support;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class StoragePermissionHelper {


    private static String[] permissions = new String[]{

            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,


    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static boolean checkWriteStoragePermission(Context context) {
        // Runtime permissions exist only from API 23 (M); before that the install-time grant is
        // enough, so the else branch returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The cast means context must be an Activity. The rationale check is true after the
            // user has refused once without choosing not to be asked again.
            boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (shouldShow) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);


                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("External storage permission is necessary");
                builder.setPositiveButton(android.R.string.yes, new WriteStoragePermissionListener(context));

                AlertDialog alert = builder.create();

                alert.show();

            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        123);
            }

            // False means only that a request is under way, not that it was refused; callers have
            // to check again after the result comes back.
            return false;

        } else {
            return true;
        }
    }

    public static boolean checkReadStoragePermission(Context context) {
        // Works the same way as the write check, but uses request code 111 and the read listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (shouldShow) {

                AlertDialog.Builder builder = new AlertDialog.Builder(context);


                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("External storage permission is necessary");
                builder.setPositiveButton(android.R.string.yes, new ReadStoragePermissionListener(context));

                AlertDialog alert = builder.create();

                alert.show();

            } else {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        111);
            }

            return false;

        } else {
            return true;
        }
    }


}
