/*
 * Robolectric tests of DetailActivity opened with CATEGORY_ID 5. The first test checks that the
 * pager holds one page per jokes.txt message, that back and next move through them and that the
 * action bar title shows the page. The second checks that copy, share and WhatsApp each send the
 * shown message. Buttons are found by their label text, and the main looper is drained after each
 * click so that posted work finishes before any assertion.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Activities.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    final Application app = RuntimeEnvironment.getApplication();

    DetailActivity start() {
        // The asserts show the action bar titled जोक्स मेसेज, not the TITLE extra.
        Intent intent = new Intent(app, DetailActivity.class).putExtra("CATEGORY_ID", 5).putExtra("TITLE", "Jokes");
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    void click(DetailActivity activity, int label) {
        // Clicks every touchable TextView whose text matches the label, so two buttons with the
        // same label would both fire.
        for (View button : activity.getWindow().getDecorView().getTouchables())
            if (button instanceof TextView && ((TextView) button).getText().toString().equals(app.getString(label)))
                button.performClick();
        // Runs what the click posted on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void onePagePerMessageBackAndNextTitleShowsPage() throws Exception {
        DetailActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.pager);
        List<String> file = new ArrayList<>();
        // Removes ShayariTest.EMOJI from each file line, because pages show messages without it.
        for (String text : ShayariTest.asset("jokes.txt")) file.add(text.replace(ShayariTest.EMOJI, ""));
        click(activity, R.string.activities_next);
        List<String> pages = new ArrayList<>();
        // Sitting on page 1 with ViewPager's default offscreen limit of one keeps pages 0, 1 and 2
        // attached. That is all three messages, so this loop reads every page.
        for (int i = 0; i < pager.getChildCount(); i++)
            pages.add(((TextView) pager.getChildAt(i).findViewById(R.id.TextMsg)).getText().toString());
        // Sorted, because the order of attached children need not match page order.
        assertEquals(ShayariTest.sorted(file), ShayariTest.sorted(pages));
        // The title is the category name, a dash, then the 1-based page over the total, so page
        // index 1 shows 2/3.
        assertEquals("जोक्स मेसेज - 2/3", activity.getSupportActionBar().getTitle().toString());
        click(activity, R.string.activities_next);
        // The second next would pass the last page, so the pager stays on index 2 and the title on
        // 3/3.
        click(activity, R.string.activities_next);
        assertEquals("जोक्स मेसेज - 3/3", activity.getSupportActionBar().getTitle().toString());
        // Three backs from index 2 go past index 0, and the pager stops there.
        click(activity, R.string.activities_back);
        click(activity, R.string.activities_back);
        click(activity, R.string.activities_back);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("जोक्स मेसेज - 1/3", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void copySharesAndWhatsAppSendTheShownMessage() throws Exception {
        DetailActivity activity = start();
        click(activity, R.string.activities_next);
        click(activity, R.string.activities_copy);
        // The clipboard holds the shown message followed by ApplicationLoader.shareText.
        String copied = app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
        assertEquals("Message copied", ShadowToast.getTextOfLatestToast());
        String shown = copied.replace(ApplicationLoader.shareText, "");
        // Adding the emoji back must give a line of jokes.txt, which proves the copy is a real
        // message minus its emoji.
        assertTrue(ShayariTest.asset("jokes.txt").contains(shown + ShayariTest.EMOJI));
        // shareText must be at the end of the copied text, not merely somewhere in it.
        assertEquals(shown + ApplicationLoader.shareText, copied);

        click(activity, R.string.activities_share);
        // Share goes through a chooser, and its EXTRA_INTENT carries the same text as the copy.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(copied, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        click(activity, R.string.activities_whatsapp);
        // With no WhatsApp activity registered, nothing starts and a toast reports it.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Whats App not installed", ShadowToast.getTextOfLatestToast());

        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registers a WhatsApp activity that accepts text/plain ACTION_SEND, so the next click can
        // resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
        click(activity, R.string.activities_whatsapp);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // The sent intent targets that component and carries the same text as the copy.
        assertEquals(whatsApp, sent.getComponent());
        assertEquals(copied, sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
