/*
 * Opens Live_Activity for the tapped icon, passing the adapter position as "CATEGORY_ID", so the
 * order of the icon list decides which category opens.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import app.adapter.IconListAdapter;

import com.ellara.teresangyara.LiveFeed.Live_Activity;

class LiveFeedClickListener implements IconListAdapter.ItemClickListener {

    final ShayariFragment fragment;

    LiveFeedClickListener(ShayariFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The fragment must be attached, since getActivity() supplies the Intent's context.
        Intent intent = new Intent(fragment.getActivity(), Live_Activity.class);
        intent.putExtra("CATEGORY_ID", position);
        fragment.startActivity(intent);
    }
}
