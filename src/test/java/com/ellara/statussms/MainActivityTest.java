/*
 * Checks what the launcher opens. The package's launch intent must name MainActivity. The started
 * activity must have a toolbar titled with app_name and a TabLayout of nine tabs, the last with an
 * icon and no text, and tab 0 must be selected. StartApp.find finds each widget in the decor view
 * by its class.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherShowsToolbarAndNineTabs() {
        // The cast requires the application class to be ApplicationLoader.
        ApplicationLoader app = (ApplicationLoader) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Toolbar toolbar = StartApp.find(activity.getWindow().getDecorView(), Toolbar.class);
        assertNotNull(toolbar);
        assertEquals(app.getString(R.string.app_name), toolbar.getTitle().toString());

        TabLayout tabs = StartApp.find(activity.getWindow().getDecorView(), TabLayout.class);
        String[] titles = {"Live SMS", "Photos", "DP", "Video", "Shayari", "Live Feed", "Trend SMS", "Trend", ""};
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) {
            CharSequence text = tabs.getTabAt(i).getText();
            // A null tab text counts as "", which is how the icon-only ninth tab matches its empty
            // title.
            assertEquals(titles[i], text == null ? "" : text.toString());
        }
        assertNotNull(tabs.getTabAt(8).getIcon());
        assertTrue(tabs.getTabAt(0).isSelected());
    }
}
