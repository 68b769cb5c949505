/*
 * Button handler that fetches the next page from the fragment's last recorded image id and shows a
 * loading label meanwhile.
 */
package ui.photos;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final PhotosFragment fragment;

    LoadMoreClickListener(PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPage(fragment.requestId);
        fragment.loadMoreButton.setText("लोड हो रहा है...");
    }
}
