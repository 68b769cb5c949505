/*
 * Passes the text of the message captured at bind time, along with the adapter's context, to
 * TextToPhotoLauncher when a card's edit button is tapped.
 */
package app.adapter;

import android.view.View;

import com.ellara.teresangyara.Support.TextToPhotoLauncher;

import app.model.ChatMessage;

class EditClickListener implements View.OnClickListener {
    final MessageFeedAdapter adapter;
    final ChatMessage message;

    EditClickListener(MessageFeedAdapter adapter, ChatMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        TextToPhotoLauncher.launch(message.getText(), adapter.context);
    }
}
