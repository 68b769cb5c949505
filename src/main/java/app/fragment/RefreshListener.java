/*
 * Resets the LiveSmsFragment's paging and ad state on a pull-to-refresh and reloads from offset 0.
 */
package app.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellara.teresangyara.Activities.ApplicationLoader;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final LiveSmsFragment fragment;

    RefreshListener(LiveSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The counters are reset before loadItems runs; with adSlots at 0, a native ad arriving
        // later counts it below 0 and requests no more.
        this.fragment.page = 1;
        this.fragment.adSlots = 0;
        ApplicationLoader.interstitialCount = 0;
        this.fragment.mode = 0;
        this.fragment.refreshing = true;
        this.fragment.loadItems(0);
    }
}
