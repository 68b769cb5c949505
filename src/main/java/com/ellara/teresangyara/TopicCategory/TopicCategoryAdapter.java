/*
 * Shows topic categories as rows with a name and an icon, and opens CategoryMessageActivity for
 * the tapped category. The list is kept as the same reference the caller passed in, so the
 * caller's later changes appear once the adapter is notified. Each view holder is its own click
 * listener. It finds the tapped row through the RecyclerView given to the constructor, so that
 * must be the view this adapter is attached to.
 */
package com.ellara.teresangyara.TopicCategory;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.statussms.R;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;

public class TopicCategoryAdapter extends RecyclerView.Adapter<TopicCategoryAdapter.CategoryViewHolder> {

    Context context;
    private ArrayList<TopicItem> categories;
    private RecyclerView recyclerView;

    public TopicCategoryAdapter(Context context, ArrayList<TopicItem> categories, RecyclerView recyclerView) {
        this.context = context;
        this.categories = categories;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows rather than failing.
        if (categories != null)
            return categories.size();
        return 0;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        final TopicItem item = categories.get(position);
        holder.categoryText.setText(item.getName());
        // The placeholder is set on every bind, before the small image spec load for this item's
        // icon starts.
        holder.iconImage.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
        holder.iconImage.loadImage(item.getIcon(), "ImageSpec_Small");
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.list_category_item, parent, false);
        return new CategoryViewHolder(itemView);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView categoryText;
        public TargetImageView iconImage;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryText = itemView.findViewById(R.id.categoryTextView);
            iconImage = itemView.findViewById(R.id.iconImageView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position may fall outside the list, or be NO_POSITION, after it changes
            // underneath the view. Those clicks are ignored.
            int itemPos = recyclerView.getChildAdapterPosition(v);
            // The default of 0 is never sent: an out-of-range position returns before the intent
            // is built.
            int category = 0;
            if (itemPos >= 0 && itemPos < categories.size())
                category = categories.get(itemPos).getId();
            else return;

            Toast.makeText(TopicCategoryAdapter.this.context, "" + categories.get(itemPos).getName(), Toast.LENGTH_LONG).show();
            Intent intent = new Intent(TopicCategoryAdapter.this.context, CategoryMessageActivity.class);
            // The receiving activity reads the category id under the key "category" as an int.
            intent.putExtra("category", category);
            context.startActivity(intent);
        }
    }
}
