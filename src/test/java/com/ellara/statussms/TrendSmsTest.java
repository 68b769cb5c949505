/*
 * Starts ContentServer and MainActivity, then opens tab 6 and reads the page's TopicListFragment
 * list. Once its hashtags load, the newest message's hashtag and text are checked, along with a
 * count of 10 rows. Tapping the first row's hashtag must start CategoryMessageActivity. Built from
 * that intent, the activity shows 10 messages, and every hashtag on it is #Shayari.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.teresangyara.Activities.MainActivity;
import com.ellara.teresangyara.TopicCategory.CategoryMessageActivity;
import com.ellara.teresangyara.TopicCategory.TopicListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class TrendSmsTest {
    @Test
    public void messagesShowHashtagsThatOpenTheirCategory() {
        ContentServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.viewPager.setCurrentItem(6);
        // The fragment is found by type among the activity's fragments rather than by its position
        // in the pager.
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopicListFragment).findFirst().get().getView();
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // content.txt, all categories newest first: 140 Shayari (cat 3), 139 Jokes (cat 1)
        assertTrue(Screen.waitFor(() -> Screen.texts(page).contains("#Jokes"), 10));
        List<String> shown = Screen.texts(page);
        // The first text on the page is the newest message's hashtag, since message 140 is
        // Shayari.
        assertEquals("#Shayari", shown.get(0));
        assertTrue(shown.contains("Zindagi ek safar hai, har mod par naya sabak."));
        // The adapter holds 10 items once the first load completes.
        assertEquals(10, list.getAdapter().getItemCount());

        // The first laid-out row is the newest message, so its hashtag opens category 3.
        Button hashtag = list.getChildAt(0).findViewById(R.id.catMsgButton);
        hashtag.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryMessageActivity.class.getName(), opened.getComponent().getClassName());
        // Building from the started intent carries its extras, including the category, into the
        // new activity.
        CategoryMessageActivity shayari = Robolectric.buildActivity(CategoryMessageActivity.class, opened).setup().get();
        View root = shayari.getWindow().getDecorView();
        // category 3 newest first: 140, 136, 133
        assertTrue(Screen.waitFor(() -> Screen.texts(root).contains("Chand bhi sharmaye, jab tum muskurao."), 10));
        assertEquals(10, shayari.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount());
        // No hashtag other than #Shayari may appear among the visible texts.
        assertTrue(Screen.texts(root).stream().filter(t -> t.startsWith("#")).allMatch("#Shayari"::equals));
    }
}
