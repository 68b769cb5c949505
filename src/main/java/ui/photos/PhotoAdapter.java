package ui.photos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;
import com.ellara.teresangyara.Support.StoragePermissionHelper;
import com.ellara.teresangyara.zoom.ZoomActivity;
import com.status.app.media.Image;
import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.ArrayList;

/**
 * The items list is shared with PhotosFragment, which appends to it and inserts
 * com.google.android.gms.ads.formats.UnifiedNativeAd items at indices 6, 12, 18 and so on. insertItem does not
 * notify, so callers must call a notify method after changing the list.
 */
public class PhotoAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
    boolean saving;
    Context context;
    private ArrayList<Object> items;
    private RequestCallback requestListener;
    private boolean usePlaceholder;
    private int zoomCount;
    /**
     * This counter is shared by the save, share and WhatsApp actions. Since it starts at 1, the
     * interstitial runs on the 2nd, 4th, 6th and later actions.
     */
    int saveCount = 1;
    public boolean ready = false;
    public boolean pending = false;
    private int page = 1;


    /**
     * The list is kept by reference, so the caller's list and this adapter always hold the same
     * items.
     */
    public PhotoAdapter(Context context, ArrayList<Object> items, boolean usePlaceholder) {
        this.context = context;
        this.items = items;
        this.usePlaceholder = usePlaceholder;
    }

    boolean saveImage(Bitmap bitmap) {
        saving = false;
        // Without write permission nothing is saved, saveCount does not advance and false is
        // returned.
        if (StoragePermissionHelper.checkWriteStoragePermission(context)) {
            ShareHelper.shareImage(this.context, bitmap, ShareHelper.SAVE);
            if (saveCount % 2 == 0)
                ApplicationLoader.instance.showInterstitial ( (Activity)
                        context);
            saveCount++;
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Position 1 means append at the end, not insert at index 1. Any other position inserts there
     * and shifts later items. Only an append clears pending, so an ad insert does not let the
     * page that is on its way be requested again.
     */
    public void insertItem(int position, Object image) {
        if (position == 1) {
            items.add(image);
            pending = false;
        } else
            items.add(position, image);

    }


    /**
     * With no listener set the request is dropped. Exceptions thrown by the listener are logged
     * and swallowed.
     */
    void sendRequest(long requestId, boolean refresh) {
        try {
            Log.e("e", "new request id = " + requestId);
            if (requestListener != null) {
                requestListener.onNearEnd(requestId, refresh);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Unlike saveImage, there is no permission check here, and failures are only logged.
     */
    public void shareImage(Bitmap bitmap) {
        saving = false;
        try {
            ShareHelper.shareImage(this.context, bitmap, ShareHelper.SHARE);
            if (saveCount % 2 == 0)
                ApplicationLoader.instance.showInterstitial((Activity)context);
            saveCount++;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Sets listener that makes Request
     *
     * @param requestListener listener
     */
    public void setRequestListener(final RequestCallback requestListener) {
        this.requestListener = requestListener;
    }

    /**
     * Items of type com.google.android.gms.ads.formats.UnifiedNativeAd get view type 1. Everything else gets
     * type 0, and onBindViewHolder casts it to Image.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof com.google.android.gms.ads.formats.UnifiedNativeAd) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets an image row, matching getItemViewType.
        if (viewType != 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_image_row_layout,
                            parent,
                            false);

            return new ImageViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_unified,
                            parent,
                            false);

            return new app.ads.AdViewHolder(view);

        }

    }
    /**
     * This action sets saving to true, where save and share set it to false. It advances the same
     * saveCount as they do.
     */
    public void shareToWhatsApp(Bitmap bitmap) {
        saving = true;
        try {
            ShareHelper.shareImage(this.context, bitmap, ShareHelper.WHATSAPP);
            if (saveCount % 2 == 0)
                ApplicationLoader.instance.showInterstitial((Activity)context);
            saveCount++;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder == null) {
            return;
        }
        int type = getItemViewType(position);
        try {

            if (type != 1) {


                Image image = (Image) items.get(position);

                PhotoAdapter.ImageViewHolder imageViewHolder = (PhotoAdapter.ImageViewHolder) holder;
                if (image.getUrl() != null) {
                    if (usePlaceholder) {
                        imageViewHolder.imageView.setPlaceholder(context.getResources().getDrawable(R.drawable.default_photo));
                    }

                    imageViewHolder.imageView.setVisibility(View.VISIBLE);
                    imageViewHolder.imageView.loadImage(image.getUrl(), "ImageSpec");
                } else {
                    imageViewHolder.imageView.setVisibility(View.GONE);
                }

                // Listeners are attached again on each bind so they refer to this holder after it
                // is recycled.
                imageViewHolder.whatsAppButton.setOnClickListener(new WhatsAppClickListener(this,imageViewHolder));
                imageViewHolder.shareButton.setOnClickListener(new ShareClickListener(this,imageViewHolder));
                imageViewHolder.saveButton.setOnClickListener(new SaveClickListener(this,imageViewHolder));
            }
            else {
                com.google.android.gms.ads.formats.UnifiedNativeAd nativeAd =
                        (com.google.android.gms.ads.formats.UnifiedNativeAd) items.get(position);
                app.ads.AdBinder.bind(nativeAd, ((app.ads.AdViewHolder) holder).getAdView());

            }

            // Two rows before the end, the next page is requested from the last image's id, once
            // until a page is appended; when the last slot holds an ad, the id comes from the item
            // before it.
            if (position == items.size() - 3 && !pending) { //near the end

                pending = true;
                int index = items.size() - 1;

                if (items.get(index) instanceof com.google.android.gms.ads.formats.UnifiedNativeAd) { //last slot holds an ad
                    Image image = (Image) items.get(index - 1);
                    sendRequest(image.getId(), false);
                }
                else {
                    Image image = (Image) items.get(index);
                    sendRequest(image.getId(), false);
                }

            }
            // Reports the last image id, which makes the fragment store it and show the load-more
            // button. Ad slots are skipped the same way as above.
            if (position == items.size() - 1) { //update position id

                int index = items.size() -1;
                if (items.get(index) instanceof com.google.android.gms.ads.formats.UnifiedNativeAd)
                    index-- ;


                Image image = (Image) items.get(index);
                requestListener.onIdReceived(image.getId(), false);
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }


    public interface RequestCallback {
        void onIdReceived(long id, boolean newRequest);

        void onNearEnd(long id, boolean newRequest);

    }

    /**
     * This is an inner class, so zoomCount belongs to the adapter and is shared by every row.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        TargetImageView imageView;

        ImageButton whatsAppButton;
        ImageButton shareButton;
        ImageButton saveButton;

        /**
         * Create view holder for a photo row
         *
         * @param itemView The ViewGroup into which the new View will be added
         *                 after it is bound to an adapter position.
         */
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (TargetImageView) itemView.findViewById(R.id.pictureImageView);

            imageView.setOnClickListener(this);
            whatsAppButton = (ImageButton) itemView.findViewById(R.id.imageWhatsAppButton);
            shareButton = (ImageButton) itemView.findViewById(R.id.imageShareButton);
            saveButton = (ImageButton) itemView.findViewById(R.id.imageSaveButton);
        }



        @Override
        public void onClick(View view) {
            try {
                Activity context = (Activity) imageView.getContext();
                if (context != null) {
                    // The count grows with every tap on any row and is passed to ZoomActivity. A
                    // non-Activity context throws here, and the exception is caught below.
                    zoomCount++;
                    ZoomActivity.start(context, imageView.getUrl(), "ImageSpec", "ImageSpec", zoomCount);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

}
