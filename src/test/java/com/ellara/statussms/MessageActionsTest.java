/*
 * Checks the per-row actions of the message lists. A Live SMS card copies its text to the
 * clipboard and opens it in Text_To_Photo_Activity. A live feed row sends its text to the
 * com.whatsapp package, and a Live_Activity row shares through a chooser. row picks a row by a
 * view that only that kind of row holds; ImageActionsTest uses it too. Expected texts come from
 * NEWEST or from the jokes.txt asset.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.teresangyara.Activities.MainActivity;
import com.ellara.teresangyara.LiveFeed.Live_Activity;
import com.ellara.teresangyara.TextToPhotoMaker.Text_To_Photo_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {
    /** The newest text post of stubs/server/content.txt, first in every list served from id 0. */
    static final String NEWEST = "Zindagi ek safar hai, har mod par naya sabak.";

    /** Opens the tab and waits until its list (by id) shows a row holding the view `rowPart`; returns that row. */
    static View row(MainActivity main, int tab, int list, int rowPart) {
        MainActivity.viewPager.setCurrentItem(tab);
        // The lambda can capture only effectively final locals, so a one-element array carries the
        // found row out of it.
        View[] found = new View[1];
        assertTrue(Screen.waitFor(() -> {
            // The list is looked up again on each pass because it may not exist yet when the tab
            // first opens.
            RecyclerView rv = main.findViewById(list);
            for (int i = 0; rv != null && i < rv.getChildCount(); i++)
                if (rv.getChildAt(i).findViewById(rowPart) != null) return (found[0] = rv.getChildAt(i)) != null;
            return false;
        }, 20));
        // A failed wait throws at assertTrue, so null is never returned.
        return found[0];
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void liveSmsCardCopiesAndEditOpensPhotoMaker() {
        ContentServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = row(main, 0, R.id.homeRyclerView, R.id.msgCopyButton);
        assertEquals(NEWEST, text(card, R.id.messageTextView));

        card.findViewById(R.id.msgCopyButton).performClick();
        ClipboardManager clipboard = main.getSystemService(ClipboardManager.class);
        // Compares with the card's own text, which was just checked to equal NEWEST.
        assertEquals(text(card, R.id.messageTextView), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        card.findViewById(R.id.msgEditButton).performClick();
        // launch turns the started intent into a running editor so its text view can be read.
        Text_To_Photo_Activity editor = ShayariTest.launch(shadowOf(main).getNextStartedActivity(), Text_To_Photo_Activity.class);
        assertEquals(text(card, R.id.messageTextView), ((TextView) editor.findViewById(R.id.msgTextView)).getText().toString());
    }

    @Test
    public void liveFeedRowSendsToWhatsApp() {
        ContentServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = row(main, 5, R.id.liveRecylerView, R.id.msgWhatsAppButton);
        row.findViewById(R.id.msgWhatsAppButton).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(NEWEST, text(row, R.id.messageTextView));
        assertEquals(NEWEST, sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void liveActivityRowSharesThroughChooser() throws Exception {
        // The CATEGORY_ID extra decides what the activity lists; the last assertion requires the
        // shared text to appear in the jokes.txt asset.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Live_Activity.class).putExtra("CATEGORY_ID", 2);
        Live_Activity live = ShayariTest.launch(intent, Live_Activity.class);
        // Child 0 is read without waiting, so the list must already be filled when launch returns.
        View row = ((RecyclerView) live.findViewById(R.id.liveRecylerView)).getChildAt(0);
        row.findViewById(R.id.txtShareButton).performClick();
        Intent chooser = shadowOf(live).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text(row, R.id.messageTextView), send.getStringExtra(Intent.EXTRA_TEXT));
        // Checks the text against the asset as well as against the row, so a row showing the wrong
        // source would fail too.
        assertTrue(ShayariTest.asset("jokes.txt").contains(send.getStringExtra(Intent.EXTRA_TEXT)));
    }
}
