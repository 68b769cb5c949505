/*
 * Feeds one message straight into MyFirebaseMessagingService.onMessageReceived and then reads what
 * Robolectric's shadow NotificationManager recorded. A message with both a title and a body must
 * post exactly one notification. That notification carries both texts as extras, and its content
 * PendingIntent opens MainActivity. A message with a null body must post nothing.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ellara.teresangyara.Activities.MainActivity;
import com.ellara.teresangyara.Support.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * JUnit builds a new instance for each test, so this manager is fetched from the application
     * of the test that is running.
     */
    private final NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    @Test
    public void messagePostsNotificationThatOpensMainActivity() {
        // The title comes first and the body second, matching the EXTRA_TITLE and EXTRA_TEXT
        // checks below.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("नया SMS", "आज का स्टेटस"));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals("नया SMS", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("आज का स्टेटस", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent must be an activity PendingIntent; getSavedIntent then returns the
        // Intent it wraps.
        assertTrue(shadowOf(posted.contentIntent).isActivityIntent());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void messageWithoutBodyPostsNothing() {
        // Same title as the posting test, but the body is null, so any notification seen here
        // comes from the missing body alone.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("नया SMS", null));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
