/*
 * Shows a mixed feed of text messages, image messages and native ads in a RecyclerView and drives
 * paging. getItemViewType sorts each entry into one of three row kinds, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it and wires the copy, share, WhatsApp,
 * save, edit and category buttons. Binding the row five from the end, or the last row, reports the
 * last message id to the PagingListener so more can be fetched. Save and share actions share one
 * counter that shows an interstitial on every second action.
 */
package com.ellara.teresangyara.TopicCategory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.LiveFeed.FullMessageLiveActivity;
import com.ellara.teresangyara.Support.ShareHelper;
import com.ellara.teresangyara.Support.StoragePermissionHelper;
import com.ellara.teresangyara.Support.TextToPhotoLauncher;
import com.ellara.teresangyara.zoom.ZoomActivity;
import com.theartofdev.fastimageloader.target.TargetImageView;

import app.ads.AdBinder;
import app.ads.AdViewHolder;

import java.util.List;

public class CategoryMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries are either CategoryMessage or UnifiedNativeAd; any other type makes the casts in
     * getItemViewType and onBindViewHolder throw. The list is kept by reference, so the native ad
     * listeners insert into it through addItem.
     */
    private List<Object> items;
    Context context;
    /**
     * loading is only set to false, in saveImageIfPermitted; openOnClick decides whether tapping a
     * category hashtag opens CategoryMessageActivity.
     */
    private boolean loading,openOnClick;
    private RecyclerView recyclerView;
    /**
     * Counts save and share actions across all rows, starting at 1; the interstitial shows
     * whenever it is even before the increment, so on the 2nd, 4th and 6th action.
     */
    int shareCount = 1;
    private int currentPage = 1;
    /**
     * Optional; with none set, the paging checks in onBindViewHolder do nothing.
     */
    private PagingListener pagingListener;

    /**
     * recyclerView turns a clicked row view back into its adapter position; context must be an
     * Activity for the interstitial casts to succeed.
     */
    public CategoryMessageAdapter(List<Object> items, Context context, RecyclerView recyclerView,boolean openOnClick) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.openOnClick = openOnClick;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds a text message row; titleText and messageText get the same text, and the bind picks
     * which one is visible by line count.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView messageText;
        TextView titleText;
        Button copyButton,shareButton,whatsAppButton,categoryButton,editButton;
        TextView divider;

        public MessageViewHolder(View itemView) {
            super(itemView);
            messageText = (TextView) itemView
                    .findViewById(R.id.messageTextView);
            titleText = (TextView) itemView.findViewById(R.id.titleTextView);
            divider = (TextView) itemView.findViewById(R.id.horizontal_line);
            categoryButton = (Button) itemView.findViewById(R.id.catMsgButton);
            copyButton = (Button) itemView.findViewById(R.id.msgCopyButton);
            whatsAppButton = (Button) itemView.findViewById(R.id.msgWhatsAppButton);
            shareButton = (Button) itemView.findViewById(R.id.msgShareButton);
            editButton = (Button) itemView.findViewById(R.id.editButton);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Returns -1 when the view is not bound to a position, which the bounds check rejects.
            int position = recyclerView.getChildAdapterPosition(v);
            if (position >= 0 && position < items.size()) {
                CategoryMessage message = (CategoryMessage) items.get(position);
                try {
                    // Opens the full message screen with the untrimmed text and its position in
                    // the mixed list, ads included.
                    Intent intent = new Intent(context, FullMessageLiveActivity.class);
                    intent.putExtra("msg", message.getMessage());
                    intent.putExtra("pos", position);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds an image message row; tapping anywhere on the row opens the image zoomed.
     */
    class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TargetImageView  image;
        Button saveButton,shareButton,whatsAppButton,categoryButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (TargetImageView) itemView.findViewById(R.id.liveImageView);
            saveButton = (Button) itemView.findViewById(R.id.imageSaveButton);
            whatsAppButton = (Button) itemView.findViewById(R.id.imageWhatsAppButton);
            shareButton = (Button) itemView.findViewById(R.id.imageShareButton);
            categoryButton = (Button) itemView.findViewById(R.id.categoryButton);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            try {
                // A context that is not an Activity throws ClassCastException here, which the
                // catch below logs.
                Activity activity = (Activity) image.getContext();
                if (activity != null) {
                    // Passes the image view's current URL to ZoomActivity.
                    ZoomActivity.start(activity,image.getUrl(),"ImageSpec", "ImageSpec", 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing unless the adapter was built with openOnClick true; otherwise starts
     * CategoryMessageActivity with the id in the "category" extra.
     */
    void openCategory(int category) {
            try {
                if(openOnClick){
                    Intent categoryIntent = new Intent(context,CategoryMessageActivity.class);
                    categoryIntent.putExtra("category",category);
                    context.startActivity(categoryIntent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * A position of 1 appends at the end instead of inserting at index 1; any other position
     * inserts there and shifts later entries right. Callers notify the adapter themselves, as the
     * native ad listeners do.
     */
    public void addItem(int pos, Object object) {
        if(pos == 1)
            items.add(object);
        else
            items.add(pos, object);
    }

    /**
     * Shares through WhatsApp, then applies the shared counter: with shareCount 2 the interstitial
     * shows and the count becomes 3. An exception before the increment leaves the count unchanged.
     */
    public void shareImageToWhatsApp(Bitmap bitmap) {
        try{
            ShareHelper.shareImage(context,bitmap,ShareHelper.WHATSAPP);
            if(shareCount % 2 ==0){
                ApplicationLoader.showInterstitial((Activity) context);
            }
            shareCount++;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same as shareImageToWhatsApp but through the general share target, counting toward the same
     * interstitial counter.
     */
    public void shareImage(Bitmap bitmap) {
        try{

            ShareHelper.shareImage(context,bitmap,ShareHelper.SHARE);
            if(shareCount % 2 ==0){
                ApplicationLoader.showInterstitial((Activity) context);
            }
            shareCount++;
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Saves through ShareHelper's SAVE target only when write storage permission is granted;
     * without it nothing is saved and shareCount stays the same.
     */
    private void saveImageIfPermitted(Bitmap bitmap) {
        // Clears the loading flag even when permission is missing and nothing is saved.
        loading = false;
        if(StoragePermissionHelper.checkWriteStoragePermission(context)){
            ShareHelper.shareImage(context,bitmap,ShareHelper.SAVE);
            if(shareCount % 2 ==0){
                ApplicationLoader.showInterstitial((Activity) context);
            }
            shareCount++;
        }
    }

    /**
     * Returns 2 for a native ad, 1 for an image message (type 1) and 0 for any other message type;
     * onCreateViewHolder and onBindViewHolder branch on these codes.
     */
    @Override
    public int getItemViewType(int position) {
        // Checked first because the CategoryMessage cast below would fail on an ad.
        if(items.get(position) instanceof UnifiedNativeAd)
            return 2;
        if (((CategoryMessage)items.get(position)).getType() == 1)
            return 1;
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // Any code other than 1 or 2 gets the text layout, as code 0 does.
        switch (viewType){
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.live_image_layout, parent, false);
                viewHolder = new ImageViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.ad_unified, parent, false);
                viewHolder = new AdViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.live_message_layout, parent, false);
                viewHolder = new MessageViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Any exception while binding is logged and the rest of the bind, including the paging
        // checks, is skipped.
        try {
            // Ad rows skip the message binding and are filled by AdBinder in the else
            // branch.
            if(getItemViewType(position) != 2) {
                CategoryMessage getModel = (CategoryMessage) items.get(position);
                if (getModel.getType() == 1) {
                    String content = getModel.getUrl();
                    Log.e("e", "Content " + content);
                    final ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                    // The placeholder is set on every bind; when the URL is null no load is
                    // started.
                    imageViewHolder.image.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));

                    if (content != null) imageViewHolder.image.loadImage(content, "ImageSpec_Small");

                    // Shows the category as a hashtag, or empty text when the id is not among the
                    // loaded categories.
                    imageViewHolder.categoryButton.setText(TopicCategoryFragment.hashtagOf(getModel.getCategory()));
                    imageViewHolder.categoryButton.setVisibility(View.VISIBLE);
                    imageViewHolder.categoryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCategory(getModel.getCategory());
                        }
                    });
                    imageViewHolder.saveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {

                                // The bitmap is read when tapped, not at bind time, so it is
                                // whatever has loaded by then.
                                saveImageIfPermitted(imageViewHolder.image.getBitmap());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    imageViewHolder.whatsAppButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareImageToWhatsApp(imageViewHolder.image.getBitmap());
                        }
                    });

                    imageViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareImage(imageViewHolder.image.getBitmap());
                        }
                    });
                } else {


                    // A null message stays null, so the null check below skips the texts.
                    String content = getModel.getMessage() == null ? null : getModel.getMessage().trim();
                    Log.e("e", "Content " + content);
                    final MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
                    if (content != null) {
                        messageViewHolder.messageText.setText(content);
                        messageViewHolder.titleText.setText(content);
                        // Rows alternate colors by position parity, back_1 for even and back_2 for
                        // odd, only on Lollipop or later; ads count toward the position.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (position % 2 == 0) {
                                messageViewHolder.messageText.setBackgroundResource(R.color.back_1);
                            } else {
                                messageViewHolder.messageText.setBackgroundResource(R.color.back_2);
                            }
                        }
                    }
                    messageViewHolder.categoryButton.setVisibility(View.VISIBLE);
                    messageViewHolder.categoryButton.setText(TopicCategoryFragment.hashtagOf(getModel.getCategory()));
                    messageViewHolder.categoryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCategory(getModel.getCategory());
                        }
                    });
                    // Posted so the line count is read after the title has been laid out; before
                    // layout a TextView reports zero lines.
                    messageViewHolder.titleText.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                int lineCount = messageViewHolder.titleText.getLineCount();
                                // A three-line message starts collapsed with only the title and
                                // edit button visible; a message of two lines or fewer shows the
                                // full text with edit, copy and WhatsApp buttons.
                                if (lineCount > 2) {
                                    // This expand listener is replaced by the edit listener set
                                    // further down, so once the bind finishes the button opens
                                    // Text_To_Photo_Activity instead of expanding.
                                    messageViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            messageViewHolder.titleText.setVisibility(View.GONE);
                                            messageViewHolder.messageText.setVisibility(View.VISIBLE);
                                            messageViewHolder.editButton.setVisibility(View.GONE);
                                            messageViewHolder.copyButton.setVisibility(View.VISIBLE);
                                            messageViewHolder.whatsAppButton.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    messageViewHolder.editButton.setVisibility(View.VISIBLE);
                                    // A recycled row may still be expanded from a short message.
                                    messageViewHolder.titleText.setVisibility(View.VISIBLE);
                                    messageViewHolder.messageText.setVisibility(View.GONE);
                                    messageViewHolder.copyButton.setVisibility(View.GONE);
                                    messageViewHolder.whatsAppButton.setVisibility(View.GONE);
                                } else {
                                    messageViewHolder.titleText.setVisibility(View.GONE);
                                    messageViewHolder.messageText.setVisibility(View.VISIBLE);
                                    messageViewHolder.editButton.setVisibility(View.VISIBLE);
                                    messageViewHolder.copyButton.setVisibility(View.VISIBLE);
                                    messageViewHolder.whatsAppButton.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // The three share buttons pass the trimmed content captured at bind time,
                    // which is null for a message without text.
                    messageViewHolder.copyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareHelper.share(context, content, ShareHelper.COPY);
                        }
                    });
                    messageViewHolder.whatsAppButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareHelper.share(context, content, ShareHelper.WHATSAPP);
                        }
                    });
                    messageViewHolder.shareButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareHelper.share(context, content, ShareHelper.SHARE);
                        }
                    });
                    messageViewHolder.editButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TextToPhotoLauncher.launch(content, context);
                        }
                    });
                }
            }
            else{
                // Ad rows hand the native ad to AdBinder to fill the holder's ad view.
                AdBinder.bind((UnifiedNativeAd)items.get(position),((AdViewHolder)holder).getAdView());
            }

            // Fires when the row five from the end is bound: with 20 entries, binding position 15
            // calls onNearEnd. Lists of fewer than five entries never match.
            if(this.items.size() - 5 == position) {
                int index = this.items.size() - 1;
                // An ad may sit last; step back to the last message.
                if (items.get(index) instanceof UnifiedNativeAd)
                    index--;
                // Only one trailing ad is skipped, so the entry before it must be a message.
                CategoryMessage lastMessage = (CategoryMessage)items.get(index);
                if(this.pagingListener != null) {
                    this.pagingListener.onNearEnd(lastMessage.getId());
                }
            }

            // Fires for the last row of any list, a one-entry list included, passing the same last
            // message id as onNearEnd.
            if(this.items.size() - 1 == position) {
                int index = this.items.size() - 1;
                if (items.get(index) instanceof UnifiedNativeAd)
                    index--;
                CategoryMessage lastMessage = (CategoryMessage)items.get(index);
                if(this.pagingListener != null) {
                    this.pagingListener.onLastItemShown(lastMessage.getId());
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setPagingListener(final PagingListener pagingListener) {
        this.pagingListener = pagingListener;
    }

    /**
     * Both callbacks get the id of the last message in the list, with a trailing ad skipped, so
     * the listener can request messages after that id.
     */
    public interface PagingListener {
        void onNearEnd(long lastId);
        void onLastItemShown(long lastId);
    }
}
