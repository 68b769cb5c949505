/*
 * Drives the live feed tab of MainActivity against ContentServer. openLiveFeed starts the server,
 * selects tab 5 and waits for the first page of ten rows; each test then works on that list. The
 * tests check that text and picture rows render and are stored in LiveFeedDatabase. They also
 * check that load more appends the next page through the request queue already running and resets
 * when the server fails, and that tapping a row opens the full message. main and page are set by
 * openLiveFeed and read after it returns.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.teresangyara.Activities.MainActivity;
import com.ellara.teresangyara.LiveFeed.FullMessageLiveActivity;
import com.ellara.teresangyara.LiveFeed.LiveFeedDatabase;
import com.ellara.teresangyara.LiveFeed.LiveFeedFragment;
import com.theartofdev.fastimageloader.target.TargetImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import server.ContentServer;

/** content.txt newest first: 140 and 139 text, 138 picture morning4, ... ; pages of 10. */
@RunWith(RobolectricTestRunner.class)
public class LiveFeedTest {
    static final String FIRST = "Zindagi ek safar hai, har mod par naya sabak.";
    static final String MORNING4 = "http://mediaserver.example:8080/img/morning4.png";
    MainActivity main;
    View page;

    /**
     * The fragment is found by type among the fragment manager's fragments. Its view is kept in
     * page so the load-more button can be found later.
     */
    private RecyclerView openLiveFeed() {
        ContentServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.viewPager.setCurrentItem(5);
        page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveFeedFragment).findFirst().get().getView();
        RecyclerView list = page.findViewById(R.id.liveRecylerView);
        // Waits up to 10 for the newest text, then expects exactly 10 rows, one page.
        assertTrue(Screen.waitFor(() -> Screen.texts(list).contains(FIRST), 10));
        assertEquals(10, list.getAdapter().getItemCount());
        return list;
    }

    @Test
    public void feedShowsTextAndImageRowsAndStoresThem() {
        RecyclerView list = openLiveFeed();
        // Position 2 holds id 138, the morning4 picture. Scrolling there makes its row lay out and
        // load its image.
        list.scrollToPosition(2);
        assertTrue(Screen.waitFor(() -> {
            View row = list.getLayoutManager().findViewByPosition(2);
            return row != null && ((TargetImageView) row.findViewById(R.id.liveImageView)).getBitmap() != null;
        }, 10));
        assertEquals(MORNING4, ((TargetImageView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.liveImageView)).getUrl());
        // The shown rows are stored by id and type: 140 as type 1 with its text, 138 as type 0
        // with its picture URL.
        assertEquals(FIRST, LiveFeedDatabase.getMessage(140, 1));
        assertEquals(MORNING4, LiveFeedDatabase.getMessage(138, 0));
    }

    @Test
    public void loadMoreShowsTheNextPage() throws Exception {
        RecyclerView list = openLiveFeed();
        // Counts the request threads before the second page, to compare after it loads.
        long threads = PhotosTest.volleyThreads();
        Button more = page.findViewById(R.id.loadingButton);
        // Scrolling to the tenth and last row is what makes the load-more button visible.
        list.scrollToPosition(9);
        assertTrue(Screen.waitFor(() -> more.getVisibility() == View.VISIBLE, 5));
        more.performClick();
        // the page after 131: 130 .. 121
        assertTrue(Screen.waitFor(() -> list.getAdapter().getItemCount() == 20, 10));
        // Row 19 is the last of the second page; it must be bound before its text can be found.
        list.scrollToPosition(19);
        assertTrue(Screen.waitFor(() -> Screen.texts(list).contains("Attitude meri pehchaan hai, ghamand nahi."), 5));
        assertEquals(threads, PhotosTest.volleyThreads()); // through the request queue already running
        assertTrue(Screen.waitFor(() -> more.getVisibility() == View.VISIBLE, 5));
        // With every handshake failing, the next request cannot reach the feed server.
        SSLSocketFactory usual = LiveSmsTest.failHandshakes(true);
        try {
            more.performClick(); // the feed server fails: the button is reset, not left loading
            assertTrue(Screen.waitFor(() -> more.getText().toString().equals("Load more"), 5));
        } finally {
            // The default socket factory is static and process-wide, so it is restored even when
            // the wait fails.
            HttpsURLConnection.setDefaultSSLSocketFactory(usual);
        }
    }

    @Test
    public void rowOpensTheFullMessage() {
        RecyclerView list = openLiveFeed();
        // Row 0 is the newest post, FIRST.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FullMessageLiveActivity.class.getName(), opened.getComponent().getClassName());
        // The intent the row started is built into the activity as it is, so it alone must carry
        // what the full message screen needs to show FIRST.
        FullMessageLiveActivity full = Robolectric.buildActivity(FullMessageLiveActivity.class, opened).setup().get();
        assertEquals(FIRST, ((TextView) full.findViewById(R.id.messageTextView)).getText().toString());
    }
}
