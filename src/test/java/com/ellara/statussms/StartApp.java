/*
 * Manual harness that starts ContentServer and MainActivity, then switches to the tab named by the
 * -Dtab property. It idles for -Dsettle seconds, 5 by default. Then it prints the toolbar title,
 * the tab titles with the open one marked, and the texts inside the window, and writes the decor
 * view as a PNG. Native graphics mode is what makes the drawing produce real pixels in the saved
 * picture.
 */
package com.ellara.statussms;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.ellara.teresangyara.Activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.ContentServer;

/**
 * Starts the app as its host does (README): the content stand-in, then ApplicationLoader and the
 * launcher activity; opens the tab given by -Dtab (index or title), lets it settle, prints what the
 * screen shows and writes target/screen.png. Not part of the test run: `mvn test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        ContentServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TabLayout tabs = find(root, TabLayout.class);
        // An empty default matches nothing, so the tab MainActivity opens on stays selected.
        String tab = System.getProperty("tab", "");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            CharSequence title = tabs.getTabAt(i).getText();
            // Matches either the index written as text, such as "1", or the title ignoring case.
            // Every matching tab is selected in turn, so the last match wins.
            if (!tab.isEmpty() && (tab.equals(String.valueOf(i)) || (title != null && tab.equalsIgnoreCase(title.toString()))))
                MainActivity.viewPager.setCurrentItem(i, false);
        }
        // The condition is never true, so waitFor keeps idling the main looper for the whole
        // settle time; its result is deliberately unused.
        Screen.waitFor(() -> false, Integer.getInteger("settle", 5));
        System.out.println("Toolbar: " + find(root, Toolbar.class).getTitle());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            CharSequence title = tabs.getTabAt(i).getText();
            // A tab without text prints as "[icon]", for example "[icon] | Photos (open)".
            titles.append(i == 0 ? "" : " | ").append(title == null || title.length() == 0 ? "[icon]" : title);
            if (tabs.getTabAt(i).isSelected()) titles.append(" (open)");
        }
        System.out.println("Tabs: " + titles);
        System.out.println("Screen shows: " + Screen.textsOnScreen(root));
        // The bitmap takes the decor view's laid-out size, which must be nonzero for createBitmap
        // to succeed.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }

    /**
     * Depth-first search in child order that returns the first view of the type, the root
     * included, or null when there is none.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
