/*
 * Edit button on a paged-feed row; it hands the row's text and the adapter's context to
 * TextToPhotoLauncher.launch.
 */
package com.ellara.teresangyara.LiveFeed;

import android.view.View;

import com.ellara.teresangyara.Support.TextToPhotoLauncher;

class ListEditClickListener implements View.OnClickListener {
  final PagedFeedAdapter owner;
  final LiveMessage item;

  ListEditClickListener(PagedFeedAdapter owner, LiveMessage item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    TextToPhotoLauncher.launch(item.getText(), owner.context);
  }
}
