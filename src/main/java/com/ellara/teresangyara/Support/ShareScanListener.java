/*
 * Runs once the media scanner has indexed a saved image, then completes the share for the share
 * type chosen when the listener was made. It builds a send intent with the scanned image URI and
 * the app's share text. Depending on the type, it sends that intent to WhatsApp or to a general
 * chooser, or it only confirms that the photo was saved.
 */
package com.ellara.teresangyara.Support;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ellara.teresangyara.Activities.ApplicationLoader;

final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final Context context;
    final int shareType;

    ShareScanListener(int shareType,Context context) {
        this.shareType = shareType;
        this.context = context;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        // The scanner calls back on a binder thread; the toasts and the chooser run on the main one.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onScanCompleted(path, uri);
                }
            });
            return;
        }
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, ApplicationLoader.shareText);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.setType("image/jpeg");

        // WHATSAPP pins the intent to that package. SAVE only shows a toast, and the check below
        // then starts no intent. Any other type leaves the chooser open to every app.
        if(shareType == ShareHelper.WHATSAPP)
        share.setPackage("com.whatsapp");
        else if(shareType == ShareHelper.SAVE)
            Toast.makeText(context,"Photo saved", Toast.LENGTH_LONG).show();

        // A null URI means the scanner could not index the file, so nothing is sent.
        if (uri != null && shareType != ShareHelper.SAVE) {
            share.putExtra(Intent.EXTRA_STREAM, uri);
            try {
                context.startActivity(Intent.createChooser(share, "Send Via"));
            }catch (ActivityNotFoundException ex){
                // Thrown when no installed app can handle the intent, for instance when the intent
                // is pinned to WhatsApp and WhatsApp is absent.
                Toast.makeText(context,"Whatsapp have not been installed.",Toast.LENGTH_LONG).show();
            }
        }
    }
}
