/*
 * Tracks page changes in DetailActivity. It counts every selection to show an interstitial on each
 * fifth, and rewrites the toolbar as the title plus the position, e.g. selecting index 4 of 30
 * messages gives "title - 5/30".
 */
package com.ellara.teresangyara.Activities;

import android.util.Log;

import androidx.viewpager.widget.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final DetailActivity activity;

    DetailPageChangeListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        activity.pageCount += 1;
        Log.e("E", "Page Number = " + activity.pageCount);
        // pageCount keeps rising on swipes in either direction, so going back and forth also
        // counts toward the ad.
        if (activity.pageCount % 5 == 0) {
            ApplicationLoader.showInterstitial(activity);
        }

        // arg0 is zero-based, so the page number is arg0 + 1.
        String text = activity.title + " - " + (arg0 + 1) + "/" + activity.messages.size();
        activity.getSupportActionBar().setTitle(text);

    }
}
