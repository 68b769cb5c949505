/*
 * Fragment that shows the live message feed. It asks MessageFetcher for batches keyed by the last
 * message id, appends each returned item to a list it shares with PagedFeedAdapter, and saves the
 * item in LiveFeedDatabase. As binding nears the end, the adapter calls back either to load the
 * next batch directly or to reveal a load-more button, and FeedRefreshListener restarts from the
 * first batch. Every batch, empty ones included, hides the loading views, so failed fetches also
 * end the spinners. A banner ad at the bottom follows the fragment's pause, resume and destroy.
 */
package com.ellara.teresangyara.LiveFeed;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveFeedFragment extends Fragment implements MessageFetcher.FetchCallback, PagedFeedAdapter.AdapterListener {

    PagedFeedAdapter messageAdapter;
    /**
     * Same list object the adapter holds, so appends here appear once the adapter is notified.
     */
    ArrayList<Object> messages = new ArrayList<>();
    int page = 1;
    /**
     * Id of the last item when the list's end was bound; LoadButtonListener fetches from it.
     */
    long lastMessageId;
    /**
     * Rises once per six messages appended, e.g. 13 messages give 2; both counters restart on
     * refresh.
     */
    int adCount = 0;
    int messageCount = 0;
    Button loadMoreButton;
    private LinearLayout adContainer;
    private AdView bannerAd;
    private ProgressBar progressBar;
    private TextView loadingText;
    private SwipeRefreshLayout swipeRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Empties the stored messages whenever the fragment is created; each fetched item is
        // inserted again in onMessagesLoaded.
        LiveFeedDatabase.clearMessages();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_fragment_layout, container, false);

        try {

            progressBar = (ProgressBar) view.findViewById(R.id.progrssView);
            loadingText = (TextView) view.findViewById(R.id.loadingTextView);
            loadMoreButton = (Button) view.findViewById(R.id.loadingButton);

            progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
            swipeRefresh.setOnRefreshListener(new FeedRefreshListener(this));
            loadMoreButton.setOnClickListener(new LoadButtonListener(this));

            // An empty list means nothing was fetched yet, so the spinner shows and the first
            // batch is queued; Volley delivers the reply later on the main thread, after the
            // adapter below exists. A recreated view over a kept list skips both.
            if (messages.size() == 0) {
                progressBar.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                loadMessages(0);
            } else {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }

            RecyclerView messageRecyclerView = (RecyclerView) view.findViewById(R.id.liveRecylerView);
            messageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            messageAdapter = new PagedFeedAdapter(messages, getActivity(), messageRecyclerView, false);
            messageAdapter.setListener(this);

            messageRecyclerView.setAdapter(messageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Banner setup sits outside the try, so it still runs when the feed setup above fails.
        adContainer = (LinearLayout) view.findViewById(R.id.bannerAdContainer);
        bannerAd = new AdView(getActivity());
        bannerAd.setAdUnitId(getString(R.string.google_banner));
        adContainer.addView(bannerAd);
        loadBannerAd();

        return view;
    }

    @Override
    public void onLastItemReached(long id) {
        // Kept for the load-more button, which reappears whenever the last row is bound.
        lastMessageId = id;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNearEnd(long id) {
        loadMessages(id);
    }

    @Override
    public void onMessagesLoaded(JSONArray messageArray) {

        try {

            // Skips a reply that arrives while the fragment is detached or before its adapter was
            // set up.
            if (getActivity() != null && messageAdapter != null) {

                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                loadMoreButton.setVisibility(View.GONE);
                loadMoreButton.setText("Load more");
                swipeRefresh.setRefreshing(false);

                if (messages != null) {

                    for (int position = 0; position < messageArray.length(); position++) {

                        // A missing field or non-object entry throws; the catch below then drops
                        // the rest of the batch, and the notify call is skipped.
                        JSONObject msgObj = (JSONObject) messageArray.get(position);
                        LiveMessage messageObj = new LiveMessage();

                        messageObj.setType(msgObj.getInt("type"));
                        messageObj.setId(msgObj.getInt("id"));
                        String content = msgObj.getString("content");

                        if (content != null) {

                            LiveFeedDatabase.insertMessage(msgObj, false);

                            messageObj.setText(content);
                            // Position 1 appends, so each batch lands after the existing items in
                            // server order.
                            messageAdapter.addItem(1, messageObj);

                            messageCount++;
                            // Example: with messageCount 5, the next item makes 6 and adCount
                            // rises by one; 7 through 11 leave it unchanged.
                            if (messageCount % 6 == 0) {
                                adCount++;
                            }
                        }
                    }

                    getActivity().runOnUiThread(new NotifyDataRunnable(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * lastId 0 loads the first page; otherwise it is the id of the last loaded message.
     */
    void loadMessages(long lastId) {
        try {
            // Check internet connection
            if (ApplicationLoader.hasNetworkConnection()) {
                // A fresh fetcher per call, with page and pageSize passed as 0.
                MessageFetcher messageFetcher = new MessageFetcher(getActivity(), lastId, 0, 0);
                messageFetcher.setCallback(this);
                messageFetcher.fetchMessages();

            } else {
                // Without a connection no request is made, so the loading views and refresh
                // spinner are reset here instead of in onMessagesLoaded.
                Toast.makeText(getActivity(), "Check your internet connectivity", Toast.LENGTH_LONG).show();
                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AdSize buildAdSize() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Converts pixels to dp for the adaptive banner, e.g. 1080 px at density 2.75 gives 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = buildAdSize();
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    @Override
    public void onDestroy() {
        // Null when onCreateView never ran, since the banner is created only there.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

}
