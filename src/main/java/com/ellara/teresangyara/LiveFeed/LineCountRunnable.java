/*
 * Shows the holder's divider only when its message text wraps past ten lines, e.g. 11 lines shows
 * it and 10 hides it; a line count read before layout is 0, which hides it.
 */
package com.ellara.teresangyara.LiveFeed;

import android.view.View;

class LineCountRunnable implements Runnable {
    private final LiveFeedAdapter adapter;
    private final LiveFeedAdapter.LiveViewHolder holder;

    LineCountRunnable(LiveFeedAdapter adapter, LiveFeedAdapter.LiveViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.messageText.getLineCount() > 10)
            holder.divider.setVisibility(View.VISIBLE);
        else
            holder.divider.setVisibility(View.GONE);

    }
}
