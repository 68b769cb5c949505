package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.ellara.teresangyara.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ContentServer;
import ui.photos.PhotoAdapter;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private RecyclerView grid;

    /** Starts the app at its launcher and opens tab 1, Photos. */
    private void open() {
        ContentServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.viewPager.setCurrentItem(1);
        // The grid of tab 1, whose view exists once it is the current item.
        grid = ((FragmentPagerAdapter) MainActivity.viewPager.getAdapter()).getItem(1).getView().findViewById(R.id.card_recycler_view);
    }

    /** The picture shown in the row at the adapter position (the placeholder until the image loader's arrives), or null. */
    static Bitmap picture(RecyclerView grid, int position) {
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(position);
        Object shown = row == null ? null : ((ImageView) row.itemView.findViewById(R.id.pictureImageView)).getDrawable();
        // A drawable that is not a bitmap gives null, as a missing row does.
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    /** The opaque colour of the stand-in's PNG for the image name. */
    static int colour(String image) {
        // img field 1 is the name, field 2 the RGB in hex. Full alpha makes it comparable with
        // getPixel: "ff8800" gives 0xFFFF8800.
        for (String[] img : LiveSmsTest.records("img")) if (img[1].equals(image)) return 0xFF000000 | Integer.parseInt(img[2], 16);
        // An unknown image name fails the test.
        throw new AssertionError(image);
    }

    @Test
    public void showsThePictureGridLoadedByTheImageLoader() {
        open();
        // pic field 3 names the image.
        int newest = colour(LiveSmsTest.records("pic").get(0)[3]);
        assertTrue(Screen.waitFor(() -> picture(grid, 0) != null && picture(grid, 0).getPixel(0, 0) == newest, 10));
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    /** Live Volley network threads: each request queue started keeps four. */
    static long volleyThreads() {
        // Counts only the threads alive now. Equal counts before and after mean no new queue was
        // started.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void theNextPageLoadsNearTheEnd() {
        open();
        int newest = colour(LiveSmsTest.records("pic").get(0)[3]);
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getItemCount() == 10 && picture(grid, 0) != null && picture(grid, 0).getPixel(0, 0) == newest, 10));
        long threads = volleyThreads();
        PhotoAdapter adapter = (PhotoAdapter) grid.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(grid, 0);
        adapter.bindViewHolder(row, 7); // the row three from the end, bound again before the page arrives
        // A second bind must not ask again. A duplicate page would push the count past
        // pics.size(), checked below.
        adapter.bindViewHolder(row, 7);
        List<String[]> pics = LiveSmsTest.records("pic");
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getItemCount() == pics.size(), 10)); // 13: last index 12, no ad there
        // With 13 pictures this scrolls to 10.
        grid.scrollToPosition(pics.size() - 3); // asks for the page after the last picture, which is empty
        assertFalse(Screen.waitFor(() -> grid.getAdapter().getItemCount() > pics.size(), 2));
        assertEquals(threads, volleyThreads()); // the pages went through the request queue already running
        grid.scrollToPosition(pics.size() - 1);
        int last = pics.size() - 1, oldest = colour(pics.get(last)[3]);
        assertTrue(Screen.waitFor(() -> picture(grid, last) != null && picture(grid, last).getPixel(0, 0) == oldest, 10));
    }

    @Test
    public void aViewMadeAgainShowsTheLoadedPicturesWithoutTheSpinner() {
        open();
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getItemCount() == 10, 10));
        MainActivity.viewPager.setCurrentItem(4, false); // Photos' view is destroyed
        MainActivity.viewPager.setCurrentItem(1, false);
        // Runs the pending fragment work so the Photos view is made again.
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((FragmentPagerAdapter) MainActivity.viewPager.getAdapter()).getItem(1).getView();
        assertTrue(page.findViewById(R.id.card_recycler_view) != grid); // made again, over the 10 pictures already loaded
        // Both loading indicators stay hidden, as the pictures are already loaded.
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.loadingTextView).getVisibility());
    }
}
