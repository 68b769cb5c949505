/*
 * Shows the topic categories in a two-column grid backed by the static
 * TopicListFragment.categories list. Each resume fetches the category list when it is empty, or
 * only the icons otherwise. A category-list response is parsed, filtered to status 1, sorted by
 * rank and followed by an icon request, and the icon response fills icons in by id. hashtagOf lets
 * other screens label messages from the same shared list.
 */
package com.ellara.teresangyara.TopicCategory;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ellara.statussms.R;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicCategoryFragment extends Fragment implements CategoryFetcher.CategoryFetcherListener {

    private ProgressBar progressBar;
    /**
     * Never changed, so every request asks for page 1.
     */
    private int page = 1;
    private TextView loadingText;
    private TopicCategoryAdapter adapter;
    private RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;

    public TopicCategoryFragment() {
    }

    /**
     * Linear search of the loaded categories; an unknown id, an empty list or an exception all
     * return an empty string.
     */
    public static String hashtagOf(int id) {
        try {
            for (TopicItem item : TopicListFragment.categories) {
                if (item.getId() == id) {
                    return "#" + item.getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.topic_category_fragment, container, false);
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) v.findViewById(R.id.progrssView);
        loadingText = (TextView) v.findViewById(R.id.loadingTextView);
        int visibility = View.VISIBLE;

        progressBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
        // The adapter gets the shared static list, which onCategoryResponse later fills before
        // calling notifyDataSetChanged.
        adapter = new TopicCategoryAdapter(getActivity(), TopicListFragment.categories, recyclerView);
        GridLayoutManager listLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(listLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        swipeRefresh = (SwipeRefreshLayout) v.findViewById(R.id.swiperefresh);
        swipeRefresh.setOnRefreshListener(new TopicRefreshListener(this));

        // The loading text and spinner show only when no categories are loaded yet; otherwise the
        // loaded list shows at once.
        if(TopicListFragment.categories.size() == 0){
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }

        loadingText.setVisibility(visibility);
        progressBar.setVisibility(visibility);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen refetches at least the icons.
        loadTopics();
    }

    /**
     * Fetches the full category list when none are loaded, which chains an icon fetch once it is
     * parsed; otherwise fetches only the icons for existing entries.
     */
    final void loadTopics() {
        if (TopicListFragment.categories.size() == 0) {
            new CategoryFetcher(getActivity(), this).loadCategory(page);
        } else
            new CategoryFetcher(getActivity(), this).loadCategoryIcon(page);
    }

    @Override
    public void onSuccess(String response) {

    }

    /**
     * Both responses come back through onCategoryResponse; isCategoryList tells the topic list apart from the
     * icon list.
     */
    @Override
    public void onCategoryResponse(String response, boolean isCategoryList) {

        try {
            // The indicators and the refresh spinner stop before parsing, so they stop even for a
            // null or unparsable response.
            loadingText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);

            if (response != null) {

                if (isCategoryList) {

                    // Clearing first replaces the old list; an exception midway leaves only the
                    // entries parsed so far and skips notifyDataSetChanged.
                    TopicListFragment.categories.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    JSONObject dataObject;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        dataObject = jsonArray.getJSONObject(i);
                        TopicItem item = new TopicItem();
                        item.setId(dataObject.getInt("id"));
                        item.setName(dataObject.getString("name"));
                        item.setStatus(dataObject.getInt("status"));
                        item.setRank(dataObject.getInt("rank"));

                        // Only status 1 entries are kept; the others are read but dropped.
                        if(item.getStatus() == 1){
                            TopicListFragment.categories.add(item);
                        }
                    }
                    // Sorted by ascending rank before icons arrive, since icons are matched by id
                    // rather than by position.
                    Collections.sort(TopicListFragment.categories, new TopicRankComparator(this));

                    // Icons are requested only after the list is rebuilt, so the id match in the
                    // other branch has entries to fill.
                    new CategoryFetcher(getActivity(), this).loadCategoryIcon(page);
                } else {

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    JSONObject dataObject;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        dataObject = jsonArray.getJSONObject(i);
                        // Each icon goes to the first category with the same id; icons for ids not
                        // in the list are ignored.
                        for (int j=0;j < TopicListFragment.categories.size();j++) {
                            if (dataObject.getInt("id") == TopicListFragment.categories.get(j).getId()) {
                                TopicListFragment.categories.get(j).setIcon(dataObject.getString("icon"));
                                break;
                            }
                        }

                    }
                }
            }
            // Also runs for a null response, redrawing whatever the list already holds.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
