/*
 * Shows a paged vertical list of messages for a category, a message category or a search term,
 * chosen by intent extras, with an adaptive banner ad and native ads requested as the list grows.
 * onCreate picks the MessageLoader mode (3 for search, 0 for smscategory, 1 otherwise) and
 * requests the first page from id 0. Each result arrives in onMessagesLoaded, which appends the
 * items to the adapter and counts ad slots. When the adapter calls onLoadRequested,
 * loadItemsFromId builds a fresh loader in the same mode with the given maxId, until an empty page
 * sets reachedEnd. Back and toolbar clicks both show the shared interstitial and finish.
 */
package com.ellara.teresangyara.Activities;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MessageFeedAdapter;
import app.remote.MessageLoader;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.ellara.statussms.R;

import java.util.ArrayList;

public class CategoryActivity extends AppCompatActivity implements MessageLoader.MessageCallback, MessageFeedAdapter.LoadMoreListener {
    private AdView bannerAdView;
    private LinearLayout bannerAdContainer;
    MessageFeedAdapter adapter;
    /**
     * Running total of items appended across all pages; it drives the every-7 ad slot count.
     */
    private int itemCount = 0;
    MessageLoader itemLoader;
    ArrayList<Object> items = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    ProgressBar loadingProgressBar;
    TextView loadingTextView;
    String categoryName;
    private boolean isSearch;
    int nextPage = 1;
    /**
     * Set once a page comes back empty; after that onLoadRequested stops creating loaders.
     */
    boolean reachedEnd = false;
    private RecyclerView recyclerView;
    int startPage = 1;
    /**
     * Number of 7-item blocks seen so far; once it is above zero, every later page also requests a
     * native ad.
     */
    int adSlotCount = 0;
    /**
     * Read from the CategoryId extra with a default of 0; used in both normal and search modes.
     */
    int categoryId = 0;
    /**
     * Read from the smscategory extra; any nonzero value switches the loader to mode 0 unless
     * isSearch is set.
     */
    private int smsCategory = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
        // The name extra becomes the toolbar title and, in search mode, the query passed to the
        // loader; isSearch and smscategory choose the loader mode.
        this.categoryName = getIntent().getStringExtra("name");
        this.isSearch = getIntent().getBooleanExtra("isSearch", false);
        this.smsCategory = getIntent().getIntExtra("smscategory", 0);
        if (this.categoryName != null) {
            getSupportActionBar().setTitle(this.categoryName);
        } else {
            getSupportActionBar().setTitle(R.string.app_name);
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.categoryRyclerView);
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.categoryId = getIntent().getIntExtra("CategoryId", 0);
        this.loadingTextView = (TextView) findViewById(R.id.loadingTextView);
        this.loadingProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The adapter is given this activity's items list and the RecyclerView; setListener routes
        // its load requests back to onLoadRequested.
        this.adapter = new MessageFeedAdapter(this.items, this, 2, this.recyclerView);
        this.adapter.setListener(this);
        this.recyclerView.setAdapter(this.adapter);
        // Mode priority is isSearch first, then smsCategory, then the plain category id;
        // loadItemsFromId repeats the same choice for later pages, so the two branches must stay
        // in step.
        if (this.isSearch) {
            this.itemLoader = new MessageLoader(this, 0, this.categoryId, 3, this.categoryName);
        } else if (this.smsCategory != 0) {
            this.itemLoader = new MessageLoader(this, 0, this.smsCategory, 0, null);
        } else {
            this.itemLoader = new MessageLoader(this, 0, this.categoryId, 1, null);
        }
        this.itemLoader.setListener(this);
        // The request is sent whether or not the network is up; the check below only decides
        // between the spinner and the toast.
        this.itemLoader.sendRequest();
        if (ApplicationLoader.hasNetworkConnection()) {
            this.loadingProgressBar.setVisibility(View.VISIBLE);
            // Tints the spinner red.
            this.loadingProgressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        } else {
            this.loadingProgressBar.setVisibility(View.GONE);
            this.loadingTextView.setVisibility(View.GONE);
            // Offline: the spinner and loading text are hidden and a long toast is shown instead.
            Toast.makeText(this, "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG).show();
        }
        // The banner view is created in code and added to the container from the layout, then
        // sized and loaded.
        this.bannerAdContainer = (LinearLayout) findViewById(R.id.bannerAdContainer);
        this.bannerAdView = new AdView(this);
        this.bannerAdView.setAdUnitId(getString(R.string.google_banner));
        this.bannerAdContainer.addView(this.bannerAdView);
        loadBannerAd();
    }

    /**
     * Converts the display width from pixels to dp for the adaptive banner; for example, 1080 px
     * at density 2.75 gives 392.7, which the cast truncates to 392 dp.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        this.bannerAdView.setAdSize(adSize);
        this.bannerAdView.loadAd(adRequest);
    }

    /**
     * Builds a new AdLoader on every call: CategoryNativeAdListener receives the unified native ad
     * and CategoryAdListener receives the load events, and both are given this activity.
     */
    private void loadNativeAd() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.google_native));
            builder.forUnifiedNativeAd(new CategoryNativeAdListener(this));
            builder.withAdListener(new CategoryAdListener(this));
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());
            builder.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps loadNativeAd, which already catches its own exceptions; onMessagesLoaded calls this
     * one.
     */
    final void loadNativeAdSafely() {
        try {
            loadNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes right after asking for the interstitial; if none is loaded, the call only starts a
     * load and the screen closes without an ad.
     */
    @Override
    public void onBackPressed() {
        ApplicationLoader.showInterstitial(this);
        finish();
    }

    /**
     * Every menu item, including the up arrow, is handled like back: show the interstitial, close,
     * and report the event as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ApplicationLoader.showInterstitial(this);
        finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks here and in onPause and onDestroy cover lifecycle calls made when
        // onCreate did not reach the banner creation.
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
        if (this.bannerAdView != null) {
            this.bannerAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * MessageLoader callback with one page of results. Hides the loading views, appends each item
     * with addItem(1, item), updates itemCount and adSlotCount, marks the end on an empty page,
     * refreshes the whole list and requests a native ad once at least one slot exists. Any
     * exception is logged and dropped.
     */
    @Override
    public void onMessagesLoaded(ArrayList<Object> chatMessages) {
        Log.e("e", "Got Response in Fragmant");
        try {
            if (this.adapter != null) {
                if (this.loadingProgressBar != null) {
                    this.loadingProgressBar.setVisibility(View.GONE);
                    this.loadingTextView.setVisibility(View.GONE);
                }
                int i;
                Object message;
                // One native ad slot is counted for every 7 items added.
                if (this.items == null && chatMessages.size() != 0) {
                    this.nextPage = 1;
                    this.itemCount = 0;
                    this.adSlotCount = 0;
                    for (i = 0; i < chatMessages.size(); i++) {
                        message = chatMessages.get(i);
                        this.adapter.addItem(1, message);
                        this.itemCount++;
                        // Example: with itemCount at 5, a page of 10 items takes it to 15, passing
                        // 7 and 14, so adSlotCount rises by 2.
                        if (this.itemCount % 7 == 0) {
                            this.adSlotCount++;
                        }
                    }
                } else if (chatMessages != null) {
                    for (i = 0; i < chatMessages.size(); i++) {
                        message = chatMessages.get(i);
                        this.adapter.addItem(1, message);
                        this.itemCount++;
                        if (this.itemCount % 7 == 0) {
                            this.adSlotCount++;
                        }
                    }
                    // An empty page marks the end, so onLoadRequested stops asking for more; a null
                    // list also marks the end.
                    if (chatMessages.size() == 0) {
                        this.reachedEnd = true;
                        if (this.adapter != null) {
                            this.adapter.reachedEnd = true;
                        }
                    }
                } else if (this.adapter != null) {
                    this.adapter.reachedEnd = true;
                }
                if (this.adapter != null) {
                    // One full refresh after the whole batch instead of a notification per item.
                    this.adapter.notifyDataSetChanged();
                }
                // adSlotCount never decreases, so once it is positive every later page triggers a
                // new native ad request.
                if (this.adSlotCount > 0) {
                    loadNativeAdSafely();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each page needs a fresh MessageLoader because maxId is a constructor argument; the mode
     * chosen follows the same order as onCreate, with this activity as the callback target.
     */
    void loadItemsFromId(long maxId) {
        try {
            Log.e("E", "Top Max Id " + maxId);
            if (this.isSearch) {
                this.itemLoader = new MessageLoader(this, maxId, this.categoryId, 3, this.categoryName);
                this.itemLoader.setListener(this);
                this.itemLoader.sendRequest();
            } else if (this.smsCategory != 0) {
                this.itemLoader = new MessageLoader(this, maxId, this.smsCategory, 0, null);
                this.itemLoader.setListener(this);
                this.itemLoader.sendRequest();
            } else {
                this.itemLoader = new MessageLoader(this, maxId, this.categoryId, 1, null);
                this.itemLoader.setListener(this);
                this.itemLoader.sendRequest();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter callback for the next page. shouldReset only forces a refresh; once reachedEnd is
     * set, the adapter is told and no request is made; otherwise loading continues from maxId.
     * Exceptions are swallowed without logging.
     */
    @Override
    public void onLoadRequested(long maxId, boolean shouldReset) {
        try {
            if (shouldReset) {
                this.adapter.notifyDataSetChanged();
            }
            if (this.reachedEnd) {
                this.adapter.reachedEnd = true;
                this.adapter.notifyDataSetChanged();
                return;
            }
            loadItemsFromId(maxId);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNearEnd(long maxId, boolean shouldReset) {
    }
}
