package com.ellara.teresangyara.LiveFeed;

import android.view.View;

class LoadButtonListener implements View.OnClickListener {
    private final LiveFeedFragment fragment;

    LoadButtonListener(LiveFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The label goes back to "Load more" in onMessagesLoaded, also after a failed fetch.
        fragment.loadMoreButton.setText("Loading...");
        fragment.loadMessages(fragment.lastMessageId);
    }
}
