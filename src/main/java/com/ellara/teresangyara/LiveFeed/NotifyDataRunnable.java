/*
 * Rebinds every row of the fragment's adapter; posted through runOnUiThread so the notification
 * happens on the UI thread.
 */
package com.ellara.teresangyara.LiveFeed;

class NotifyDataRunnable implements Runnable {
    private final LiveFeedFragment fragment;

    NotifyDataRunnable(LiveFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.messageAdapter.notifyDataSetChanged();
    }
}
