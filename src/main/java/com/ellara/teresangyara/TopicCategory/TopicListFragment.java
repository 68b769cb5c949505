/*
 * Shows one screen's message list. onCreateView fetches the first message page and, while the
 * static category list is still empty, the categories too, and then attaches a banner ad. Each
 * fetch goes through a new CategoryFetcher with this fragment as its listener. Message pages come
 * back through onSuccess, which appends the parsed messages to items, counts native ad slots and
 * posts MessageRefreshRunnable. Further pages are requested through onNearEnd, or through the
 * load-more button that onLastItemShown reveals. items, itemCount and adSlots belong to the
 * fragment instance, so they outlive a recreated view.
 */
package com.ellara.teresangyara.TopicCategory;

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

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fragment that lists the messages of one topic and keeps the category list in the static
 * categories field. Messages arrive through onSuccess and categories through onCategoryResponse, whose second
 * argument says whether the response came from the category endpoint.
 */
public class TopicListFragment extends Fragment implements CategoryFetcher.CategoryFetcherListener, CategoryMessageAdapter.PagingListener {
    private RecyclerView recyclerView;
    CategoryMessageAdapter adapter;
    private ProgressBar progressBar;
    private TextView loadingTextView;
    Button loadingButton;
    private LinearLayout bannerContainer;
    private AdView bannerAd;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * The last message id handed over by onLastItemShown, kept for a later load-more.
     */
    long nextId;
    private int page = 1;
    /**
     * Typed as Object. onSuccess adds CategoryMessage entries, and this same list backs each
     * adapter that onCreateView builds.
     */
    ArrayList<Object> items = new ArrayList();
    int startPage = 1;
    /**
     * The number of native ad slots earned so far, one for every sixth message parsed.
     */
    int adSlots = 0;
    /**
     * Counts messages across every page, not per page, so the six-per-slot count carries over. For
     * example, 4 messages on one page and then 5 on the next reach 6 at the second message of the
     * later page, and adSlots becomes 1.
     */
    private int itemCount = 0;
    /**
     * Static, so it is shared by every instance of this fragment and survives fragment recreation
     * while the process lives.
     */
    public static ArrayList<TopicItem> categories = new ArrayList<>();

    /**
     * An id of 0 asks for the first page, and a message id asks for the messages after it. The
     * request type is always 0 here. Any exception is printed and dropped, which leaves the
     * loading indicators as they were.
     */
    void loadMessages(long id) {
        try {
            if (ApplicationLoader.hasNetworkConnection()) {
                // Offline, no request is made. Instead the toast is shown and the spinner, the
                // loading text and the refresh animation are all stopped.
                new CategoryFetcher(getActivity(), this).loadCategoryMessages(this.page, 0, id);
            } else {
                Toast.makeText(getActivity(), "Check your internet connectivity", Toast.LENGTH_LONG).show();
                loadingTextView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adaptive banner width is given in dp: widthPixels divided by density, truncated. For
     * example, 1080 px at density 2.625 gives 411 dp.
     */
    private AdSize buildAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), (int) (outMetrics.widthPixels / outMetrics.density));
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = buildAdSize();
        // The ad size must be set before loadAd.
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);
    }

    /**
     * Requests one native ad. The ad and any load events go to listeners built with this fragment,
     * and any exception is printed and dropped.
     */
    private void loadNativeAd() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(), getString(R.string.google_native));
            builder.forUnifiedNativeAd(new MessageNativeAdListener(this));
            builder.withAdListener(new MessageAdListener(this));
            NativeAdOptions adOption = new NativeAdOptions.Builder().build();
            builder.withNativeAdOptions(adOption);
            builder.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void tryLoadNativeAd() {
        try {
            loadNativeAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The banner gets its destroy() call before super.onDestroy(), while the fragment's view still
     * exists. The two handlers below call super first.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // bannerAd stays null until onCreateView runs, so both handlers check it before using it.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.topic_list_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progrssView);
        loadingTextView = view.findViewById(R.id.loadingTextView);
        loadingButton = view.findViewById(R.id.loadingButton);
        // The spinner's indeterminate drawable is tinted red by multiplying its colours.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        swipeRefresh = view.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new MessageRefreshListener(this));
        loadingButton.setOnClickListener(new MessageLoadingClickListener(this));
        int visibility;
        // Messages are fetched only when the list is empty. A recreated view that still holds
        // items reuses them and keeps the spinner hidden.
        if (items.size() == 0) {
            loadMessages(0);
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        progressBar.setVisibility(visibility);
        loadingTextView.setVisibility(visibility);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is built each time the view is created, but it wraps the same items list,
        // so earlier pages are kept.
        adapter = new CategoryMessageAdapter(items, getActivity(), recyclerView, true);
        adapter.setPagingListener(this);
        recyclerView.setAdapter(adapter);
        // Categories are requested only while the shared list is still empty.
        if (categories.size() == 0) new CategoryFetcher(getActivity(), this).loadCategory(this.page);
        bannerContainer = view.findViewById(R.id.bannerAdContainer);
        // The unit id is set before the view is added and before loadBannerAd requests an ad.
        bannerAd = new AdView(getActivity());
        bannerAd.setAdUnitId(getString(R.string.google_banner));
        bannerContainer.addView(bannerAd);
        loadBannerAd();
        return view;
    }

    /**
     * Only records the id and reveals the button. No fetch starts until something acts on nextId.
     */
    @Override
    public void onLastItemShown(long lastMessageId) {
        nextId = lastMessageId;
        loadingButton.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the category response. With isCategoryList true it rebuilds
     * categories from "data", keeping only entries whose status is 1, then sorts them by rank.
     * Responses for icons arrive with false and are ignored.
     */
    @Override
    public void onCategoryResponse(String response, boolean isCategoryList) {
        if (response != null && isCategoryList) {
            try {
                // The list is cleared before parsing. A malformed entry throws partway through,
                // and then only the entries before it remain and nothing is sorted. For example,
                // statuses 1, 0 and 1 keep two categories.
                categories.clear();
                JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject objNormal = jsonArray.getJSONObject(i);
                    TopicItem item = new TopicItem();
                    item.setId(objNormal.getInt("id"));
                    item.setName(objNormal.getString("name"));
                    item.setStatus(objNormal.getInt("status"));
                    item.setRank(objNormal.getInt("rank"));
                    if(item.getStatus() == 1)
                        categories.add(item);
                }
                Collections.sort(categories, new MessageRankComparator(this));
                // This notifies the message adapter, which is the only adapter this fragment
                // holds.
                adapter.notifyDataSetChanged();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onNearEnd(long lastId) {
        // Passing lastId continues the list after the last message already shown.
        loadMessages(lastId);
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A response that arrives after the fragment is detached, or before its view exists,
            // is dropped.
            if (getActivity() != null && adapter != null) {
                // The indicators are hidden before parsing, so they stay hidden even if the JSON
                // fails to parse.
                int visibility = View.GONE;
                loadingTextView.setVisibility(visibility);
                progressBar.setVisibility(visibility);
                loadingButton.setVisibility(visibility);
                loadingButton.setText("Load more");
                swipeRefresh.setRefreshing(false);
                if (response != null) {
                    JSONArray jsonArray;
                    JSONObject jsonObject = new JSONObject(response);
                    // Only status 0 adds messages. Any other status leaves items unchanged, but
                    // the refresh below still runs.
                    if (jsonObject.getInt("status") == 0) {
                        jsonArray = jsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject objNormal = jsonArray.getJSONObject(i);
                            CategoryMessage messageItem = new CategoryMessage();
                            messageItem.setId((long) objNormal.getInt("id"));
                            messageItem.setCategory(objNormal.getInt("category"));
                            messageItem.setMessage(objNormal.getString("message"));
                            messageItem.setType(objNormal.getInt("type"));
                            messageItem.setUrl(objNormal.getString("url"));
                            items.add(messageItem);
                            itemCount++;
                            // one native ad slot for every six messages
                            if (itemCount % 6 == 0) adSlots++;
                        }
                    }
                    // Volley delivers responses on the main thread by default, where runOnUiThread
                    // runs the runnable at once.
                    getActivity().runOnUiThread(new MessageRefreshRunnable(this));
                    // adSlots is not reset here. Once one slot exists, every later page with a
                    // response also requests a native ad.
                    if(adSlots > 0){
                        tryLoadNativeAd();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
