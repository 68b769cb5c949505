/*
 * Ad listener for a LiveSmsFragment whose only override, the load-failure callback, does nothing.
 */
package app.fragment;

import com.google.android.gms.ads.AdListener;

class FeedAdListener extends AdListener {
    final LiveSmsFragment fragment;

    FeedAdListener(LiveSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
