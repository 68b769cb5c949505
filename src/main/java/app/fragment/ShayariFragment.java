/*
 * Shows the home category icons in a two-column staggered grid and opens the live feed for
 * whichever icon is tapped, through a LiveFeedClickListener built with this fragment.
 */
package app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ellara.statussms.R;

import java.util.ArrayList;

import app.adapter.IconListAdapter;

import app.model.HomeCategories;

public class ShayariFragment extends androidx.fragment.app.Fragment {


    Handler handler = new Handler();
    int delayMillis = 3000;
    /**
     * Built with the fragment itself so it can start activities from it; one listener serves every
     * adapter this fragment creates.
     */
    IconListAdapter.ItemClickListener listener = new LiveFeedClickListener(this);

    public ShayariFragment() {
        // Required empty public constructor
    }

    /**
     * This and the other lifecycle overrides only call the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView iconRecyclerView = (RecyclerView) layout.findViewById(R.id.mainList);
        // Positions in this list become the CATEGORY_ID the listener sends, so its order decides
        // what each icon opens.
        ArrayList<HomeCategories> items = HomeCategories.getCategories();
        IconListAdapter iconListAdapter = new IconListAdapter(getActivity(), items, true);
        iconListAdapter.setItemClickListener(listener);
        iconRecyclerView.setAdapter(iconListAdapter);
        // Two vertical columns; a staggered layout lets icons of differing heights pack without
        // aligned rows.
        iconRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Tells RecyclerView that content changes do not resize the list view itself, so it can
        // skip measuring its own size again.
        iconRecyclerView.setHasFixedSize(true);


        return layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


}
