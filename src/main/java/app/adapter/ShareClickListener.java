/*
 * Hands a card's share-button tap to the adapter's shareMessage with the message captured at bind
 * time, so the tap also counts toward interstitials.
 */
package app.adapter;

import android.view.View;

import app.model.ChatMessage;

class ShareClickListener implements View.OnClickListener {
    final MessageFeedAdapter adapter;
    final ChatMessage message;

    ShareClickListener(MessageFeedAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.shareMessage(message);
    }
}
