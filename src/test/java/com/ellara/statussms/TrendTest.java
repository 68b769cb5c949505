/*
 * Tests the topic grid on MainActivity's tab 7 and the same grid opened through FragmentActivity.
 * It also tests paging in CategoryMessageActivity and loading topics from another host when HTTPS
 * handshakes fail. Before each test, ContentServer is started and the static topic list is
 * cleared. Rows clicked while notifyDataSetChanged is pending have no adapter position, so the
 * tests expect those clicks to start nothing.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.teresangyara.Activities.FragmentActivity;
import com.ellara.teresangyara.Activities.MainActivity;
import com.ellara.teresangyara.TopicCategory.CategoryMessageActivity;
import com.ellara.teresangyara.TopicCategory.TopicCategoryFragment;
import com.ellara.teresangyara.TopicCategory.TopicListFragment;
import com.theartofdev.fastimageloader.target.TargetImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class TrendTest {
    /** content.txt's topics of status 1 by rank ("Old Archive" has status 0). */
    static final List<String> RANKED = Arrays.asList("Love", "Shayari", "Dosti", "Jokes", "Sad", "Good Morning", "Status");
    /**
     * Set by openTrendTab so a test can read the activities MainActivity starts.
     */
    MainActivity main;

    @Before
    public void start() {
        ContentServer.start();
        TopicListFragment.categories.clear();   // the app's static topic list, so each test loads it itself
    }

    private RecyclerView openTrendTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.viewPager.setCurrentItem(7);
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopicCategoryFragment).findFirst().get().getView();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // Waits until the first row's icon bitmap exists, so both the topic list and the image
        // loader have delivered.
        assertTrue(Screen.waitFor(() -> grid.getChildCount() > 0
                && ((TargetImageView) grid.getChildAt(0).findViewById(R.id.iconImageView)).getBitmap() != null, 10));
        return grid;
    }

    @Test
    public void gridShowsActiveTopicsByRankWithIcons() {
        RecyclerView grid = openTrendTab();
        // The adapter holds all seven ranked topics, but Screen.texts sees only laid-out rows. The
        // shown texts must therefore equal the same-length prefix of RANKED; for example, four
        // rows must read Love, Shayari, Dosti, Jokes.
        assertEquals(RANKED.size(), grid.getAdapter().getItemCount());
        List<String> shown = Screen.texts(grid);
        assertEquals(RANKED.subList(0, shown.size()), shown);
        // Child 1 is the second-ranked topic, Shayari, whose icon URL is built on the media server
        // address.
        TargetImageView icon = grid.getChildAt(1).findViewById(R.id.iconImageView);
        assertEquals("http://mediaserver.example:8080/img/icon_shayari.png", icon.getUrl());
        assertTrue(Screen.waitFor(() -> icon.getBitmap() != null, 10));
    }

    @Test
    public void topicOpensItsMessagesAndTheNextPage() {
        RecyclerView grid = openTrendTab();
        // Clears earlier starts so the null check below sees only the click made during the
        // pending change.
        shadowOf(main).clearNextStartedActivities();
        // Until the next layout pass, the rows have no adapter position.
        grid.getAdapter().notifyDataSetChanged();
        grid.getChildAt(1).performClick();   // while the grid changes the row has no position: ignored
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();   // the grid is laid out again
        grid.getChildAt(1).performClick();   // Shayari, category 3
        Intent opened = shadowOf(main).getNextStartedActivity();
        // The topic's category ID travels as the "category" extra; 0 is the default if it is
        // missing.
        assertEquals(3, opened.getIntExtra("category", 0));
        CategoryMessageActivity topic = Robolectric.buildActivity(CategoryMessageActivity.class, opened).setup().get();
        RecyclerView list = topic.findViewById(R.id.recyclerView);
        View more = topic.findViewById(R.id.loadingButton);
        // category 3 has 11 messages: a first page of 10 (140 .. 110), then 106
        assertTrue(Screen.waitFor(() -> list.getAdapter().getItemCount() == 10, 10));
        assertTrue(Screen.texts(list).contains("Zindagi ek safar hai, har mod par naya sabak."));
        list.getAdapter().notifyDataSetChanged();
        list.getChildAt(0).performClick();   // no position while the list changes: ignored
        assertNull(shadowOf(topic).getNextStartedActivity());
        list.scrollToPosition(9);
        // Scrolling to index 9, the last row of the first page, makes the load-more button appear.
        assertTrue(Screen.waitFor(() -> more.getVisibility() == View.VISIBLE, 5));
        more.performClick();
        // One more message arrives, for a total of 11.
        assertTrue(Screen.waitFor(() -> list.getAdapter().getItemCount() == 11, 10));
        // Scrolls so the new row is laid out before its text is read.
        list.scrollToPosition(10);
        assertTrue(Screen.waitFor(() -> Screen.texts(list).contains("Pal pal dil ke paas, tum rehti ho."), 5));
    }

    @Test
    public void reachingTheFifthRowFromTheEndLoadsTheNextPage() {
        // Opens category 3 directly, without going through any tab.
        Intent shayari = new Intent(RuntimeEnvironment.getApplication(), CategoryMessageActivity.class).putExtra("category", 3);
        RecyclerView list = Robolectric.buildActivity(CategoryMessageActivity.class, shayari).setup().get().findViewById(R.id.recyclerView);
        assertTrue(Screen.waitFor(() -> list.getAdapter().getItemCount() == 10, 10));
        // Index 5 leaves five rows, 5 to 9, before the end of the ten, which is enough to start
        // the next page without the button.
        list.scrollToPosition(5);
        assertTrue(Screen.waitFor(() -> list.getAdapter().getItemCount() == 11, 10));
    }

    /** The Trends screen's topic grid, as the drawer opens it (FragmentActivity, name 0). */
    private static RecyclerView trendsGrid() {
        FragmentActivity trends = Robolectric.buildActivity(FragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra("name", 0)).setup().get();
        // The screen's fragment is looked up by the tag "fragment".
        return trends.getSupportFragmentManager().findFragmentByTag("fragment").getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void topicsComeFromTheNextHostWhenTheFirstFailsAndNeverInCleartext() throws Exception {
        // With true, every HTTPS handshake fails; the usual factory is returned so it can be
        // restored afterwards.
        SSLSocketFactory usual = LiveSmsTest.failHandshakes(true); // no https host answers
        try {
            RecyclerView grid = trendsGrid();
            // No host answers, so the grid stays empty for the whole three seconds.
            assertFalse(Screen.waitFor(() -> grid.getAdapter().getItemCount() > 0, 3));
        } finally {
            // Restoring the factory in finally keeps the failing handshakes from leaking into
            // later tests even when an assertion fails.
            HttpsURLConnection.setDefaultSSLSocketFactory(usual);
        }
        // The returned factory is not kept again, since usual already holds the original one.
        LiveSmsTest.failHandshakes(false); // the topic request, the screen's first, fails once
        try {
            RecyclerView grid = trendsGrid();
            // The grid still fills with all seven ranked topics, served by the host tried after
            // the failure.
            assertTrue(Screen.waitFor(() -> grid.getAdapter().getItemCount() == RANKED.size(), 10));
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(usual);
        }
    }
}
