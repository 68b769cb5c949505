/*
 * Swipe-to-refresh handler that empties the shared list, resets the ad counters and requests the
 * first page again, as onCreateView does for an empty list.
 */
package ui.photos;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.remote.MessageLoader;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PhotosFragment fragment;

    RefreshListener(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.items.clear();
        // Notifying at once keeps the grid in step with the emptied list until the page arrives.
        fragment.adapter.notifyDataSetChanged();
        fragment.nativePage = 1;
        fragment.pendingAds = 0;
        fragment.addedCount = 0;
        fragment.loader = new MessageLoader(fragment.getActivity(), 0L, 0, 2, null);
        fragment.loader.setListener(fragment);
        fragment.loader.sendRequest();
    }
}
