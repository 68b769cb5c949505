/*
 * Main screen with a toolbar, a tab strip and a pager of nine fragment tabs, plus an options menu
 * for about, other apps, rating and sharing the app. onCreate must build the pager adapter before
 * linking the tab layout to it, and it sets the last tab's icon only after the tabs exist. Back
 * opens a non-cancelable exit prompt whose buttons exit, rate or close the prompt. Lifecycle
 * pauses and resumes are reported to ApplicationLoader.
 */
package com.ellara.teresangyara.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.fragment.DpFragment;
import app.fragment.DrawerFragment;
import app.fragment.LiveSmsFragment;
import app.fragment.ShayariFragment;
import ui.photos.PhotosFragment;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.tabs.TabLayout;
import com.ellara.statussms.R;
import com.ellara.teresangyara.LiveFeed.LiveFeedFragment;
import com.ellara.teresangyara.Support.StoragePermissionHelper;
import com.ellara.teresangyara.TopicCategory.TopicCategoryFragment;
import com.ellara.teresangyara.TopicCategory.TopicListFragment;
import com.ellara.teresangyara.VideoFragment.VideoFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
{

    /**
     * Keeps fragments and titles in two parallel lists; addFragment appends to both, so position n
     * always yields the nth fragment and its title.
     */
    class SectionsPagerAdapter extends FragmentPagerAdapter
    {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public SectionsPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title)
        {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Holds the single icon that setupTabs gives to the ninth tab, which has an empty title.
     */
    private int[] tabIcons = {R.drawable.tab_drawer};

    private TabLayout tabLayout;

    /**
     * Static, so it is shared across instances and reassigned by each onCreate; it refers to the
     * pager of the activity created last.
     */
    public static ViewPager viewPager;


    private void openAboutUs()
    {
        try
        {
            Intent i = new Intent(MainActivity.this, AboutUs.class);
            startActivity(i);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Opens a store search page through ACTION_VIEW; a failure to start it, such as no handler, is
     * only printed.
     */
    private void openOtherApps()
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=brightleafapps&c=apps&hl=en"));
            startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Package-private rather than private because RateClickListener calls it from the exit dialog.
     */
    final void rateApp()
    {
        try
        {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.brightleafapps.statussms"));
            startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try
        {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // Storage permission checks run before the ad SDK starts and before the tabs are
            // built.
            StoragePermissionHelper.checkWriteStoragePermission(MainActivity.this);
            StoragePermissionHelper.checkReadStoragePermission(MainActivity.this);

            // MainAdInitListener ignores the completion result, so nothing here waits for the ad
            // SDK to finish starting.
            MobileAds.initialize(this, new MainAdInitListener(this));
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            setupViewPager(viewPager);

            tabLayout = (TabLayout) findViewById(R.id.tabs);
            // setupWithViewPager creates one tab per adapter page from getPageTitle, so it must
            // follow setupViewPager, and setupTabs must follow it.
            tabLayout.setupWithViewPager(viewPager);
            setupTabs();

        }
        catch (Exception e)
        {
            // Any setup failure is only printed, leaving the screen without tabs or pager content.
            e.printStackTrace();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try
        {
            getMenuInflater().inflate(R.menu.menu, menu);
            return true;
        }
        catch (Exception e)
        {
            // If inflation fails, the activity shows no options menu rather than crashing.
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try
        {
            int id = item.getItemId();
            switch (id)
            {
                case R.id.action_aboutus:
                    openAboutUs();
                    break;
                case R.id.action_otherapp:
                    openOtherApps();
                    break;
                case R.id.action_rateus:
                    rateApp();
                    break;
                case R.id.action_shareAppLink:
                    shareApp();
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause()
    {
        super.onPause();
        ApplicationLoader.markPaused();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        ApplicationLoader.markResumed();
    }

    private void setupViewPager(ViewPager viewPager)
    {
        // The order of the addFragment calls fixes the tab positions; setupTabs depends on the
        // drawer fragment staying at index 8.
        MainActivity.SectionsPagerAdapter adapter = new MainActivity.SectionsPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new LiveSmsFragment(), "Live SMS");
        adapter.addFragment(new PhotosFragment(), "Photos");
        adapter.addFragment(new DpFragment(), "DP");
        adapter.addFragment(new VideoFragment(), "Video");
        adapter.addFragment(new ShayariFragment(), "Shayari");
        adapter.addFragment(new LiveFeedFragment(), "Live Feed");
        adapter.addFragment(new TopicListFragment(), "Trend SMS");
        adapter.addFragment(new TopicCategoryFragment(), "Trend");
        adapter.addFragment(new DrawerFragment(), "");
        viewPager.setAdapter(adapter);

    }

    private void setupTabs()
    {
        // Index 8 is the ninth tab; with fewer pages getTabAt returns null, and the resulting
        // exception is caught in onCreate.
        tabLayout.getTabAt(8).setIcon(tabIcons[0]);

    }


    public void exitApp()
    {
        try
        {
            // The task is sent to the background first and then the process is killed, so the app
            // leaves no visible screen and its in-memory state is discarded.
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public void shareApp()
    {
        try
        {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            // Shares a fixed promotion text with a store link through the system chooser.
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hindi Messages");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, "Hindi messages app for you. please download app from \n https://play.google.com/store/apps/details?id=com.brightleafapps.statussms");
            startActivity(Intent.createChooser(intent, "Share via"));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        try
        {
            AlertDialog.Builder alertDlg = new AlertDialog.Builder(MainActivity.this );

            alertDlg.setTitle("Exit App?");
            alertDlg.setMessage("");
            // Back and outside taps do not close it; only the buttons do.
            alertDlg.setCancelable(false);
            // YES exits the app, Rate opens the app's store listing, and NO cancels the prompt.
            alertDlg.setPositiveButton("YES",new ExitClickListener(MainActivity.this));
            alertDlg.setNeutralButton("Rate",new RateClickListener(MainActivity.this));
            alertDlg.setNegativeButton("NO",new CancelClickListener(MainActivity.this));
            alertDlg.create().show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
