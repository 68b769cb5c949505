package app.adapter;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

import app.model.ChatMessage;

/**
 * Copies through ShareHelper.COPY and bumps the same clickCount used by shareToWhatsApp and
 * shareMessage.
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
        // adapter.context must be an Activity for the cast below, and nothing here catches a
        // failure.
        ShareHelper.share(adapter.context, message.getText(), ShareHelper.COPY);
        adapter.clickCount++;
        // show an interstitial on every second action
        if (adapter.clickCount % 2 == 0) {
            ApplicationLoader.instance.showInterstitial((Activity) adapter.context);
        }
    }
}
