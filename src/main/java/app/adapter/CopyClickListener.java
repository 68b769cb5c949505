package app.adapter;

import android.view.View;

import app.model.ChatMessage;

/**
 * Delegates to copyMessage, which shares through ShareHelper.WHATSAPP rather than copying.
 */
class CopyClickListener implements View.OnClickListener {
    final MessageFeedAdapter adapter;
    final ChatMessage message;

    CopyClickListener(MessageFeedAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        adapter.copyMessage(message);
    }
}
