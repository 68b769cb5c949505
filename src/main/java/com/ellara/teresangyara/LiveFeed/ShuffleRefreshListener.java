/*
 * Pull-to-refresh handler for Live_Activity that reorders its already loaded messages at random in
 * place, stops the spinner at once and redraws the list without fetching anything.
 */
package com.ellara.teresangyara.LiveFeed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;

class ShuffleRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final Live_Activity activity;

    ShuffleRefreshListener(Live_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Collections.shuffle(activity.messages);

        activity.swipeRefresh.setRefreshing(false);
        activity.adapter.notifyDataSetChanged();
    }
}
