/*
 * Copies a paged-feed row's text through ShareHelper, then shows an interstitial whenever the
 * adapter's shareCount is even before incrementing it.
 */
package com.ellara.teresangyara.LiveFeed;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

class FeedCopyClickListener implements View.OnClickListener {
  final PagedFeedAdapter owner;
  final LiveMessage item;

  FeedCopyClickListener(PagedFeedAdapter owner, LiveMessage item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    ShareHelper.share(owner.context, item.getText(), ShareHelper.COPY);
	if((owner.shareCount)%2 == 0){
		// The cast requires owner.context to be an Activity.
		ApplicationLoader.showInterstitial((Activity)owner.context);
	}
	owner.shareCount++;
  }
}
