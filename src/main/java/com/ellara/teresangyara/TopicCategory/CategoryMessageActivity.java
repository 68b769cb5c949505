/*
 * Shows the messages of one category in a RecyclerView, together with a banner ad and native ads.
 * The category comes from the "category" intent extra, or 0 when it is absent. onCreate starts a
 * first load with id 0, and CategoryFetcher answers through onSuccess. onSuccess parses each JSON
 * entry into a CategoryMessage, appends it to items and refreshes the list through a runnable.
 * Later pages start from the adapter's paging callbacks: onNearEnd loads right away, while
 * onLastItemShown stores the id and shows a load-more button. The static noMoreData flag stops
 * further requests once a page brings fewer than ten entries.
 */
package com.ellara.teresangyara.TopicCategory;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryMessageActivity extends AppCompatActivity implements CategoryFetcher.CategoryFetcherListener, CategoryMessageAdapter.PagingListener {
    CategoryMessageAdapter adapter;
    private RecyclerView recyclerView;
    private int categoryId;
    private ProgressBar progressBar;
    private TextView loadingText;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Set by onLastItemShown just before the load-more button appears.
     */
    long lastMessageId;
    Button loadMoreButton;
    /**
     * Static, so it is shared by later instances of this activity in the same process; a load of
     * the first page (id 0) clears it.
     */
    private static boolean noMoreData;
    private LinearLayout bannerContainer;
    private AdView adView;

    /**
     * Loads the messages after the one with id param. An id of 0 means the first page and clears
     * noMoreData first, so a refresh can fetch again after the end was reached. With no network it
     * only hides the loading views and stops the refresh spinner.
     */
    void loadMessages(long param) {
        try {
            if (param == 0) noMoreData = false;
            if (ApplicationLoader.hasNetworkConnection()) {
                // Once the end is reached, calls return quietly, with no request and no message.
                if (!CategoryMessageActivity.noMoreData) {
                    CategoryFetcher fetcher = new CategoryFetcher(this, this);
                    // page is the count segment of the URL; nothing in this class changes it from
                    // 1.
                    fetcher.loadCategoryMessages(this.page, this.categoryId, param);
                }
            } else {
                Toast.makeText(this, "Check your internet connectivity", Toast.LENGTH_LONG).show();
                this.loadingText.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.GONE);
                this.swipeRefresh.setRefreshing(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int page = 1;


    /**
     * Typed Object so entries of other kinds can sit among the messages; the adapter gets this
     * same list object.
     */
    ArrayList<Object> items = new ArrayList<Object>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_message);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        categoryId = getIntent().getIntExtra("category", 0);
        progressBar = (ProgressBar) findViewById(R.id.progrssView);
        loadingText = (TextView) findViewById(R.id.loadingTextView);
        loadMoreButton = (Button) findViewById(R.id.loadingButton);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new CategoryRefreshListener(this));
        loadMoreButton.setOnClickListener(new LoadingClickListener(this));
        // items is a fresh empty field here, so the first branch always runs and the first-page
        // load starts.
        if (items.size() == 0) {
            loadMessages(0);
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
        }
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter is set only after the load has started; onSuccess drops any response that
        // arrives while adapter is still null.
        adapter = new CategoryMessageAdapter(items, this, recyclerView, false);
        adapter.setPagingListener(this);
        recyclerView.setAdapter(adapter);
        bannerContainer = (LinearLayout) findViewById(R.id.bannerAdContainer);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.google_banner));
        bannerContainer.addView(adView);
        loadBannerAd();


    }

    @Override
    public void onCategoryResponse(String response, boolean isCategoryList) {

    }

    int startPage = 1;
    /**
     * Count of six-message blocks received so far; once it is above zero, every later response
     * asks for a native ad.
     */
    int pageCount = 0;
    private void loadNativeAd() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.google_native));

            builder.forUnifiedNativeAd(new CategoryNativeAdListener(this));
            builder.withAdListener(new CategoryAdListener(this));
            NativeAdOptions.Builder orderOptions = new NativeAdOptions.Builder();
            builder.withNativeAdOptions(orderOptions.build());
            AdLoader adLoader = builder.build();
            AdRequest adReq =
                    new AdRequest.Builder()
                            .build();

            adLoader.loadAd(adReq);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Running total of parsed messages across all pages, used to spot every sixth one.
     */
    int itemCount = 0;
    @Override
    public void onSuccess(String response) {
        try {
            if (adapter != null) {


                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadMoreButton.setVisibility(View.GONE);
                loadMoreButton.setText("Load more");
                swipeRefresh.setRefreshing(false);
                if (response != null) {
                    final JSONObject dataResponse = new JSONObject(response);

                    int statusCode = dataResponse.getInt("status");
                    // Only status 0 adds data; any other status leaves items and noMoreData
                    // unchanged, though the list is still refreshed.
                    if (statusCode == 0) {
                        JSONArray data = dataResponse.getJSONArray("data");
                        for (int k = 0; k < data.length(); k++) {
                            JSONObject object = data.getJSONObject(k);
                            CategoryMessage message = new CategoryMessage();


                            message.setId(object.getInt("id"));
                            message.setCategory(object.getInt("category"));
                            message.setMessage(object.getString("message"));
                            message.setType(object.getInt("type"));
                            message.setUrl(object.getString("url"));


                            items.add(message);
                            itemCount++;
                            // For example, after 12 messages in total itemCount has passed 6 and
                            // 12, so pageCount is 2.
                            if(itemCount % 6 == 0)
                            {
                                pageCount++;
                            }
                        }
                        // A short page marks the end; a full page of ten keeps paging open, so the
                        // next request may come back empty.
                        if(data.length()<10)
                        {
                            noMoreData = true;
                        }
                    }
                    // runOnUiThread runs the refresh at once when this is already the UI thread,
                    // and posts it otherwise.
                    this.runOnUiThread(new RefreshRunnable(this));
                    // pageCount never falls, so after the first six messages every response, even
                    // an empty page, starts a native ad load.
                    if (pageCount > 0) {
						loadNativeAdSafely();
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNearEnd(long itemId) {
        loadMessages(itemId);
    }

    @Override
    public void onLastItemShown(long itemId) {
        lastMessageId = itemId;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        ApplicationLoader.instance.showInterstitial(this);
        this.finish();
    }

    final void loadNativeAdSafely() {
        try {
            loadNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //admob banner ad

    private AdSize createAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Ad width in dp; for example, 1080 pixels at density 2.75 gives 392 after truncation.
        int adWidth = (int) (widthPixels / density);
        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        // The size is set before loadAd, because an AdView needs its size before it can load.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity's pause and resume to the banner, so it stops its work while the
        // screen is not in front.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, while the activity is still valid.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

}
