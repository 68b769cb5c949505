/*
 * Hosts a single fragment chosen by the integer "name" extra and sets the toolbar title to match.
 * Only 0, 2 and 3 map to a fragment; other values add nothing. The fragment goes into
 * frame_container only on a fresh start.
 */
package com.ellara.teresangyara.Activities;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.fragment.TagsFragment;

import com.ellara.statussms.R;
import com.ellara.teresangyara.TopicCategory.TopicCategoryFragment;
import com.ellara.teresangyara.TopicCategory.TopicListFragment;

public class FragmentActivity extends AppCompatActivity {
    Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        // A missing extra reads as 0, which opens the topic category fragment.
        int i = getIntent().getIntExtra("name", 0);

        switch (i) {
            case 0:
                fragment = new TopicCategoryFragment();
                getSupportActionBar().setTitle("Trends");
                break;
            case 1:
                // Case 1, and any id not listed, leave fragment null, and nothing is added below.
                break;
            case 2:
                fragment = new TagsFragment();
                getSupportActionBar().setTitle("#Tags");
                break;
            case 3:
                fragment = new TopicListFragment();
                getSupportActionBar().setTitle("Trend SMS");
                break;
            default:
                // Ids outside 0 to 3 fall here and show the app name over an empty container.
                getSupportActionBar().setTitle(R.string.app_name);
        }

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // again would stack a second copy in the container.
        if (savedInstanceState == null && fragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.frame_container, fragment, "fragment");
            fragmentTransaction.commit();

        }

    }
}
