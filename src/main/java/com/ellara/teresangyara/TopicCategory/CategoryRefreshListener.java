/*
 * On swipe to refresh, empties the message list, redraws it, resets the paging and ad counters,
 * and reloads messages from id 0.
 */
package com.ellara.teresangyara.TopicCategory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class CategoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CategoryMessageActivity activity;

    CategoryRefreshListener(CategoryMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.items.clear();
        activity.adapter.notifyDataSetChanged();
        activity.startPage = 1;
        activity.itemCount = 0;
        activity.pageCount = 0;
        activity.loadMessages(0);
    }
}
