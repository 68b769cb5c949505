/*
 * Checks the full-message screen in two ways. Started with a "msg" extra, it must show that text
 * and pass it on through its copy, send and share buttons. Started with only "id" and "type", it
 * must look the text up in LiveFeedDatabase. Each test builds the activity through start, which
 * points the given intent at the activity class, and reads views through text.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.widget.TextView;

import com.ellara.teresangyara.LiveFeed.FullMessageLiveActivity;
import com.ellara.teresangyara.LiveFeed.LiveFeedDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullMessageTest {
    /**
     * The Robolectric application serves as the intent's package context and as the source of the
     * clipboard service.
     */
    final Application app = RuntimeEnvironment.getApplication();

    FullMessageLiveActivity start(Intent intent) {
        // Intent.setClass changes the passed intent and returns it. setup() runs create, start and
        // resume, so the views are filled before the test reads them.
        return Robolectric.buildActivity(FullMessageLiveActivity.class, intent.setClass(app, FullMessageLiveActivity.class)).setup().get();
    }

    static String text(FullMessageLiveActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMessageAndCopiesSendsSharesIt() {
        FullMessageLiveActivity activity = start(new Intent().putExtra("msg", "Dil se dil tak").putExtra("pos", 1));
        assertEquals("Dil se dil tak", text(activity, R.id.messageTextView));
        assertEquals("Dil se dil tak", text(activity, R.id.titleTextView));

        // The clipboard is read from the application's system service, so the copy must reach the
        // real clipboard and not only the activity.
        activity.findViewById(R.id.msgCopyButton).performClick();
        assertEquals("Dil se dil tak", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        activity.findViewById(R.id.msgWhatsAppButton).performClick();
        // getNextStartedActivity hands out intents in the order they were started, so the send to
        // com.whatsapp is taken before the share chooser.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Dil se dil tak", sent.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.msgShareButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, so the text is checked on that inner
        // intent.
        assertEquals("Dil se dil tak", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutMsgReadsTheDatabaseByIdAndType() throws Exception {
        // Both rows have id 77 but different types, so the lookup must use both keys. The type 1
        // content "  Saved row  " must come back trimmed, as "Saved row".
        LiveFeedDatabase.insertMessage(new JSONObject().put("type", 1).put("id", 77).put("content", "  Saved row  "), false);
        LiveFeedDatabase.insertMessage(new JSONObject().put("type", 0).put("id", 77).put("content", "http://x/a.png"), false);
        assertEquals("Saved row", text(start(new Intent().putExtra("id", 77L).putExtra("type", 1)), R.id.messageTextView));
        // Id 78 has no row, and the screen must then show the empty string instead of failing.
        assertEquals("", text(start(new Intent().putExtra("id", 78L).putExtra("type", 1)), R.id.messageTextView));
    }
}
