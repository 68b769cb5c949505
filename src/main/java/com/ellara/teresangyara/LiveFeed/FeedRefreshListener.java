/*
 * Pull-to-refresh handler: empties the fragment's shared message list, resets its paging and ad
 * counters, then requests the first batch (id 0) again.
 */
package com.ellara.teresangyara.LiveFeed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final LiveFeedFragment fragment;

    FeedRefreshListener(LiveFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.messages.clear();
        // Notified straight after clearing so the list never binds positions that no longer exist.
        fragment.messageAdapter.notifyDataSetChanged();

        fragment.page = 1;
        fragment.adCount = 0;
        fragment.messageCount = 0;

        fragment.loadMessages(0);
    }
}
