/*
 * Feeds a RecyclerView from a list of Category items, drawing each item with one of two row
 * layouts chosen by whether the item is a search category. getItemViewType picks the type from the
 * item's flag, onCreateViewHolder inflates the matching row and holder, and onBindViewHolder fills
 * the row text from the item's name. Both holder kinds pass taps to the single OnItemClickListener
 * stored on the adapter, read at tap time.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.statussms.R;

import java.util.Collections;
import java.util.List;

import app.model.Category;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Type codes shared by getItemViewType and onCreateViewHolder; they only need to differ from
     * each other.
     */
    private int TYPE_CATEGORY = 0;
    private int TYPE_SEARCH_CATEGORY = 1;
    OnItemClickListener listener;
    /**
     * Starts empty and is replaced by the constructor's list; if that list is null, getItemCount
     * reports 0, so no other method indexes it.
     */
    List<Category> categories = Collections.emptyList();

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public CategoryAdapter(Context context, List<Category> data) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        categories = data;
    }


    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (categories.get(position).isSearchCategory()) {
            return TYPE_SEARCH_CATEGORY;
        } else {
            return TYPE_CATEGORY;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // Any type other than TYPE_CATEGORY falls through to the search row, so this check and
        // getItemViewType agree only while there are exactly these two codes.
        if (viewType == TYPE_CATEGORY) {
            view = inflater.inflate(R.layout.category_row, parent, false);
            viewHolder = new CategoryViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.search_category_row, parent, false);
            viewHolder = new SearchCategoryViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Category category = categories.get(position);
        // The branch is picked by the item's flag again, not by the holder's class; the casts hold
        // because getItemViewType used the same flag, but an item whose flag changes without a
        // change notice would meet a holder of the other kind and the cast would throw.
        if (category.isSearchCategory()) {
            SearchCategoryViewHolder searchCategoryViewHolder = (SearchCategoryViewHolder) holder;
            // A null name clears the row, so a recycled row drops the text of the item it last
            // showed.
            if (category.getName() == null) { searchCategoryViewHolder.textView.setText(""); return; }
            searchCategoryViewHolder.textView.setText(category.getName());
        } else {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            if (category.getName() == null) { categoryHolder.textView.setText(""); return; }
            categoryHolder.textView.setText(category.getName());
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textView;
        LinearLayout backLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.categoryText);
            backLayout = (LinearLayout) itemView.findViewById(R.id.mainBackView);
            // Only the mainBackView layout listens for taps, so touches on parts of the row
            // outside it report nothing.
            backLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() can be RecyclerView.NO_POSITION (-1) while the adapter's data
            // is changing, so the listener may be handed -1.
            if (listener != null) {
                // Reports the whole row view and the value of getAdapterPosition(); nothing is sent when no
                // listener is set.
                listener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

    public class SearchCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textView;
        LinearLayout backLayout;

        public SearchCategoryViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.searchCatText);
            backLayout = (LinearLayout) itemView.findViewById(R.id.mainBackView);
            backLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(itemView, getAdapterPosition());
            }
        }
    }

}
