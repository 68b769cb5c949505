/*
 * Opens CategoryActivity for a tapped category of its TagsFragment. It reads the category by
 * adapter position from the fragment's categories list and passes along its search flag, name and
 * id.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import app.adapter.CategoryAdapter;
import app.model.Category;

import com.ellara.teresangyara.Activities.CategoryActivity;

class CategoryClickHandler implements CategoryAdapter.OnItemClickListener {

    /**
     * Fragment whose category list was clicked.
     */
    final TagsFragment owner;

    CategoryClickHandler(TagsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        try
        {
            Intent i = new Intent(owner.getActivity(), CategoryActivity.class);
            // The position indexes the same list the adapter shows. An index outside the list
            // throws, the catch below absorbs it, and the tap opens nothing.
            Category data = owner.categories.get(position);
            i.putExtra("isSearch", data.isSearch());
            i.putExtra("name", data.getName());

            i.putExtra("CategoryId", data.getCategoryId());
            owner.startActivity(i);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
