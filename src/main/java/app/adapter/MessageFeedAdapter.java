/*
 * Binds a mixed list of ChatMessage cards and UnifiedNativeAd items, choosing a layout for each
 * element by instanceof in getItemViewType. Each card gets fresh button listeners that call back
 * into the adapter. There, shareToWhatsApp, shareMessage and CopyClickListener share one
 * clickCount that shows an interstitial on every second action. Binding also drives paging: eight
 * rows from the end it calls requestNextPage, which forwards to onNearEnd, and on the last row it
 * calls onLoadRequested unless reachedEnd is set. addItem inserts elements and clears isLoading,
 * and leaves notifying the RecyclerView to its caller.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.LiveFeed.FullMessageLiveActivity;
import com.ellara.teresangyara.Support.ShareCallback;
import com.ellara.teresangyara.Support.ShareHelper;

import app.ads.AdBinder;
import app.ads.AdViewHolder;
import app.model.ChatMessage;
import app.model.MessageTypeMapper;

import java.util.ArrayList;

/**
 * A feed of ChatMessage rows mixed with UnifiedNativeAd items bound through AdBinder. It asks its
 * LoadMoreListener for more as binding nears the end.
 */
public class MessageFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ShareCallback {
    /**
     * While reachedEnd is false, binding the last row calls onLoadRequested. addItem clears
     * isLoading.
     */
    public boolean reachedEnd = false;
    /**
     * This class only ever clears the flag, in addItem.
     */
    public boolean isLoading = false;
    /**
     * Package-private so CopyClickListener can increment it alongside shareToWhatsApp and
     * shareMessage; it is never reset.
     */
    int clickCount = 0;
    /**
     * Used only by MessageViewHolder.onClick to map a tapped card back to its adapter position.
     */
    RecyclerView recyclerView;
    /**
     * Resolves label strings, starts the full-message screen, and is cast to Activity before an
     * interstitial is shown.
     */
    Context context;
    /**
     * Elements must be ChatMessage or UnifiedNativeAd for the casts in binding and clicks; the
     * constructor keeps the caller's list, so addItem changes that same list.
     */
    private ArrayList<Object> items;
    /**
     * Only the value 2 has an effect: it hides the hashtag label on every card.
     */
    private int viewMode;
    private LoadMoreListener listener;

    public MessageFeedAdapter(ArrayList<Object> items, Context context, int viewMode, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.viewMode = viewMode;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is a message card and type 1 an ad layout. getItemViewType returns only 0 or 1.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.new_card_layout, parent, false);
                return new MessageViewHolder(view);
            case 1:
                View adLayout = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                return new AdViewHolder(adLayout);
        }

        // Any other view type yields a null holder, which onBindViewHolder then skips.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder == null)
            return;

        // Recomputed with the same instanceof test, so the cast below matches the holder created
        // for this row.
        int viewType = getItemViewType(position);

        try {

            switch (viewType) {
                case 0:
                    MessageViewHolder messageViewHolder = (MessageViewHolder) holder;

                    TextView userName = messageViewHolder.userName;
                    TextView messageText = messageViewHolder.messageText;
                    TextView hashTag = messageViewHolder.hashTag;
                    ImageButton whatsAppButton = messageViewHolder.whatsAppButton;
                    ImageButton shareImageButton = messageViewHolder.shareButton;
                    ImageButton copyButton = messageViewHolder.copyButton;
                    ImageButton editButton = messageViewHolder.editButton;

                    ChatMessage message = (ChatMessage) items.get(position);
                    // The category maps to a string resource id, which is resolved through
                    // context.
                    hashTag.setText(context.getString(MessageTypeMapper.getLabel(message.getCategory())));

                    // A null text skips the text and background updates for this card.
                    if (message.getText() != null) {
                        userName.setText(message.getText());
                        messageText.setText(message.getText());

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Backgrounds alternate by position, so position 4 gets back_1 and
                            // position 5 gets back_2; this is done only on Lollipop and later.
                            if (position % 2 == 0)
                                messageText.setBackgroundResource(R.color.back_1);
                            else
                                messageText.setBackgroundResource(R.color.back_2);
                        }
                    }

                    // New listeners on every bind capture this row's message, so a recycled card
                    // never acts on a message it showed earlier.
                    whatsAppButton.setOnClickListener(new WhatsAppClickListener(this, message));
                    shareImageButton.setOnClickListener(new ShareClickListener(this, message));
                    copyButton.setOnClickListener(new CopyClickListener(this, message));
                    editButton.setOnClickListener(new EditClickListener(this, message));

                    if (viewMode == 2)
                        messageViewHolder.hashTag.setVisibility(View.GONE);
                    else
                        messageViewHolder.hashTag.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    AdBinder.bind((UnifiedNativeAd) items.get(position),
                            ((AdViewHolder) holder).getAdView());
                    break;

            }

            // ask for more items shortly before the end of the list is reached
            if (position == items.size() - 8) {
                // An ad in the last slot is not read as a message, so the id comes from the item
                // before it.
                int i = items.size() - 1;

                // For example, with 20 elements, binding position 12 fires this. If index 19 is an
                // ad, the id comes from index 18; if that element is also an ad, the cast throws
                // and the catch below prints it.
                if (items.get(i) instanceof UnifiedNativeAd) {
                    requestNextPage(((ChatMessage) items.get(i - 1)).getId(), false);
                } else {
                    requestNextPage(((ChatMessage) items.get(i)).getId(), false);
                }

            }

            // On the last row, onLoadRequested runs only while reachedEnd is false. It uses the
            // same step back over an ad.
            if (position == items.size() - 1) {
                int i = items.size() - 1;

                if (items.get(i) instanceof UnifiedNativeAd) {
                    i -= 1;
                }

                ChatMessage message = (ChatMessage) items.get(i);
                // If no listener has been set, this call throws and the catch below prints it, so
                // no load is requested.
                if (!reachedEnd) {
                    listener.onLoadRequested(message.getId(), false);
                }
            }

        } catch (Exception e) {
            // Any binding failure is printed, which leaves the row partly bound instead of
            // crashing the list.
            e.printStackTrace();
        }

    }

    /**
     * Every UnifiedNativeAd instance is type 1. Everything else, including a position that throws, is type 0.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            if (items.get(position) instanceof UnifiedNativeAd)
                return 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * clickCount is shared with shareMessage and CopyClickListener, so counts 1 to 4 across
     * all three show ads at 2 and 4. context must be an Activity for the cast.
     */
    public void shareToWhatsApp(ChatMessage message) {
        try {
            ShareHelper.share(context, message.getText(), ShareHelper.WHATSAPP);
            clickCount++;
            if (clickCount % 2 == 0) {
                ApplicationLoader.instance.showInterstitial((Activity) context);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures here, including a context that is not an Activity, are printed.
     */
    public void shareMessage(ChatMessage message) {
        try {
            ShareHelper.share(context, message.getText(), ShareHelper.SHARE);
            clickCount++;
            if (clickCount % 2 == 0) {
                ApplicationLoader.instance.showInterstitial((Activity) context);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(int pos, Object item) {
        // pos 1 means append at the end rather than insert at index 1. With 5 elements, addItem(1,
        // x) puts x at index 5, while addItem(3, x) puts it at index 3 and shifts the rest. An
        // out-of-range pos throws to the caller, and the adapter is not notified here.
        if (pos == 1)
            items.add(item);
        else
            items.add(pos, item);

        isLoading = false;
    }

    /**
     * Forwards to onNearEnd, not onLoadRequested. Without a listener, nothing is requested.
     */
    void requestNextPage(long id, boolean isNewRequest) {
        try {
            Log.e("e", "new request id = " + id);
            if (listener != null) {
                listener.onNearEnd(id, isNewRequest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be set before the last row binds, because onLoadRequested is called on the field
     * directly.
     */
    public void setListener(LoadMoreListener loadMoreListener) {
        this.listener = loadMoreListener;
    }

    /**
     * Card holder whose whole-row click opens FullMessageLiveActivity; the four buttons get their
     * own listeners in onBindViewHolder.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView userName;
        TextView messageText;
        TextView hashTag;
        ImageButton whatsAppButton;
        ImageButton shareButton;
        ImageButton copyButton;
        ImageButton editButton;

        public MessageViewHolder(View itemView) {
            super(itemView);


            userName = (TextView) itemView.findViewById(R.id.userNameTextView);
            messageText = (TextView) itemView.findViewById(R.id.messageTextView);
            hashTag = (TextView) itemView.findViewById(R.id.hashTagTextView);
            whatsAppButton = (ImageButton) itemView.findViewById(R.id.msgWhatsButton);
            shareButton = (ImageButton) itemView.findViewById(R.id.msgShareButton);
            copyButton = (ImageButton) itemView.findViewById(R.id.msgCopyButton);
            editButton = (ImageButton) itemView.findViewById(R.id.msgEditButton);


            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // NO_POSITION during list changes makes items.get throw, and the catch below
                // swallows the tap.
                int position = recyclerView.getChildAdapterPosition(v);
                ChatMessage message = (ChatMessage) items.get(position);
                Intent fullMsgIntent = new Intent(context, FullMessageLiveActivity.class);

                fullMsgIntent.putExtra("msg", message.getText());
                fullMsgIntent.putExtra("id", message.getId());
                fullMsgIntent.putExtra("type", message.getType());
                // "pos" is the index in this adapter's list, with ads counted.
                fullMsgIntent.putExtra("pos", position);

                context.startActivity(fullMsgIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * onLoadRequested comes from binding the last row. onNearEnd comes from requestNextPage,
     * eight rows before the end.
     */
    public interface LoadMoreListener {
        void onLoadRequested(long id, boolean isNewRequest);

        void onNearEnd(long id, boolean isNewRequest);
    }

}
