/*
 * Holds the adapter and the message bound to one card, so each tap shares that card's text and
 * adds to the adapter's shared clickCount for interstitials.
 */
package app.adapter;

import android.view.View;

import app.model.ChatMessage;

/**
 * Delegates to shareToWhatsApp, which shares through ShareHelper.WHATSAPP.
 */
class WhatsAppClickListener implements View.OnClickListener {
    final MessageFeedAdapter adapter;
    final ChatMessage message;

    WhatsAppClickListener(MessageFeedAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.shareToWhatsApp(message);
    }
}
