/*
 * Dialog button handler that asks the system for the read-external-storage permission on behalf of
 * the activity it was built with.
 */
package com.ellara.teresangyara.Support;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

final class ReadStoragePermissionListener implements DialogInterface.OnClickListener {
    final Context context;

    ReadStoragePermissionListener(Context context) {
        this.context = context;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        // The context must be an Activity or the cast fails. Request code 111 is the same one
        // StoragePermissionHelper uses for its direct read request, so the result arrives under
        // one code either way.
        ActivityCompat.requestPermissions((Activity) context,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                111);
    }
}
