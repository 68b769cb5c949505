package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.teresangyara.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class DpTest {
    private Activity shown;

    /** The stand-in's id of the topic or sub-category of that name. */
    private static String category(String name) {
        // Topics come from "cat" records and sub-categories from "sub"; field 2 is the name and
        // field 1 the id. get() throws if no record has that name.
        return Stream.concat(LiveSmsTest.records("cat").stream(), LiveSmsTest.records("sub").stream())
                .filter(r -> r[2].equals(name)).findFirst().get()[1];
    }

    /** The texts of the stand-in's text posts matching the filter, newest first. */
    private static List<String> texts(Predicate<String[]> filter) {
        // Field 2 of a "msg" record is its category id and field 4 its text; the records' own
        // order is kept.
        return LiveSmsTest.records("msg").stream().filter(filter).map(r -> r[4]).collect(Collectors.toList());
    }

    /** Starts the app at its launcher and opens the tab; returns the tab's view. */
    private View openTab(int index) {
        ContentServer.start();
        shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.viewPager.setCurrentItem(index);
        return ((FragmentPagerAdapter) MainActivity.viewPager.getAdapter()).getItem(index).getView();
    }

    /** Clicks the DP list's row at the position, after checking its title, and opens what the click started. */
    private void clickDpRow(int position, String title) throws Exception {
        RecyclerView rows = openTab(2).findViewById(R.id.recycler_view);
        rows.scrollToPosition(position);
        // scrollToPosition only requests a layout, so the holder exists only after the
        // RecyclerView lays out; this polls until it does.
        assertTrue(Screen.waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null, 5));
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        // The row's itemView is itself the TextView, so the title is read straight from it.
        assertEquals(title, ((TextView) row).getText().toString());
        row.performClick();
        openStarted();
    }

    /** Launches the activity the last started intent names, with that intent, as the system does. */
    private void openStarted() throws Exception {
        Intent intent = shadowOf(shown).getNextStartedActivity();
        assertNotNull(intent);
        // Builds the started component by class name with the same intent, so its extras reach
        // onCreate as they would on a device.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        shown = Robolectric.buildActivity(type, intent).setup().get();
    }

    private <T extends View> T find(Class<T> type) {
        return StartApp.find(shown.getWindow().getDecorView(), type);
    }

    /** Waits for the shown screen's list to hold the expected rows; returns its texts. */
    private List<String> listed(List<?> expected) {
        RecyclerView list = find(RecyclerView.class);
        // Rows load after the screen is built, so this waits until the count equals the expected
        // size before reading texts.
        assertTrue(Screen.waitFor(() -> list.getAdapter().getItemCount() == expected.size(), 10));
        return Screen.texts(list);
    }

    @Test
    public void textRowOpensCategoryBySmsCategory() throws Exception {
        clickDpRow(1, "Jokes");
        List<String> jokes = texts(r -> r[2].equals(category("Jokes")));
        // Only the first row is compared: the newest joke must be on top.
        assertEquals(jokes.get(0), listed(jokes).get(0));
        assertEquals("Jokes", find(Toolbar.class).getTitle().toString());
    }

    @Test
    public void smsRowOpensCategoryMessages() throws Exception {
        clickDpRow(6, "Dosti SMS");
        List<String> dosti = texts(r -> r[2].equals(category("Dosti")));
        // containsAll rather than equality, so the screen may list the Dosti texts in another
        // order or alongside other rows.
        assertTrue(listed(dosti).containsAll(dosti));
    }

    @Test
    public void pictureRowOpensCategoryImages() throws Exception {
        clickDpRow(11, "Love");
        List<String[]> love = LiveSmsTest.records("pic").stream().filter(r -> r[2].equals(category("Love"))).collect(Collectors.toList());
        listed(love);
        RecyclerView grid = find(RecyclerView.class);
        int newest = PhotosTest.colour(love.get(0)[3]);
        // The first cell's top-left pixel must match PhotosTest.colour of the first Love record's
        // field 3, tying that cell to that record.
        assertTrue(Screen.waitFor(() -> PhotosTest.picture(grid, 0) != null && PhotosTest.picture(grid, 0).getPixel(0, 0) == newest, 10));
        assertEquals("Love", find(Toolbar.class).getTitle().toString());
    }
}
