/*
 * RecyclerView adapter over a list owned by the caller; addItem changes that list but leaves
 * notifying to the caller. LiveMessage items of type 0 bind to image rows with save, WhatsApp and
 * share buttons, and all others to text rows whose buttons get per-message listeners. Text missing
 * from an item is read from LiveFeedDatabase and cached on it. Binding the fifth-from-last row
 * reports the last item's id through onNearEnd, and binding the last row through
 * onLastItemReached. The three bitmap actions step one shared counter that shows an interstitial
 * on every second counted use.
 */
package com.ellara.teresangyara.LiveFeed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;
import com.ellara.teresangyara.Support.StoragePermissionHelper;
import com.ellara.teresangyara.zoom.ZoomActivity;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;

public class PagedFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Starts at 1, so the interstitial shows on the 2nd, 4th, 6th... copy, share, WhatsApp or save,
     * counted together across the text and image rows' buttons.
     */
    int shareCount = 1;
    /**
     * The caller's list itself, so the fragment and this adapter see the same items.
     */
    private ArrayList<Object> messages;
    private RecyclerView recyclerView;
    private AdapterListener listener;
    private int pageNumber = 1;

    private boolean saving;
    private boolean showImages;

    public PagedFeedAdapter(ArrayList<Object> list, Context context, RecyclerView recyclerView, boolean showImages) {
        this.messages = list;
        this.context = context;
        this.recyclerView = recyclerView;
        this.showImages = showImages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // a position of 1 appends the item at the end of the list
    public void addItem(int pos, Object msg) {

        // Any other position inserts there if it is below the current size and is dropped
        // otherwise; e.g. with 3 items pos 2 inserts before the last one, while pos 0 on an empty
        // list adds nothing.
        if (pos == 1)
            messages.add(msg);
        else if (pos < messages.size())
            messages.add(pos, msg);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;

        // Types 0 and 2 share the image layout; every other type, including getItemViewType's 1,
        // gets the text layout.
        switch (viewType) {

            case 0:
            case 2:
                view = inflater.inflate(R.layout.live_image_layout, parent, false);
                viewHolder = new ImageViewHolder(view);
                break;

            default:
                view = inflater.inflate(R.layout.live_message_layout, parent, false);
                viewHolder = new MessageViewHolder(view);
                break;

        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        try {

            // Type-2 rows skip message binding but still take part in the end-of-list checks
            // below.
            if (getItemViewType(position) != 2) {

                LiveMessage liveMessage = (LiveMessage) messages.get(position);

                String message = liveMessage.getText();
                // Text left null is looked up by id and type and stored on the item, so later
                // binds reuse it.
                if (message == null) {

                    message = LiveFeedDatabase.getMessage(liveMessage.getId(), liveMessage.getType());
                    liveMessage.setText(message);
                }

                if (liveMessage.getType() == 0) {

                    // The instanceof checks keep a holder of the other row kind from being cast;
                    // such a row then keeps its old contents.
                    if (holder instanceof ImageViewHolder) {

                        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                        imageViewHolder.image.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));

                        if (message != null)
                            imageViewHolder.image.loadImage(message, "ImageSpec");

                        // Fresh listeners on each bind tie the buttons to this holder rather than
                        // to the row it showed before recycling.
                        imageViewHolder.saveButton.setOnClickListener(new SaveImageClickListener(this, imageViewHolder));
                        imageViewHolder.whatsAppButton.setOnClickListener(new WhatsAppImageClickListener(this, imageViewHolder));
                        imageViewHolder.shareButton.setOnClickListener(new ShareImageClickListener(this, imageViewHolder));
                    }
                } else {

                    if (holder instanceof MessageViewHolder) {

                        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;

                        if (message != null) {

                            messageViewHolder.messageText.setText(message);
                            messageViewHolder.titleText.setText(message);

                            // Rows alternate colours by adapter position: 0, 2 and 4 use back_1,
                            // while 1, 3 and 5 use back_2.
                            if (position % 2 == 0)
                                messageViewHolder.messageText.setBackgroundResource(R.color.back_1);
                            else
                                messageViewHolder.messageText.setBackgroundResource(R.color.back_2);

                        }

                        // Posted to the text view so it runs in a later UI-thread pass rather than
                        // during binding.
                        messageViewHolder.messageText.post(new LineCountVisibilityRunnable(this, messageViewHolder));
                        messageViewHolder.copyButton.setOnClickListener(new FeedCopyClickListener(this, liveMessage));
                        messageViewHolder.whatsAppButton.setOnClickListener(new FeedWhatsAppClickListener(this, liveMessage));
                        messageViewHolder.shareButton.setOnClickListener(new FeedShareClickListener(this, liveMessage));
                        messageViewHolder.editButton.setOnClickListener(new ListEditClickListener(this, liveMessage));
                    }
                }
            }

            // Fires when the fifth row from the end is bound, e.g. position 15 of 20, passing the
            // last item's id so the next batch starts after it; lists shorter than five never
            // match.
            if ((messages.size() - 5) == position) {


                LiveMessage lastMessage = (LiveMessage) messages.get(messages.size() - 1);
                if (listener != null) listener.onNearEnd(lastMessage.getId());

            }

            // Binding the last row, e.g. position 19 of 20, lets the listener offer a manual load
            // from that id.
            if ((messages.size() - 1) == position) {

                LiveMessage lastMessage = (LiveMessage) messages.get(messages.size() - 1);
                if (listener != null) listener.onLastItemReached(lastMessage.getId());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void shareBitmapToWhatsApp(Bitmap bitmapImage) {

        saving = true;
        try {
            // Sets saving to true, while share and save set it to false.
            ShareHelper.shareImage(context, bitmapImage, ShareHelper.WHATSAPP);

            // With shareCount starting at 1, the first use shows nothing and the second shows the
            // ad; the counter advances only when shareImage returns without throwing.
            if (shareCount % 2 == 0) {
                ApplicationLoader.instance.showInterstitial((Activity) context);
            }
            shareCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemViewType(int position) {

        try {
            // A non-LiveMessage entry or out-of-range position is caught and falls back to the
            // text row type 1.
            if (((LiveMessage) messages.get(position)).getType() == 0) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

        return 1;
    }

    void shareBitmap(Bitmap bitmapImage) {

        saving = false;

        // Sharing runs only with write-storage permission; without it nothing happens and shareCount
        // does not advance.
        if (StoragePermissionHelper.checkWriteStoragePermission(context)) {
            ShareHelper.shareImage(context, bitmapImage, ShareHelper.SHARE);

            if (shareCount % 2 == 0) {
                ApplicationLoader.instance.showInterstitial((Activity) context);
            }
            shareCount++;
        }
    }

    public void saveBitmap(Bitmap bitmapImage) {

        saving = false;
        try {
            // A throw from shareImage skips the counter, so a failed save does not count toward
            // the next ad.
            ShareHelper.shareImage(context, bitmapImage, ShareHelper.SAVE);
            if (shareCount % 2 == 0) {
                ApplicationLoader.instance.showInterstitial((Activity) context);
            }
            shareCount++;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setListener(AdapterListener listener) {
        this.listener = listener;
    }


    /*holders*/
    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView messageText;
        TextView titleText;
        TextView divider;
        Button copyButton;
        Button whatsAppButton;
        Button shareButton;
        Button editButton;

        public MessageViewHolder(View v) {
            super(v);

            messageText = (TextView) v.findViewById(R.id.messageTextView);
            titleText = (TextView) v.findViewById(R.id.titleTextView);
            divider = (TextView) v.findViewById(R.id.horizontal_line);

            copyButton = (Button) v.findViewById(R.id.msgCopyButton);
            whatsAppButton = (Button) v.findViewById(R.id.msgWhatsAppButton);
            shareButton = (Button) v.findViewById(R.id.msgShareButton);
            editButton = (Button) v.findViewById(R.id.editButton);

            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // Maps the tapped row back to its adapter position to find its message.
            int childPosition = recyclerView.getChildAdapterPosition(view);

            if (childPosition < messages.size()) {

                try {

                    LiveMessage liveMessage = (LiveMessage) messages.get(childPosition);

                    // The full-message screen gets the text, id, type and row position as extras.
                    Intent intent = new Intent(context, FullMessageLiveActivity.class);
                    intent.putExtra("msg", liveMessage.getText());
                    intent.putExtra("id", liveMessage.getId());
                    intent.putExtra("type", liveMessage.getType());
                    intent.putExtra("pos", childPosition);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TargetImageView image;
        Button saveButton;
        Button whatsAppButton;
        Button shareButton;

        public ImageViewHolder(View v) {
            super(v);

            image = (TargetImageView) v.findViewById(R.id.liveImageView);
            saveButton = (Button) v.findViewById(R.id.imageSaveButton);
            whatsAppButton = (Button) v.findViewById(R.id.imageWhatsAppButton);
            shareButton = (Button) v.findViewById(R.id.imageShareButton);

            v.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            try {

                // Uses the image view's own context, which must be an Activity; otherwise the cast
                // throws and the catch ignores the tap.
                Activity activity = (Activity) image.getContext();
                if (activity != null) {
                    // Opens the zoom screen on the image view's current URL.
                    ZoomActivity.start(activity, image.getUrl(), "ImageSpec", "ImageSpec", 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Callbacks from onBindViewHolder, both given the id of the list's current last item; either
     * fires again whenever its row is rebound.
     */
    public interface AdapterListener {

        void onNearEnd(long msgId);

        void onLastItemReached(long msgId);

    }

}
