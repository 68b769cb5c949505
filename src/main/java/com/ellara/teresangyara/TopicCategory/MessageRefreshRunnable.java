/*
 * Runnable that redraws the fragment's whole list by notifying its adapter that the data changed.
 */
package com.ellara.teresangyara.TopicCategory;

class MessageRefreshRunnable implements Runnable {

    final TopicListFragment activity;

    MessageRefreshRunnable(TopicListFragment activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
