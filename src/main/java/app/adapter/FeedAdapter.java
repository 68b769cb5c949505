/*
 * Shows a menu of AppHolder rows: rows where isItem() is true become tappable buttons, and all
 * other rows become plain header labels. Each tap turns into an activity launch or a share
 * chooser. getItemViewType and onCreateViewHolder agree on this split through
 * DpFragment.TYPE_GRID, and onBindViewHolder casts holders by the same isItem() test. A tap goes
 * from ItemViewHolder.onClick to handleItemClick, which uses the RecyclerView given to the
 * constructor to find the row and then picks the target by the row's id rather than its position.
 * The list is stored as passed, so later changes to it show up in counting and binding.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.AboutUs;
import com.ellara.teresangyara.Activities.CategoryActivity;
import com.ellara.teresangyara.Activities.CategoryImageList;
import com.ellara.teresangyara.TopicCategory.CategoryMessageActivity;

import app.fragment.DpFragment;
import app.model.AppHolder;
import app.model.CategoryIds;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to turn a clicked row view back into an adapter position, so it must be the
     * RecyclerView this adapter is attached to.
     */
    private RecyclerView recyclerView;
    /**
     * Source of rows for counting, binding, view types and click lookup; the constructor keeps the
     * caller's list reference.
     */
    private List<AppHolder> items;
    /**
     * Supplies colours during binding and starts every activity launched from handleItemClick.
     */
    private Context context;

    /**
     * No argument is checked; a null list fails at the first getItemCount call.
     */
    public FeedAdapter(List<AppHolder> items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than TYPE_GRID gets a header view, so the casts in onBindViewHolder
        // hold only while getItemViewType gives items and headers different types.
        if (viewType == DpFragment.TYPE_GRID) {
            // Item rows use dp_list_item, whose dpTitleTextView button is looked up by
            // ItemViewHolder.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dp_list_item, parent, false);
            return new ItemViewHolder(view);
        } else {
            // Header rows use dp_header_layout and get a holder with no click handling.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.dp_header_layout, parent, false);
            return new HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The casts below follow isItem(), the same test getItemViewType uses, so the holder class and the row
        // kind agree.
        AppHolder item = items.get(position);

        // Item rows show the title on the button; the "" + concatenation turns a null title into
        // the text "null" instead of failing.
        if (item.isItem()) {
            ((ItemViewHolder) holder).titleButton.setText("" + item.getTitle());
            ((ItemViewHolder) holder).titleButton.setTextColor(context.getResources().getColor(R.color.dp_layout));
            // Icons go by position: 1–9 get msg, 11–24 dp_left and 26 and up aboutus (10 and 25
            // are headers).
            if (position < 10) {
                ((ItemViewHolder) holder).titleButton.setTextColor(context.getResources().getColor(R.color.dp_layout));
                ((ItemViewHolder) holder).titleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.msg, 0, 0, 0);
            } else if (position > 10 && position < 25) {
                ((ItemViewHolder) holder).titleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dp_left, 0, 0, 0);
            } else {
                ((ItemViewHolder) holder).titleButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.aboutus, 0, 0, 0);
            }
        } else {
            ((HeaderViewHolder) holder).headerText.setText(item.getTitle());
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Keying the type off isItem() is what lets onCreateViewHolder build the holder class that
        // onBindViewHolder's casts expect.
        if (items.get(position).isItem())
            return DpFragment.TYPE_GRID;
        return DpFragment.TYPE_LIST;
    }

    /**
     * Maps the row's id, not its position, to one action. Ids with no case, such as 10, 25 or
     * anything above 29, do nothing. Every case builds its Intent and starts it from context. Any
     * exception from a launch is printed and swallowed here, so it never propagates back into the
     * click path.
     */
    private void handleItemClick(AppHolder holder) {

        Intent intent;
        try {

            switch (holder.getId()) {
                // Ids 1 to 3 open CategoryActivity with a "smscategory" number and the row title
                // as "name"; the number equals the id except for id 2, which sends 16.
                case 1:
                    intent = new Intent(context, CategoryActivity.class);
                    intent.putExtra("smscategory", 1);
                    intent.putExtra("name", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(context, CategoryActivity.class);
                    intent.putExtra("smscategory", 16);
                    intent.putExtra("name", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(context, CategoryActivity.class);
                    intent.putExtra("smscategory", 3);
                    intent.putExtra("name", holder.getTitle());
                    context.startActivity(intent);
                    break;
                // Ids 4–9 pass their category id under "category" and send no title.
                case 4:
                    intent = new Intent(context, CategoryMessageActivity.class);
                    intent.putExtra("category", CategoryIds.SHAYARI);
                    context.startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(context, CategoryMessageActivity.class);
                    intent.putExtra("category", CategoryIds.JOKES);
                    context.startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(context, CategoryMessageActivity.class);
                    intent.putExtra("category", CategoryIds.FRIENDSHIP);
                    context.startActivity(intent);
                    break;
                case 7:
                    intent = new Intent(context, CategoryMessageActivity.class);
                    intent.putExtra("category", CategoryIds.LOVE);
                    context.startActivity(intent);
                    break;
                case 8:
                    intent = new Intent(context, CategoryMessageActivity.class);
                    intent.putExtra("category", CategoryIds.GOOD_MORNING);
                    context.startActivity(intent);
                    break;
                case 9:
                    intent = new Intent(context, CategoryMessageActivity.class);
                    intent.putExtra("category", CategoryIds.SAD);
                    context.startActivity(intent);
                    break;
                // Ids 11–24 each pass their CategoryIds constant plus the holder's title.
                case 11:
                    // These reuse some of the constants from ids 4 to 9 but open a different
                    // screen: for example, id 7 sends CategoryIds.LOVE to CategoryMessageActivity
                    // under "category", while id 11 sends the same constant to CategoryImageList
                    // under "CategoryId".
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.LOVE);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 12:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.JOKES);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 13:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.SHAYARI);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 14:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.STATUS);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 15:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.SAD);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 16:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.FRIENDSHIP);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 17:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.GOOD_MORNING);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 18:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.GOOD_NIGHT);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 19:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.INSPIRE);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 20:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.QUOTES);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 21:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.BIRTHDAY);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 22:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.FUNNY);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 23:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.SPORTS);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                case 24:
                    intent = new Intent(context, CategoryImageList.class);
                    intent.putExtra("CategoryId", CategoryIds.BOLLYWOOD);
                    intent.putExtra("title", holder.getTitle());
                    context.startActivity(intent);
                    break;
                // Id 26 sends plain text with a subject through a system chooser titled "Share
                // via", so the user picks the receiving app.
                case 26:
                    Intent shareIt = new Intent(Intent.ACTION_SEND);
                    shareIt.setType("text/plain");
                    shareIt.putExtra(Intent.EXTRA_SUBJECT, "Hindi Messages");
                    shareIt.putExtra(Intent.EXTRA_TEXT, "Hindi DP messages app for you. please download app from \n https://play.google.com/store/apps/details?id=com.exampledev.statussms");
                    context.startActivity(Intent.createChooser(shareIt, "Share via"));
                    break;
                // Ids 27 and 28 hand an https URL to whichever app handles ACTION_VIEW; id 29
                // opens AboutUs with no extras.
                case 27:
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.exampledev.statussms"));
                    context.startActivity(rateIntent);
                    break;
                case 28:
                    Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=exampledev&c=apps&hl=en"));
                    context.startActivity(moreAppsIntent);
                    break;
                case 29:
                    intent = new Intent(context, AboutUs.class);
                    context.startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            // A failed launch, such as one with no activity to handle the intent, is only printed,
            // so the tap simply has no visible effect.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts headers and items alike, since both live in the same list.
        return items.size();
    }

    /**
     * Holder for button rows; the listener is set on the whole row view, so a tap anywhere on the
     * row arrives here.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button titleButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // titleButton is the view that onBindViewHolder fills with the title, text colour and
            // left icon.
            titleButton = (Button) itemView.findViewById(R.id.dpTitleTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getChildAdapterPosition needs v to be a direct child of recyclerView, which holds
            // because the listener is set on itemView itself.
            int position = recyclerView.getChildAdapterPosition(v);
            // A row with no position, while the list changes, ignores the tap.
            if (position == RecyclerView.NO_POSITION) return;
            // The item is read from items at tap time, so a recycled row routes by the id of
            // whatever it currently shows.
            AppHolder holder = items.get(position);
            try {
                handleItemClick(holder);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Holder for non-item rows; it only carries the header TextView and sets no click listener.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.headerTextView);

        }
    }

}
