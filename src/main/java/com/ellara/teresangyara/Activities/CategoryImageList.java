/*
 * Shows the images of one category in a two-column staggered grid, loading pages through
 * MessageLoader in mode 4 and appending them to a PhotoAdapter, with an adaptive banner and native
 * ads requested as the grid grows. onCreate sends the first request from id 0, and each page
 * arrives in onMessagesLoaded. When the adapter calls onNearEnd, a new loader requests the page
 * after the given maxId until an empty page sets reachedEnd. Back and toolbar clicks show the
 * shared interstitial and finish.
 */
package com.ellara.teresangyara.Activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ui.photos.PhotoAdapter;
import app.remote.MessageLoader;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.ellara.statussms.R;

import java.util.ArrayList;

public class CategoryImageList extends AppCompatActivity implements MessageLoader.MessageCallback, PhotoAdapter.RequestCallback {
    private AdView bannerAdView;
    private LinearLayout bannerAdContainer;
    PhotoAdapter adapter;
    MessageLoader itemLoader;
    ArrayList<Object> items = new ArrayList<>();
    ProgressBar loadingProgressBar;
    TextView loadingTextView;
    int nextPage = 1;
    /**
     * Set by the first empty page; onNearEnd checks it before every request.
     */
    boolean reachedEnd = false;
    RecyclerView recyclerView;
    int startPage = 1;
    /**
     * Count of 6-image blocks; once positive, each later page also loads a native ad.
     */
    int adSlotCount = 0;
    /**
     * Defaults to 1 here, both as the field value and as the extra default, unlike
     * CategoryActivity's 0.
     */
    int categoryId = 1;
    /**
     * Running total of images inserted across pages; it drives the every-6 ad slot count.
     */
    private int itemCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_image_list);
        this.recyclerView = (RecyclerView) findViewById(R.id.card_recycler_view);
        this.recyclerView.setHasFixedSize(true);
        //Staggered Grid Layout
        StaggeredGridLayoutManager mStaggeredLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(mStaggeredLayoutManager);
        this.loadingTextView = (TextView) findViewById(R.id.loadingTextView);
        this.loadingProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.categoryId = getIntent().getIntExtra("CategoryId", 1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title extra sets the toolbar title; without it, the app name is shown.
        String urlTitle = getIntent().getStringExtra("title");
        if (urlTitle != null) {
            getSupportActionBar().setTitle(urlTitle);
        } else {
            getSupportActionBar().setTitle(R.string.app_name);
        }
        toolbar.setTitleTextColor(Color.WHITE);
        // The adapter receives this activity's items list; setRequestListener routes its onNearEnd
        // and onIdReceived calls back here.
        this.adapter = new PhotoAdapter(this, this.items, false);
        this.adapter.setRequestListener(this);
        this.recyclerView.setAdapter(this.adapter);
        // The first page starts from id 0; onNearEnd later passes the last maxId to fetch the
        // next page.
        this.itemLoader = new MessageLoader(this, 0, this.categoryId, 4, null);
        this.itemLoader.setListener(this);
        this.itemLoader.sendRequest();
        if (ApplicationLoader.hasNetworkConnection()) {
            this.loadingProgressBar.setVisibility(View.VISIBLE);
            this.loadingProgressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        } else {
            this.loadingProgressBar.setVisibility(View.GONE);
            this.loadingTextView.setVisibility(View.GONE);
            // The request was already sent above; being offline only hides the indicators and
            // shows a toast.
            Toast.makeText(this, "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
        }
        this.recyclerView.setAdapter(this.adapter);
        // The banner is built in code, placed in the layout's container, then sized and loaded.
        this.bannerAdContainer = (LinearLayout) findViewById(R.id.bannerAdContainer);
        this.bannerAdView = new AdView(this);
        this.bannerAdView.setAdUnitId(getString(R.string.google_banner));
        this.bannerAdContainer.addView(this.bannerAdView);
        loadBannerAd();
    }

    /**
     * Width in dp for the adaptive banner; for example, 720 px at density 2.0 gives 360 dp.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        this.bannerAdView.setAdSize(createAdSize());
        this.bannerAdView.loadAd(adRequest);
    }

    /**
     * Creates a new AdLoader on each call; CategoryImageNativeAdListener gets the native ad and
     * CategoryImageAdListener the load events. Failures are logged and ignored, so the grid keeps
     * working without the ad.
     */
    final void loadNativeAd() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.google_native));
            builder.forUnifiedNativeAd(new CategoryImageNativeAdListener(this));
            builder.withAdListener(new CategoryImageAdListener(this));
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The activity closes right away; with no loaded interstitial, this only starts a load.
        ApplicationLoader.showInterstitial(this);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the up arrow, acts as back and reports the event as consumed.
        ApplicationLoader.showInterstitial(this);
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.bannerAdView != null) {
            this.bannerAdView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.bannerAdView != null) {
            this.bannerAdView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The null checks here and in onResume and onPause cover the case where onCreate did not
        // reach the banner creation.
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * MessageLoader callback with one page. Hides the loading views, inserts each image with
     * insertItem(1, item), counts ad slots, sets reachedEnd on an empty page and refreshes the
     * grid. The native ad check sits outside the adapter test, so it depends only on adSlotCount.
     */
    @Override
    public void onMessagesLoaded(ArrayList<Object> chatMessages) {
        try {
            if (this.adapter != null) {
                if (this.loadingProgressBar != null) {
                    this.loadingProgressBar.setVisibility(View.GONE);
                    this.loadingTextView.setVisibility(View.GONE);
                }
                // One native ad slot is counted for every 6 images added.
                if (this.items == null) {
                    this.nextPage = 1;
                    this.itemCount = 0;
                    for (int i = 0; i < chatMessages.size(); i++) {
                        Object mitem = chatMessages.get(i);
                        this.adapter.insertItem(1, mitem);
                        this.itemCount++;
                        // Example: itemCount at 4 plus 8 images reaches 12, passing 6 and 12, so
                        // adSlotCount grows by 2.
                        if (this.itemCount % 6 == 0) {
                            this.adSlotCount++;
                        }
                    }
                } else {
                    for (int i = 0; i < chatMessages.size(); i++) {
                        Object mitem = chatMessages.get(i);
                        this.adapter.insertItem(1, mitem);
                        this.itemCount++;
                        if (this.itemCount % 6 == 0) {
                            this.adSlotCount++;
                        }
                    }
                    // An empty page stops paging, but unlike CategoryActivity the adapter is not
                    // told; onNearEnd checks reachedEnd instead.
                    if (chatMessages != null && chatMessages.size() == 0) {
                        this.reachedEnd = true;
                    }
                }
                // One full refresh after all inserts instead of a notification per item.
                this.adapter.notifyDataSetChanged();
            }
            // adSlotCount never decreases, so once it is positive every later page requests
            // another native ad.
            if (this.adSlotCount > 0) {
                loadNativeAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNearEnd(long maxId, boolean shouldReset) {
        if (!this.reachedEnd) {
            this.itemLoader = new MessageLoader(this, maxId, this.categoryId, 4, null);
            this.itemLoader.setListener(this);
            this.itemLoader.sendRequest();
        }
    }

    @Override
    public void onIdReceived(long position, boolean shouldReset) {
    }
}
