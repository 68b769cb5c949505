/*
 * Tests the category grid on MainActivity's tab 4 and Live_Activity, which lists one category's
 * messages read from an asset file. It also tests FullMessageLiveActivity, opened from a row.
 * Live_Activity shows the messages in shuffled order, so lists are compared sorted, and a refresh
 * is judged by its order changing while its content stays the same. launch checks that an intent
 * targets the expected activity and then builds it. asset rebuilds the expected texts from the
 * file, rows reads the laid-out rows, and sorted copies and orders a list.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellara.teresangyara.Activities.MainActivity;
import com.ellara.teresangyara.LiveFeed.FullMessageLiveActivity;
import com.ellara.teresangyara.LiveFeed.Live_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShayariTest {
    /**
     * Suffix that asset appends to every message, a newline followed by emoji, so the expected
     * texts match what the rows display.
     */
    static final String EMOJI = "\n🌹🍁🌳🌲🍃🌿🌸🎋🍂🎍🍀";

    @Test
    public void categoryOpensItsShuffledFileRefreshReshufflesRowOpensFullMessage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.viewPager.setCurrentItem(4);
        // Idling lets the tab's fragment create and lay out its grid before views are looked up by
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.mainList);
        assertEquals(10, grid.getAdapter().getItemCount());
        // findViewByPosition only finds rows that are laid out; position 3 is expected to be this
        // category.
        View love = grid.getLayoutManager().findViewByPosition(3);
        assertEquals("लव मेसेज", ((TextView) love.findViewById(R.id.title)).getText().toString());
        ImageView icon = love.findViewById(R.id.imageIcon);
        assertEquals(R.drawable.cat_love, shadowOf(icon.getDrawable()).getCreatedFromResId());

        love.performClick();
        Live_Activity live = launch(shadowOf(main).getNextStartedActivity(), Live_Activity.class);
        assertEquals("लव मेसेज", live.getSupportActionBar().getTitle().toString());
        RecyclerView list = live.findViewById(R.id.liveRecylerView);
        List<String> shown = rows(list);
        // Sorted equality needs every message of the file to be a laid-out child row, with nothing
        // missing and nothing extra.
        assertEquals(sorted(asset("love_s.txt")), sorted(shown));

        // Reads the layout's private listener field so a refresh can be fired without simulating a
        // swipe gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(live.findViewById(R.id.swiperefresh), "mListener");
        List<String> after = shown;
        // A reshuffle can produce the same order by chance, so it retries up to 20 times and stops
        // at the first order that differs.
        for (int i = 0; i < 20 && after.equals(shown); i++) {
            pull.onRefresh();
            shadowOf(Looper.getMainLooper()).idle();
            after = rows(list);
        }
        assertNotEquals(shown, after);
        // Refreshing only reorders the rows; the set of messages is unchanged.
        assertEquals(sorted(shown), sorted(after));

        list.getChildAt(0).performClick();
        FullMessageLiveActivity full = launch(shadowOf(live).getNextStartedActivity(), FullMessageLiveActivity.class);
        // The first row after the refresh opens with its full text, emoji suffix included.
        assertEquals(after.get(0), ((TextView) full.findViewById(R.id.messageTextView)).getText().toString());
    }

    @Test
    public void unknownCategoryIdFallsBackToTheFirstFile() throws Exception {
        // 42 is not a known category ID, so the activity is expected to fall back to the
        // Ishq_s.txt file and its title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Live_Activity.class).putExtra("CATEGORY_ID", 42);
        Live_Activity live = launch(intent, Live_Activity.class);
        assertEquals("इश्क शायरी", live.getSupportActionBar().getTitle().toString());
        assertEquals(sorted(asset("Ishq_s.txt")), sorted(rows(live.findViewById(R.id.liveRecylerView))));
    }

    static <T extends android.app.Activity> T launch(Intent intent, Class<T> type) {
        // Checking the component before building means a click that started the wrong activity
        // fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work posted during setup, such as filling the list, before the caller reads any
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The asset's messages as Live_Activity shows them: split on ":::", trimmed, with the emoji line. */
    static List<String> asset(String name) throws Exception {
        List<String> out = new ArrayList<>();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            // Pieces are split on ":::" and blank ones are dropped, so a leading or trailing
            // separator adds no empty message.
            for (String piece : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(":::"))
                if (!piece.trim().isEmpty()) out.add(piece.trim() + EMOJI);
        }
        return out;
    }

    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.messageTextView)).getText().toString());
        // Fails when no rows are laid out, instead of letting two empty lists compare equal.
        assertTrue(out.size() > 0);
        return out;
    }

    static List<String> sorted(List<String> texts) {
        // Copies the list so the caller's list keeps its order; the refresh check compares shown
        // and after unsorted.
        List<String> copy = new ArrayList<>(texts);
        Collections.sort(copy);
        return copy;
    }
}
