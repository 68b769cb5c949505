/*
 * Shows the shared item feed from AppHolder in a two-column grid, where a span lookup lets some
 * rows take one column and the rest the full width. The public static constants are read by other
 * classes, such as FeedSpanSizeLookup reading TYPE_GRID.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellara.statussms.R;

import app.adapter.FeedAdapter;

import app.model.AppHolder;

public class DpFragment extends androidx.fragment.app.Fragment {
    public static int TYPE_LIST = 1;
    public static int TYPE_GRID = 2;
    public static int TYPE_FOOTER = 3;
    public static int MODE_ONE = 1;
    public static int MODE_TWO = 2;

    public static int PAGE_SIZE = 10;
    /**
     * Derived once when the class loads: 10 - 3 = 7; changing PAGE_SIZE later at run time does not
     * update it.
     */
    public static int LOAD_BATCH = PAGE_SIZE - 3;
    public static int AD_INTERVAL = 5;

    FeedAdapter adapter;
    GridLayoutManager layoutManager;



    public DpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.dp_fragment, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Kept in a field because FeedSpanSizeLookup reads fragment.adapter whenever the grid asks
        // for a span size.
        adapter = new FeedAdapter(AppHolder.getItems(), getActivity(), recyclerView);
        recyclerView.setHasFixedSize(true);

        layoutManager = new GridLayoutManager(getActivity(), 2);
        // The column count of 2 set here is what makes the lookup's return value of 2 mean a
        // full-width row.
        layoutManager.setSpanSizeLookup(new FeedSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

}
