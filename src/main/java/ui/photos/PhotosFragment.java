/*
 * Shows a two-column staggered grid of images fetched page by page through MessageLoader, with a
 * banner ad and native ads mixed into the list. Pages arrive in onMessagesLoaded, which appends
 * them to the items list it shares with PhotoAdapter and counts how many ads the new rows call
 * for. While binding rows, the adapter calls onNearEnd to fetch the next page and onIdReceived to
 * record the last image id for the Load more button. Each loadNativeAds call requests one ad,
 * which NativeAdLoadedListener places before calling again while pendingAds stays positive. Swipe
 * refresh and the helper listeners work on the package-private fields directly.
 */
package ui.photos;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;

import app.remote.MessageLoader;

import java.util.ArrayList;

public class PhotosFragment extends androidx.fragment.app.Fragment implements MessageLoader.MessageCallback, PhotoAdapter.RequestCallback {
    RecyclerView recyclerView;
    Button loadMoreButton;
    ProgressBar progressBar;
    TextView loadingText;
    PhotoAdapter adapter ;
    MessageLoader loader;
    ArrayList<Object> items = new ArrayList<>();
    /**
     * Set when an empty page arrives.
     */
    boolean noMoreItems = false;
    /**
     * Id of the last image, recorded by onIdReceived; the Load more button fetches the next page
     * from it.
     */
    long requestId;
    int startPage = 1;
    private SwipeRefreshLayout swipeRefresh;
    private AdView bannerView;
    private LinearLayout adContainer;
    /**
     * Images appended since the last reset; each sixth one adds a pending ad.
     */
    int addedCount = 0;
    /**
     * Next ad index divided by six: index 6 first, then 12, 18.
     */
    int nativePage = 1;
    /**
     * Ads still to request; NativeAdLoadedListener calls loadNativeAds again while this stays
     * positive.
     */
    int pendingAds = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        View rootView = inflater.inflate(R.layout.msg_fragment, container, false);

        // Setup any handles to view objects here
        recyclerView = (RecyclerView)rootView.findViewById(R.id.card_recycler_view);

        recyclerView.setHasFixedSize(true);


        RecyclerView.LayoutManager mLayoutManager;
        // Two vertical columns with rows of varying height.
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);
        loadMoreButton = (Button) rootView.findViewById(R.id.loadMoreButton);
        loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));

        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new RefreshListener(this));
        loadingText = (TextView) rootView.findViewById(R.id.loadingTextView);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);


        // The adapter gets this same list, so appends here and ad inserts show up after a notify
        // call.
        adapter = new PhotoAdapter(getActivity(), items, true);
        adapter.setRequestListener(this);
        recyclerView.setAdapter(adapter);



        // items is a field, so when the view is built again for the same fragment instance, rows
        // already loaded are kept and no new request goes out.
        if (items.size() == 0) {
            // The same request loadPage makes, with id 0 in place of the last image id.
            loader = new MessageLoader(getActivity(), 0L, 0, 2, null);
            loader.setListener(this);
            loader.sendRequest();
            progressBar.setVisibility(View.VISIBLE);
            progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);

        }

        // if has internet, the spinner shows while the first page, requested above, is on its way
        if ( ApplicationLoader.hasNetworkConnection()) {
            // On first creation the list is still empty, so the spinner and loading text stay
            // until onMessagesLoaded hides them.
            progressBar.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
            loadingText.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);
        }
        else {
            progressBar.setVisibility(View.GONE);
            loadingText.setVisibility(View.GONE);
            Toast.makeText(getActivity(),
                    "आपका इन्टरनेट कनेक्शन चेक कीजिये", Toast.LENGTH_LONG)
                    .show();
        }


        recyclerView.setAdapter(adapter);
        adContainer = (LinearLayout) rootView.findViewById(R.id.bannerAdContainer);


        // A new banner is built with each view and loaded at a width fitted to the screen.
        bannerView = new AdView(getActivity());
        bannerView.setAdUnitId(getString(R.string.google_banner));
        adContainer.addView(bannerView);
        loadBanner();

        // Returns the View for the fragment to display
        return rootView;
    }
    private AdSize adSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density  = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Width in dp, for example 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(),
                adWidth);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover lifecycle calls that come before onCreateView has built the
        // banner.
        if (bannerView != null) {
            bannerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            bannerView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called by the adapter when the last row is bound, with the last image id (the item before it
     * when the last slot is an ad).
     */
    @Override
    public void onIdReceived(long id, boolean refresh) {
        requestId = id;
        loadMoreButton.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the page starting at the given id
     *
     * @param id      id to load from
     * @param refresh true to refresh the list afterwards
     */
    @Override
    public void onNearEnd(long id, boolean refresh) {
        // The adapter passes refresh as false, so only the page request runs.
        loadPage(id);
        if (refresh) {
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onMessagesLoaded(ArrayList<Object> items) {
        Log.e("e", "Got Response in Fragmant");
        try {
            // Skipped when getActivity() returns null or the adapter has not been created.
            if (getActivity() != null && adapter != null) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                    loadingText.setVisibility(View.GONE);
                }
                // Restores the label LoadMoreClickListener replaced and hides the button until the
                // last row is bound again.
                loadMoreButton.setText("और लोड करे");
                loadMoreButton.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);

                // The parameter items shadows the field, and this.items is the list shared with
                // the adapter. A first page into an empty list resets the ad counters before
                // appending.
                if (this.items.size() == 0 && items.size() > 0) {
                    nativePage = 1;
                    pendingAds = 0;
                    addedCount = 0;
                    for(int i = 0; i < items.size(); i++) {
                        Object story = items.get(i);
                        // Position 1 tells insertItem to append, which also clears the adapter's
                        // pending flag so the next near-end request can go out.
                        adapter.insertItem(1, story);
                        addedCount++;
                        // For example, 20 images into an empty list make addedCount 20 and
                        // pendingAds 3, for indices 6, 12 and 18.
                        if (addedCount % 6 == 0)
                            pendingAds++;
                    }
                } else {
                    for(int i = 0; i < items.size(); i++) {
                        Object story = items.get(i);

                        adapter.insertItem(1, story);
                        addedCount++;
                        if (addedCount % 6 == 0)
                            pendingAds++;
                    }
                    // An empty page lands in this branch even for an empty list, and marks the end
                    // of the feed.
                    if (items != null && items.size() == 0)
                        this.noMoreItems = true;

                }
                // insertItem does not notify, so one notify covers the whole page.
                adapter.notifyDataSetChanged();
                // Ads are requested after the rows are in, since an ad is placed only at an index
                // inside the list.
                if (pendingAds > 0)
                    loadNativeAds();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used by the near-end callback and the Load more button; the reply comes back through
     * onMessagesLoaded.
     */
    void loadPage(long id) {
        try {
            loader = new MessageLoader(getActivity(), id, 0, 2, null);
            loader.setListener(this);
            loader.sendRequest();

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    private void loadBanner() {
        // Create an ad request.
        AdRequest.Builder adRequestBuilder =
                new AdRequest.Builder();



        // The size must be set on bannerView before loadAd.
        AdSize adSize = adSize();

        // Set the adSize for the bannerView.
        bannerView.setAdSize(adSize);

        // Load the banner ad.
        bannerView.loadAd(adRequestBuilder.build());

    }
    /**
     * Each call asks for one native ad; success goes to NativeAdLoadedListener, which decrements
     * pendingAds and calls this again while ads remain, and failure goes to NativeAdListener.
     */
    final void loadNativeAds() {
        try {
            AdLoader.Builder builder = new AdLoader.Builder(getActivity(),
                    getString(R.string.google_native));
            builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
            builder.withAdListener(new NativeAdListener(this));


            NativeAdOptions adOptions = new NativeAdOptions.Builder().build();

            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
