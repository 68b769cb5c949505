/*
 * Gives each feed position a span count for the fragment's two-column grid.
 */
package app.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

class FeedSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final DpFragment fragment;

    FeedSpanSizeLookup(DpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Positions of type TYPE_GRID take 1 column, so two sit side by side; any other type takes
        // 2, the full row.
        return fragment.adapter.getItemViewType(position) == DpFragment.TYPE_GRID ? 1 : 2;
    }
}
