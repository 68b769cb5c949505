/*
 * Shows a paged feed of messages with swipe refresh, a load-more button, an adaptive banner ad and
 * native ads. onCreateView builds a MessageFeedAdapter over items and requests offset 0 through
 * loadItems. MessageLoader answers in onMessagesLoaded, which appends each message to the adapter,
 * counts ad slots, caches the batch in ShareMeDatabaseHelper and marks the end on an empty batch.
 * The adapter calls onNearEnd to fetch the next page until reachedEnd is set. Without a connection
 * the feed shows the cached messages instead.
 */
package app.fragment;

import android.app.ProgressDialog;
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareMeDatabaseHelper;

import app.adapter.MessageFeedAdapter;
import app.model.ChatMessage;
import app.remote.MessageLoader;

import java.util.ArrayList;

public class LiveSmsFragment extends androidx.fragment.app.Fragment implements
        MessageLoader.MessageCallback,
        MessageFeedAdapter.LoadMoreListener {

    /**
     * Created inside the try of onCreateView, so each lifecycle method null-checks it before
     * forwarding pause, resume or destroy.
     */
    private AdView bannerAd;

	private RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;

	/**
	 * The adapter is built over this list, which is replaced on refresh and by the offline cache.
	 */
	ArrayList<Object> items = new ArrayList<Object>();
	MessageFeedAdapter feedAdapter;
	MessageLoader feedLoader;
	boolean refreshing;
	SwipeRefreshLayout swipeRefresh;
	Button loadMoreButton;
	TextView loadingText;
	ProgressBar progressBar;

	long nextOffset;
	boolean reachedEnd = false; // whether we've reached the end of data
	private boolean loaded = false;
	int mode = 0;
	/**
	 * Grows by one for every sixth message counted in itemCount, and a positive value triggers a
	 * native ad request.
	 */
	int adSlots = 0;
	private int itemCount = 0;
	int page = 1;
	private ProgressDialog progressDialog;

	private LinearLayout bannerContainer;
	
    /**
     * The adaptive banner API takes its width in dp, not pixels.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // For example, 1080 px at density 3.0 gives an ad width of 360 dp.
        int adWidth = (int) (widthPixels / density);

        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

	 private void loadBannerAd() {
	        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
	        com.google.android.gms.ads.AdSize adSize = getAdSize();
	        bannerAd.setAdSize(adSize);
	        bannerAd.loadAd(adRequest);
	    }
    private void loadNativeAd() {
        try {
            // Both listeners get this fragment, so native ad results come back to it.
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(getActivity(),getString(R.string.google_native));

            builder.forUnifiedNativeAd(new NativeAdListener(this));
            builder.withAdListener(new FeedAdListener(this));

            com.google.android.gms.ads.formats.NativeAdOptions options = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().build();
            builder.withNativeAdOptions(options);

            com.google.android.gms.ads.AdLoader adLoader = builder.build();
            adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    final void loadNativeAdSafely() {
        try {
            loadNativeAd();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
        	bannerAd.destroy();
        }
        super.onDestroy();  }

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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment1, container, false);
		try {
			recyclerView = (RecyclerView) view
					.findViewById(R.id.homeRyclerView);
			recyclerView.setHasFixedSize(true);
			
			
			layoutManager = new LinearLayoutManager(getActivity());
			recyclerView.setLayoutManager(layoutManager);
			
			// set item animator to DefaultAnimator
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			
			loadingText = (TextView) view.findViewById(R.id.loadingTextView);
			progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
			swipeRefresh = (SwipeRefreshLayout) view
					.findViewById(R.id.swiperefresh);
			swipeRefresh
					.setOnRefreshListener(new RefreshListener(this));
			loadMoreButton = (Button) view.findViewById(R.id.loadMoreButton);
			loadMoreButton.setOnClickListener(new RetryClickListener(this));

			layoutManager = new LinearLayoutManager(getActivity());
			recyclerView.setLayoutManager(layoutManager);
			
			
			// set item animator to DefaultAnimator
			recyclerView.setItemAnimator(new DefaultItemAnimator());
			
			
			// Every adapter built in this class uses type 1 and this fragment as its load-more
			// listener.
			feedAdapter = new MessageFeedAdapter(items, getActivity(), 1,recyclerView);
			feedAdapter.setListener( this);
			recyclerView.setAdapter(feedAdapter);

			// Copied once per view creation and passed as the mode of each later MessageLoader.
			mode = ApplicationLoader.interstitialCount;

			// Only a first view with no items requests offset 0. A recreated view reuses the items
			// already held.
			if (items.size() == 0) {
				loadItems(0);
                ShareMeDatabaseHelper.getInstance().deleteMessage(0);
				progressBar.setVisibility(View.VISIBLE);
				progressBar.getIndeterminateDrawable().setColorFilter(
						Color.RED, PorterDuff.Mode.MULTIPLY);
			} else {
				progressBar.setVisibility(View.GONE);
				loadingText.setVisibility(View.GONE);
			}

			// Offline, the cached messages replace items and a fresh adapter is built over them,
			// because the adapter set above still points at the old list.
			if (!ApplicationLoader.hasNetworkConnection()) {
				progressBar.setVisibility(View.GONE);
				loadingText.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये",
						Toast.LENGTH_LONG).show();
				items = ShareMeDatabaseHelper.getInstance().getMessages();
				
				feedAdapter = new MessageFeedAdapter(items, getActivity(), 1,recyclerView);
				feedAdapter.setListener( this);
				recyclerView.setAdapter(feedAdapter);

			}
            bannerContainer = (LinearLayout) view.findViewById(R.id.bannerAdContainer);
            bannerAd = new AdView(getActivity());
            bannerAd.setAdUnitId(getString(R.string.google_banner));
	        bannerContainer.addView(bannerAd);
                loadBannerAd();

		} catch (Exception e) {
			e.printStackTrace();
		}
		

		return view;
	}

		@Override
	public void onLoadRequested(long nextOffset, boolean append) {
		// Keeps the offset the adapter asked for and shows the button instead of loading at once.
		this.nextOffset = nextOffset;
		loadMoreButton.setVisibility(View.VISIBLE);
	}

	
	
	@Override
	public void onNearEnd( long offset, boolean orderChanged) {
		try {
			if (orderChanged) {
				feedAdapter.notifyDataSetChanged();
			}
						
			if (!reachedEnd) {
				loadItems(offset);

			} else {
				// No request will follow, so the adapter's loading flag is cleared here.
				feedAdapter.isLoading = false;
				feedAdapter.notifyDataSetChanged();
			}
		}catch(Exception e){

		}
		
		
	}

	@Override
	public void onMessagesLoaded(ArrayList<Object> msgs) {
		Log.e("e", "Got Response in Fragmant");
		try{
			// Callbacks that arrive after the fragment has detached, or before an adapter exists,
			// change nothing in the feed.
			if(getActivity() != null && feedAdapter != null){
		if (refreshing) {
			// An emptied list sends a non-empty batch into the rebuild branch below, which resets
			// the counters, so a refresh replaces the feed instead of appending to it.
			items = new ArrayList<Object>();
			
			// stop refresh animation
			swipeRefresh.setRefreshing(false);
			refreshing = false;
		}

		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.cancel();
			progressDialog = null;
		}
		if(progressBar != null){
			progressBar.setVisibility(View.GONE);
			loadingText.setVisibility(View.GONE);
		}

		loadMoreButton.setText("और लोड करे");
		loadMoreButton.setVisibility(View.GONE);

		// This rebuild runs for the first batch, after a refresh, or after an offline cache that
		// came back empty.
		if (items.size() == 0 && msgs.size() != 0) {
			

			feedAdapter = new MessageFeedAdapter(items, getActivity(), 1,recyclerView);
            feedAdapter.setListener( this);
			recyclerView.setAdapter(feedAdapter);
			page = 1;
			adSlots = 0;
			itemCount = 0;

			for (int i = 0; i < msgs.size(); i++) {
				Object message = msgs.get(i);
				feedAdapter.addItem(1,message);

				itemCount++;
				// For example, a first batch of 14 messages reaches 6 and 12, so adSlots ends at
				// 2.
				if ( itemCount % 6 == 0) {
					adSlots += 1;
				}
			}
		} else {

			// Counters carry over across batches. With itemCount at 14, a batch of 4 reaches 18
			// and adds a third slot.
			for (int i = 0; i < msgs.size(); i++) {
				Object msg = msgs.get(i);
				feedAdapter.addItem(1,msg);

				itemCount++;

				if ( itemCount % 6 == 0) {
					adSlots += 1;
				}
			}
			
		}
		if (msgs != null) {
			// An empty batch marks the end of the feed, which onNearEnd checks before loading
			// more.
			if (msgs.size() == 0) {
				reachedEnd = true;
				
				feedAdapter.reachedEnd = true;
				
			} else {
				// Each element is cast to ChatMessage, so every item in the batch must be of that
				// type. A failing cast is caught by the outer handler.
				for (Object msg : msgs) {
					ShareMeDatabaseHelper.getInstance().saveMessage(
							(ChatMessage) msg);
				}
			}
		}

		feedAdapter.notifyDataSetChanged();
		
			}
		
		// This check sits outside the activity guard and reads the running total, so the request
		// repeats on each batch while adSlots stays positive.
		if(adSlots > 0)
		{
			
			loadNativeAdSafely();
		}
		}catch(Exception e){
            e.printStackTrace();
        }
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

	}

	

	void loadItems(long offset) {
		try {
			// Each call builds a new loader for the given offset, with a fixed 0 and null for its
			// last two arguments.
			feedLoader = new MessageLoader(getActivity(), offset, mode, 0,null);
			feedLoader.setListener( this);
			feedLoader.sendRequest();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
