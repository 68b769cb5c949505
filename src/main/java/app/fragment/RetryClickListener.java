/*
 * Retries loading the LiveSmsFragment feed from its saved nextOffset when the load-more button is
 * tapped.
 */
package app.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LiveSmsFragment fragment;

    RetryClickListener(LiveSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.loadItems(this.fragment.nextOffset);
        // The label changes only after the load has been started.
        this.fragment.loadMoreButton.setText("लोड हो रहा है...");
    }
}
