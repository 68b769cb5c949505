/*
 * Swipe to refresh for the topic list fragment: empties its items, redraws, resets startPage to 1
 * so ads start again at index 6, and reloads from 0.
 */
package com.ellara.teresangyara.TopicCategory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TopicListFragment activity;

    MessageRefreshListener(TopicListFragment activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.startPage = 1;
        activity.loadMessages(0);
    }
}
