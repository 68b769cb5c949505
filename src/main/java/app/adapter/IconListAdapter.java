/*
 * Binds a list of HomeCategories into list_row_item rows, each showing a title and an icon, and
 * hides the icon when showIcons is false. A tap on a row is forwarded to an optional
 * ItemClickListener together with the row's adapter position.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.statussms.R;

import app.model.HomeCategories;

import java.util.Collections;
import java.util.List;

public class IconListAdapter extends RecyclerView.Adapter<IconListAdapter.IconViewHolder> {
    /**
     * Fixed at construction; false hides every icon with GONE, so the hidden icon takes no space
     * in the row.
     */
    private boolean showIcons;
    private LayoutInflater inflater;
    /**
     * The constructor replaces this empty default, and a null list passed there makes getItemCount() throw.
     */
    List<HomeCategories> items = Collections.emptyList();
    private Context context;
    ItemClickListener itemClickListener;

    public IconListAdapter(Context context,List<HomeCategories> items,boolean showIcons){
        this.context = context;
        // Built once from the constructor's context and reused for every row that
        // onCreateViewHolder inflates.
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.showIcons = showIcons;
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_row_item, parent, false);
        return new IconViewHolder(view);

    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        HomeCategories item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.imageIcon.setImageResource(item.getIconRes());
        holder.imageIcon.setVisibility(showIcons ? View.VISIBLE : View.GONE);
    }

    /**
     * Can be set or replaced at any time, because onClick reads the field when the tap happens;
     * null makes taps do nothing.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener{
        void onItemClick(View v,int position);
    }

    class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView title;
        ImageView imageIcon;
        ImageButton actionButton;

        public IconViewHolder(View itemView) {
            super(itemView);
            title = (TextView)itemView.findViewById(R.id.title);
            imageIcon = (ImageView)itemView.findViewById(R.id.imageIcon);
            actionButton = (ImageButton)itemView.findViewById(R.id.imageButton);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(itemClickListener!=null){
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while the data is
                // changing, so a listener must check for it before indexing.
                itemClickListener.onItemClick(itemView,getAdapterPosition());
            }
        }
    }
}
