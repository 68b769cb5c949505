/*
 * The load-more button shows a loading label and requests the messages after the activity's last
 * message id.
 */
package com.ellara.teresangyara.TopicCategory;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {

    final CategoryMessageActivity activity;

    LoadingClickListener(CategoryMessageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.loadMoreButton.setText("Loading...");
        activity.loadMessages(activity.lastMessageId);
    }
}
