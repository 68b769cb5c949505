/*
 * Robolectric tests of the main screen's drawer buttons, run against the local ContentServer.
 * Trends opens FragmentActivity holding a TopicCategoryFragment. #Tags opens a grid of nine tags,
 * and tapping a tag starts CategoryActivity titled with that tag and listing its messages. Each
 * test starts the server, builds MainActivity and clicks a button. It then builds the started
 * activity from the recorded intent, as the system would.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.teresangyara.Activities.CategoryActivity;
import com.ellara.teresangyara.Activities.FragmentActivity;
import com.ellara.teresangyara.Activities.MainActivity;
import com.ellara.teresangyara.TopicCategory.TopicCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;


import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private FragmentActivity openFromDrawer(int button) {
        // Started before MainActivity is built, so the screens' requests have a server to reach.
        ContentServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.viewPager.setCurrentItem(8);
        main.findViewById(button).performClick();
        // Robolectric records started activities rather than launching them, so the test builds
        // the next one from this intent.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(FragmentActivity.class, opened).setup().get();
    }

    private static String title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void trendsOpensTheTrendsScreen() {
        FragmentActivity trends = openFromDrawer(R.id.trendingButton);
        assertEquals("Trends", title(trends));
        assertTrue(trends.getSupportFragmentManager().findFragmentByTag("fragment") instanceof TopicCategoryFragment);
        // With name 1, FragmentActivity adds no fragment under the tag "fragment", as the assert
        // checks.
        Intent unlisted = new Intent(trends, FragmentActivity.class).putExtra("name", 1);
        assertNull(Robolectric.buildActivity(FragmentActivity.class, unlisted).setup().get()
                .getSupportFragmentManager().findFragmentByTag("fragment"));   // opens empty
    }

    /** The tags screen once CategoryLoader's two lists (content.txt words and sub-categories) have arrived. */
    private RecyclerView openTags() {
        FragmentActivity tags = openFromDrawer(R.id.hashTagButton);
        assertEquals("#Tags", title(tags));
        RecyclerView grid = tags.findViewById(R.id.traindingRecyclerView);
        // The nine rows come from two lists that arrive asynchronously, so the count is polled,
        // with 10 passed to Screen.waitFor as the limit.
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getItemCount() == 9, 10));
        return grid;
    }

    private CategoryActivity tap(RecyclerView grid, String tag) {
        // Child index matches text index only while every row is attached. indexOf takes the first
        // match, so a duplicated tag such as Birthday would resolve to its first row.
        grid.getChildAt(Screen.texts(grid).indexOf(tag)).findViewById(R.id.mainBackView).performClick();
        Intent opened = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), opened.getComponent().getClassName());
        CategoryActivity category = Robolectric.buildActivity(CategoryActivity.class, opened).setup().get();
        assertEquals(tag, title(category));
        return category;
    }

    @Test
    public void tagsShowBothListsAndASearchWordOpensItsMessages() {
        RecyclerView grid = openTags();
        List<String> shown = Screen.texts(grid);   // the search word "gf" is one the app leaves out
        Collections.sort(shown);
        // Birthday appears twice, so the grid keeps equal names rather than merging them.
        assertEquals(Arrays.asList("Attitude", "Birthday", "Birthday", "Chai", "Dosti", "Good Night", "Love", "Motivation", "Zindagi"), shown);
        RecyclerView list = tap(grid, "Chai").findViewById(R.id.categoryRyclerView);
        // the messages with "chai" in them: 132, 126, 122
        assertTrue(Screen.waitFor(() -> list.getAdapter().getItemCount() == 3, 10));
        assertTrue(Screen.texts(list).contains("Dosti woh chai hai jo har mausam mein achhi lagti hai."));
    }

    @Test
    public void aSubCategoryTagOpensItsMessages() {
        RecyclerView list = tap(openTags(), "Attitude").findViewById(R.id.categoryRyclerView);
        // sub-category 22 has one message, 121
        assertTrue(Screen.waitFor(() -> Screen.texts(list).contains("Attitude meri pehchaan hai, ghamand nahi."), 10));
        // Exactly one row, so the sub-category tag lists only its own message.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
