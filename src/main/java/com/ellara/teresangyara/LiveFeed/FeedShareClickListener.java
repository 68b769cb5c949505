/*
 * Opens ShareHelper's share mode for a paged-feed row's text, then shows an interstitial when the
 * adapter's shareCount is even.
 */
package com.ellara.teresangyara.LiveFeed;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

class FeedShareClickListener implements View.OnClickListener {
  final PagedFeedAdapter owner;
  final LiveMessage item;

  FeedShareClickListener(PagedFeedAdapter owner, LiveMessage item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    ShareHelper.share(owner.context, item.getText(), ShareHelper.SHARE);
	// The counter is shared with the copy and WhatsApp feed listeners, so interstitials follow
	// every other tap across all three.
	if((owner.shareCount)%2 == 0){
		ApplicationLoader.showInterstitial((Activity)owner.context);
	}
	owner.shareCount++;
  }
}
