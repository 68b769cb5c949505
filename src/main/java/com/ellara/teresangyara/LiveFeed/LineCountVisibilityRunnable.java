/*
 * Shows a row's divider only when its message text spans more than ten lines, so 11 lines show it
 * and 10 hide it; before layout the count is 0, so the divider is hidden.
 */
package com.ellara.teresangyara.LiveFeed;

import android.view.View;

class LineCountVisibilityRunnable implements Runnable {
    final PagedFeedAdapter owner;
    final PagedFeedAdapter.MessageViewHolder holder;

    LineCountVisibilityRunnable(PagedFeedAdapter owner, PagedFeedAdapter.MessageViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.divider.setVisibility(holder.messageText.getLineCount() > 10 ? View.VISIBLE : View.GONE);
    }
}
