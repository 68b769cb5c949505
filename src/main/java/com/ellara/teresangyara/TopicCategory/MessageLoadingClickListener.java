/*
 * Tapping the loading button relabels it as loading and asks the fragment for messages starting
 * from its nextId.
 */
package com.ellara.teresangyara.TopicCategory;

import android.view.View;

class MessageLoadingClickListener implements View.OnClickListener {

    final TopicListFragment activity;

    MessageLoadingClickListener(TopicListFragment activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingButton.setText("Loading...");
        activity.loadMessages(activity.nextId);
    }
}
