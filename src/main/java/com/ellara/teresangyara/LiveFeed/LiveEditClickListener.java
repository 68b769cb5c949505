/*
 * Edit button on a live-feed row; it passes the item's text and the adapter's context to
 * TextToPhotoLauncher.launch.
 */
package com.ellara.teresangyara.LiveFeed;

import android.view.View;

import com.ellara.teresangyara.Support.TextToPhotoLauncher;

class LiveEditClickListener implements View.OnClickListener {
    final LiveFeedAdapter adapter;
    final LiveMessage item;

    LiveEditClickListener(LiveFeedAdapter adapter, LiveMessage item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        TextToPhotoLauncher.launch(item.getText(), adapter.context);
    }
}
