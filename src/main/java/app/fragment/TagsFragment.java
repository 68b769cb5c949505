/*
 * Shows categories in a three-column staggered grid and opens one on tap through
 * CategoryClickHandler. On a first view with an empty list, it starts two CategoryLoaders, one
 * with the flag true and one with false. Each loader reports through onCategoriesLoaded, which
 * appends the names not found in excludedWords to the shared categories list. Results from both
 * loaders pile up in that one list in the order they arrive. The click handler later reads from
 * this same list by position.
 */
package app.fragment;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.CategoryAdapter;
import app.model.Category;
import app.remote.CategoryLoader;

import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagsFragment extends androidx.fragment.app.Fragment implements
        CategoryLoader.CategoryCallback {

    RecyclerView recyclerView;
    private CategoryAdapter adapter;
    private StaggeredGridLayoutManager gridLayoutManager;
    ArrayList<Category> categories = new ArrayList<Category>();
    ProgressBar progressBar;
    TextView loadingText;



        /**
         * Names are matched exactly against this list, and a category whose name appears here is
         * never added.
         */
        private List<String> excludedWords = Arrays.asList("इश्क", "प्यार", "अँटिट्युड", "बेवफा",
            "चाहत","जवानी", "लडका", "आशिक", "पैसा",
            "ख्वाब", "सपना", "खुबसुरत",  "दुःख", "gf",
            "bf", "जन्नत", "घमंड", "सफलता", "बादशाह",
                "जीत", "शायरी", "बंता", "कोशिश", "दुवा", "मंजिल", "भावना");






    /**
     * Built with this fragment so it can read categories and start activities from it.
     */
    CategoryAdapter.OnItemClickListener itemClickHandler = new CategoryClickHandler(this);



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment2, container, false);
        try {
            recyclerView = (RecyclerView) view
                    .findViewById(R.id.traindingRecyclerView);
            gridLayoutManager = new StaggeredGridLayoutManager(3,
                    StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);

            loadingText = (TextView) view.findViewById(R.id.loadingTextView);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);


            adapter = new CategoryAdapter(getActivity(), categories);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickHandler);
            adapter.notifyDataSetChanged();
            
            // The loaders start only while the list is empty, so a recreated view keeps the
            // categories already loaded and fetches nothing again.
            if (categories.size() == 0) {

                CategoryLoader searchLoader = new CategoryLoader(getActivity(), true);
                searchLoader.setListener( this);
                searchLoader.execute();

                CategoryLoader subCategoryLoader = new CategoryLoader(getActivity(), false);
                subCategoryLoader.setListener( this);
                subCategoryLoader.execute();


                progressBar.setVisibility(View.VISIBLE);
                progressBar.getIndeterminateDrawable().setColorFilter(
                        Color.RED, PorterDuff.Mode.MULTIPLY);
            }
            
            // With a connection the progress bar stays while the loaders started above run;
            // onCategoriesLoaded hides it.
            if (ApplicationLoader.hasNetworkConnection()) {
                progressBar.setVisibility(categories.size() == 0 ? View.VISIBLE : View.GONE);
                loadingText.setVisibility(categories.size() == 0 ? View.VISIBLE : View.GONE);
            }
            
            else
			{
				progressBar.setVisibility(View.GONE);
				loadingText.setVisibility(View.GONE);
				Toast.makeText(getActivity(), "आपका इन्टरनेट कनेक्शन चेक कीजिये",
						Toast.LENGTH_LONG).show();
			}

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onCategoriesLoaded(ArrayList<Category> categories1) {

        try {
            // progressBar and loadingText are assigned together in onCreateView, so checking one
            // covers both.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
            }


             // The list is never cleared here, so a category returned by both loaders is added
             // twice.
             for (int i = 0; i < categories1.size(); i++) {
                 Category category = categories1.get(i);
                 if (!excludedWords.contains(category.getName())){
                 categories.add(category);}
             }

            // The adapter holds this same list object, so a notify is enough to show the new
            // entries.
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
