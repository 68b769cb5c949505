/*
 * Shares text and images. share either copies text to the clipboard or sends it with ACTION_SEND,
 * straight to WhatsApp or through a chooser. shareImage writes the bitmap to a JPEG in the app's
 * external pictures folder, then has the media scanner index it. Once the scan is done,
 * ShareScanListener acts on the file according to the given type.
 */
package com.ellara.teresangyara.Support;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Text actions (copy, WhatsApp, share) and image actions (save, WhatsApp, share).
public class ShareHelper {
    /**
     * Action codes. share treats every code other than COPY and WHATSAPP, SAVE included, as a
     * chooser share.
     */
    public static final int COPY = 0, SHARE = 1, WHATSAPP = 2, SAVE = 3;

    public static void share(Context context, String text, int action) {
        if (action == COPY) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("message", text));
            Toast.makeText(context, "Message copied", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        // Pinning the package lets the intent resolve only to WhatsApp. If WhatsApp is absent,
        // startActivity throws and the toast below is shown.
        if (action == WHATSAPP)
            send.setPackage("com.whatsapp");
        try {
            context.startActivity(action == WHATSAPP ? send : Intent.createChooser(send, "Send Via"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
        }
    }

    // Writes the bitmap as a JPEG; ShareScanListener then shares it, sends it to WhatsApp or says it is saved.
    public static void shareImage(Context context, Bitmap bitmap, int type) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A timestamp in the name keeps each call's file separate, e.g. photo_<millis>.jpg.
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(context, "Photo could not be saved", Toast.LENGTH_LONG).show();
            // Returns before scanning, so no listener runs for a file that failed to write.
            return;
        }
        // Scanning first lets the listener act on a file the media store already knows.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"},
                new ShareScanListener(type, context));
    }
}
