/*
 * Sends a paged-feed row's text through ShareHelper's WhatsApp mode; an interstitial shows when
 * shareCount is even, then the count increments.
 */
package com.ellara.teresangyara.LiveFeed;

import android.app.Activity;
import android.view.View;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

class FeedWhatsAppClickListener implements View.OnClickListener {
  final PagedFeedAdapter owner;
  final LiveMessage item;

  FeedWhatsAppClickListener(PagedFeedAdapter owner, LiveMessage item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    ShareHelper.share(owner.context, item.getText(), ShareHelper.WHATSAPP);
	// Counter values 4, 5 and 6 give an ad, no ad, then an ad.
	if((owner.shareCount)%2 == 0){
		ApplicationLoader.showInterstitial((Activity)owner.context);
	}
	owner.shareCount++;
  }
}
