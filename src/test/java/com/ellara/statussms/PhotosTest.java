package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.teresangyara.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private RecyclerView grid;

    /** Starts the app at its launcher and opens tab 1, Photos. */
    private void open() {
        ContentServer.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity.viewPager.setCurrentItem(1);
        grid = ((FragmentPagerAdapter) MainActivity.viewPager.getAdapter()).getItem(1).getView().findViewById(R.id.card_recycler_view);
    }

    /** The picture shown in the row at the adapter position (the placeholder until the image loader's arrives), or null. */
    static Bitmap picture(RecyclerView grid, int position) {
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(position);
        Object shown = row == null ? null : ((ImageView) row.itemView.findViewById(R.id.pictureImageView)).getDrawable();
        return shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
    }

    /** The opaque colour of the stand-in's PNG for the image name. */
    static int colour(String image) {
        for (String[] img : LiveSmsTest.records("img")) if (img[1].equals(image)) return 0xFF000000 | Integer.parseInt(img[2], 16);
        throw new AssertionError(image);
    }

    @Test
    public void showsThePictureGridLoadedByTheImageLoader() {
        open();
        int newest = colour(LiveSmsTest.records("pic").get(0)[3]);
        assertTrue(Screen.waitFor(() -> picture(grid, 0) != null && picture(grid, 0).getPixel(0, 0) == newest, 10));
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void theNextPageLoadsNearTheEnd() {
        open();
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getItemCount() == 10, 10));
        grid.scrollToPosition(7); // three rows before the end
        List<String[]> pics = LiveSmsTest.records("pic");
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getItemCount() == pics.size(), 10)); // 13: last index 12, no ad there
        grid.scrollToPosition(pics.size() - 3); // asks for the page after the last picture, which is empty
        assertFalse(Screen.waitFor(() -> grid.getAdapter().getItemCount() > pics.size(), 2));
        grid.scrollToPosition(pics.size() - 1);
        int last = pics.size() - 1, oldest = colour(pics.get(last)[3]);
        assertTrue(Screen.waitFor(() -> picture(grid, last) != null && picture(grid, last).getPixel(0, 0) == oldest, 10));
    }
}
