/*
 * Receives Firebase Cloud Messaging callbacks and turns an incoming message's notification title
 * and body into a system notification. onMessageReceived pulls the two strings out and passes them
 * to showNotification. That method builds a notification that opens MainActivity when tapped,
 * makes sure the "default" channel exists on newer Android, and posts it. New registration tokens
 * are only written to the log.
 */
package com.ellara.teresangyara.Support;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.MainActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is logged at error level under the NEW_TOKEN tag; nothing here stores it or
        // sends it anywhere.
        Log.e("NEW_TOKEN",token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Any exception here is caught and printed, including one from a message with no
            // notification part, so the callback returns normally.
            showNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    private void showNotification(String title,String body) {
        try {
            // If either the title or the body is missing, nothing is shown at all.
            if(body != null && title != null) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                // FLAG_ONE_SHOT lets the tap fire only once, and FLAG_IMMUTABLE is required for
                // PendingIntents on apps targeting Android 12 and later.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                // The channel id "default" must match the channel created below, or the
                // notification has no channel on API 26 and up.
                NotificationCompat.Builder notificationBuilder =
                        new NotificationCompat.Builder(this, "default")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle(title)
                                .setContentText(body)
                                .setAutoCancel(true)
                                .setSound(defaultSoundUri)
                                .setContentIntent(pendingIntent);

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // From API 26 a notification shows only on a channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel that already exists does nothing, so calling this on
                    // every message adds no duplicates.
                    notificationManager.createNotificationChannel(new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT));
                }

                // Because the id is always 0, each new message replaces the notification already
                // on screen instead of adding another.
                notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
