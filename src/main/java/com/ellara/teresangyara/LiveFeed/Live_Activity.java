/*
 * Shows a shuffled list of messages for one category, chosen by the CATEGORY_ID extra and read
 * from a text asset, with an adaptive banner ad below. onCreate must load the category before
 * building LiveFeedAdapter, because loading replaces the messages list object and the adapter
 * keeps whichever list it is given. Leaving the screen, by back or by any menu item, shows an
 * interstitial first.
 */
package com.ellara.teresangyara.LiveFeed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class Live_Activity extends AppCompatActivity implements LiveFeedAdapter.PositionListener {

    private TextView loadingText;
    private ProgressBar progressBar;
    private int categoryId;
    ArrayList<Object> messages = new ArrayList<>();
    LiveFeedAdapter adapter;
    private int scrollPosition = 0;
    String title = "";


    /**
     * Reads a whole asset, splits it into messages on ":::" if that occurs anywhere and otherwise
     * on ";;;", and builds LiveMessage items with a fixed trailing line appended. Ids are the
     * piece index, so skipped blank pieces leave gaps: "a:::  :::b" gives ids 0 and 2. A read
     * failure is logged and gives an empty list, since items are added only after the whole file
     * is read.
     */
    private ArrayList<Object> loadMessages(String fileName) {
        ArrayList<Object> items = new ArrayList<>();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            InputStream is = getAssets().open(fileName);
            int c;
            while ((c = is.read()) != -1) // reads one byte at a time
            {
                os.write(c);
            }
            is.close();

            String[] split;
            if (os.toString().contains(":::")) {
                split = os.toString().split(":::");
            } else {
                split = os.toString().split(";;;");
            }

            for (int i = 0; i < split.length; i++) {
                LiveMessage item;
                item = new LiveMessage();
                // Type 1 makes LiveFeedAdapter.getItemViewType return 1 for every item.
                item.setType(1);
                item.setId(i);
                String messageText = split[i].trim();
                if (messageText.length() > 0) {
                    messageText = messageText + "\n🌹🍁🌳🌲🍃🌿🌸🎋🍂🎍🍀";
                    item.setText(messageText);
                    items.add(item);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return items;
    }


    /**
     * Called by the adapter at every sixth bound position; the body is empty, so those reports
     * have no effect here.
     */
    @Override
    public void onPositionReached(long pos) {
    }

    @Override
    public void onBackPressed() {
        ApplicationLoader.showInterstitial(this);
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
        // Every branch of loadCategory overwrites this title before it is shown.
        title = getIntent().getStringExtra("TITLE");

        // Logged before loading, so this always prints 0.
        Log.e("C", "Message Count= " + messages.size());

        loadCategory();

        progressBar = (ProgressBar) findViewById(R.id.progrssView);

        loadingText = (TextView) findViewById(R.id.loadingTextView);

        loadingButton = (Button) findViewById(R.id.loadingButton);

        // MULTIPLY tints the spinner's drawable red.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, android.graphics.PorterDuff.Mode.MULTIPLY);



        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swiperefresh);

        swipeRefresh.setOnRefreshListener(new ShuffleRefreshListener(this));
        int visibility;
        // The spinner and loading text show only when the category produced no messages.
        if (messages.size() == 0) visibility = View.VISIBLE;
        else visibility = View.GONE;
        progressBar.setVisibility(visibility);

        loadingText.setVisibility(visibility);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.liveRecylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Ads flag is passed as true here; the adapter stores it but never reads it.
        adapter = new LiveFeedAdapter(messages, this, recyclerView, true);
        adapter.setPositionListener(this);
        recyclerView.setAdapter(adapter);

        adContainer = (LinearLayout) findViewById(R.id.bannerAdContainer);
        // The ad unit comes from a string resource, and the AdView is added to its container
        // before its size is set and an ad is requested.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.google_banner));
        adContainer.addView(adView);
        loadBannerAd();
    }

    private AdView adView;
    private LinearLayout adContainer;

    /**
     * The size must be set before loadAd, and AdView accepts a size only once.
     */
    private void loadBannerAd() {

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder()
                .build();
        com.google.android.gms.ads.AdSize customAdSize = getAdSize();
        adView.setAdSize(customAdSize);
        adView.loadAd(adRequest);

    }

    // Banner size for the screen width in dp.
    private com.google.android.gms.ads.AdSize getAdSize() {

        // Example: 1080 pixels at density 3.0 gives 360 dp, which the adaptive banner uses to pick
        // its height for the current orientation.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float widthPixels = outMetrics.widthPixels;
        float widthDp = widthPixels / density;

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) widthDp);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the toolbar's up arrow enabled in onCreate, shows an
        // interstitial and closes the screen.
        ApplicationLoader.showInterstitial(this);
        finish();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused and resumed along with the activity.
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

    private void loadCategory() {
        try {
            // Ids 0 to 9 select an asset file and a title; a missing extra gives 0, and any other
            // value falls back to the same category as 0.
            switch (categoryId) {
                case 0:
                    ishq();
                    break;
                case 1:
                    attitude();
                    break;
                case 2:
                    jokes();
                    break;
                case 3:
                    love();
                    break;
                case 4:
                    sad();
                    break;
                case 5:
                    shayari();
                    break;
                case 6:
                    dosti();
                    break;
                case 7:
                    bewafa();
                    break;
                case 8:
                    WAstatus();
                    break;
                case 9:
                    inspire();
                    break;
                default:
                    ishq();
                    break;
            }
            // Shuffling here reorders the list before the adapter is created, so no change
            // notification is needed.
            Collections.shuffle(messages);
            getSupportActionBar().setTitle(title);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


/**
 * Each category method below swaps in a new list from its asset file and sets the toolbar title.
 */
private void inspire() {
        messages = loadMessages("status_inspire.txt");
        title = "प्रेरणा मेसेज";

    }
    private void WAstatus() {
        messages = loadMessages("whatsapp_status.txt");
        title = "व्हाटआप स्टेटस";
        }
    private void bewafa() {
        messages = loadMessages("bewafa_status.txt");
        title = "बेवफा स्टेटस";
        }
    private void dosti() {
        messages = loadMessages("status_dosti.txt");
        title = "दोस्ती शायरी";
        }
    private void shayari() {
        messages = loadMessages("funnyshayari.txt");
        title = " हाश्य शायरी";
        }
    private void sad() {
        messages = loadMessages("sad.txt");
        title = "दर्द शायरी";
        }

    private void love() {
        messages = loadMessages("love_s.txt");
        title = "लव मेसेज";

    }

    private void jokes() {
        messages = loadMessages("jokes.txt");
        title = "जोक्स मेसेज";

    }

    private void attitude() {
        messages = loadMessages("attitude_status.txt");
        title = " ऐटिटूड स्टेटस ";

    }

    private void ishq() {
        messages = loadMessages("Ishq_s.txt");
        title = "इश्क शायरी";

    }
/**
 * Assigned in onCreate before its refresh listener is attached.
 */
SwipeRefreshLayout swipeRefresh;
private Button loadingButton;
}
