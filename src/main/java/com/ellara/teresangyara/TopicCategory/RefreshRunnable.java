/*
 * Runnable that redraws the whole message list of a CategoryMessageActivity by notifying its
 * adapter of changes.
 */
package com.ellara.teresangyara.TopicCategory;

class RefreshRunnable implements Runnable {

    final CategoryMessageActivity activity;

    RefreshRunnable(CategoryMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
