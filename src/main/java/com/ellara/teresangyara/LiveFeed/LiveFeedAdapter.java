/*
 * Binds a list of LiveMessage objects to RecyclerView rows built from one layout, whatever the
 * item type. Each bind sets the row text and fresh button listeners tied to that item, so a
 * recycled row always acts on its current message. Tapping the row itself opens
 * FullMessageLiveActivity with the item's text, id and type, and every sixth bound position is
 * reported to an optional PositionListener.
 */
package com.ellara.teresangyara.LiveFeed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellara.statussms.R;

import java.util.ArrayList;

public class LiveFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


  Context context;
  /**
   * Starts at 1 and is read and incremented by LiveShareClickListener, so the first share shows no
   * interstitial and the second does.
   */
  int clickCount = 1;

  private PositionListener positionListener;
  public interface PositionListener {
    void onPositionReached(long pos);
  }


public class LiveViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
  TextView messageText,divider;
  Button copyButton,whatsAppButton,shareButton,editButton;


  public LiveViewHolder(View view){
    super(view);

    messageText = (TextView) view.findViewById(R.id.messageTextView);
    divider = (TextView) view.findViewById(R.id.horizontal_line);
    copyButton = (Button) view.findViewById(R.id.txtCopyButton);
    whatsAppButton = (Button) view.findViewById(R.id.txtWhatsAppButton);
    shareButton = (Button) view.findViewById(R.id.txtShareButton);
    editButton = (Button) view.findViewById(R.id.txtEditButton);

    view.setOnClickListener(this);
  }

    @Override
  public void onClick(View view) {
      // The position is looked up from the tapped row view in the RecyclerView passed to the
      // constructor.
      int position = recyclerView.getChildAdapterPosition(view);
      // A row with no position, while the list changes, ignores the tap.
      if (position == RecyclerView.NO_POSITION) return;
      LiveMessage message = (LiveMessage) items.get(position);
      try {
          // A failure to start the activity is logged rather than thrown.
          Intent intent = new Intent(context, FullMessageLiveActivity.class);
          intent.putExtra("msg", message.getText());
          intent.putExtra("id", message.getId());
          intent.putExtra("type", message.getType());
          context.startActivity(intent);
      } catch (Exception e){
              e.printStackTrace();}

      }
}
  /**
   * Held by reference, so the caller's list and this adapter share contents; after changing it,
   * the caller must notify the adapter.
   */
  private ArrayList<Object> items;
  private RecyclerView recyclerView;
  private int adCounter = 1;


  private boolean adsEnabled;

  public LiveFeedAdapter(ArrayList<Object> myDataSet, Context context, RecyclerView recyclerView, boolean adsEnabled){
      this.items = myDataSet;
      this.context = context;
      this.recyclerView = recyclerView;
      this.adsEnabled = adsEnabled;
  }
  @Override
  public int getItemCount(){
  return items.size();}

  public void setPositionListener(PositionListener positionListener) {
    this.positionListener = positionListener;
  }

  @Override
  public int getItemViewType(int position){
      // Type 0 maps to 0 and any other type to 1; an item that is not a LiveMessage throws, which
      // is logged, and the method returns 1.
      try {
              int msgType = ((LiveMessage) items.get(position)).getType();
              if (msgType == 0) {
                  return 0;
              } else {
                  return 1;
              }
      }catch (Exception e){
          e.printStackTrace();
      }
      return 1;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // viewType is ignored; every row uses the same layout and holder.
    View v = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.new_live_sms_layout, viewGroup, false);
    return new LiveViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      try {
          // getItemViewType returns only 0 or 1, so this branch runs for every position.
          if (getItemViewType(position) != 2) {
              LiveMessage item = (LiveMessage) items.get(position);
              String message = item.getText();
              LiveViewHolder myHolder = (LiveViewHolder) holder;
              // A null text clears the previous text of a recycled view.
              if(message != null){
                  myHolder.messageText.setText(message);
              } else {
                  myHolder.messageText.setText("");
              }

              myHolder.messageText.post(new LineCountRunnable(this, myHolder));
              myHolder.copyButton.setOnClickListener(new LiveCopyClickListener(this, item));

              myHolder.whatsAppButton.setOnClickListener(new WhatsAppClickListener(this, item));

              myHolder.shareButton.setOnClickListener(new LiveShareClickListener(this, item));

              myHolder.editButton.setOnClickListener(new LiveEditClickListener(this, item));
          }
          // Tells the listener about every sixth position that gets bound.
          if (positionListener != null && position != 0 && position%6==0){
            // Rebinding the same position, for example scrolling back to 12, reports it again.
            positionListener.onPositionReached(position);
          }

      } catch (Exception e){
          e.printStackTrace();
      }
  }
}
