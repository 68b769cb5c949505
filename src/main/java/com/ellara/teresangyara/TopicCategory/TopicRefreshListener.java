/*
 * Swipe to refresh reloads topics only when none are loaded; with topics already present it just
 * stops the spinner and leaves the list unchanged.
 */
package com.ellara.teresangyara.TopicCategory;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class TopicRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final TopicCategoryFragment fragment;

    TopicRefreshListener(TopicCategoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {

        if(TopicListFragment.categories.size() == 0){
            fragment.loadTopics();
        }
        else
            fragment.swipeRefresh.setRefreshing(false);
    }
}
