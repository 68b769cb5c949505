/*
 * Shows one feed message full screen with copy, WhatsApp and share buttons. The text comes from
 * the launching intent's "msg" extra, or from LiveFeedDatabase by the "id" and "type" extras when
 * that extra is missing, and it fills both the title and body views. The button listeners read the
 * body view when tapped, and pause and resume are reported to ApplicationLoader.
 */
package com.ellara.teresangyara.LiveFeed;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;

public class FullMessageLiveActivity extends AppCompatActivity {

  TextView messageText;
  RelativeLayout container;
  String message;
  Button copyButton, whatsAppButton, shareButton;
  private TextView titleText;


  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_full_live_message);

    // Any failure here, such as a missing view, is logged and skips the remaining steps, which
    // leaves later buttons without listeners.
    try {

      messageText = (TextView) findViewById(R.id.messageTextView);

      titleText = (TextView) findViewById(R.id.titleTextView);


      copyButton = (Button) findViewById(R.id.msgCopyButton);
      whatsAppButton = (Button) findViewById(R.id.msgWhatsAppButton);
      shareButton = (Button) findViewById(R.id.msgShareButton);
      container = (RelativeLayout) findViewById(R.id.middleContainer);

      // The defaults of 0 and 1 only matter for the database fallback.
      long id = getIntent().getLongExtra("id", 0);
      int type = getIntent().getIntExtra("type", 1);
      message = getIntent().getStringExtra("msg");

      // LiveFeedAdapter sets no "pos", so for its rows it stays 0 and the first background is chosen.
      int pos = getIntent().getIntExtra("pos", 0);

      if (message == null) {
        message = LiveFeedDatabase.getMessage(id, type);
      }

      // When both sources give null, the views keep their layout text, but the buttons are still
      // wired below.
      if (message != null) {
        messageText.setText(message);
        titleText.setText(message);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          // Even positions use back_1 and odd ones use back_2; below API 21 the layout's own
          // background stays.
          if (pos % 2 == 0) {
            container.setBackgroundResource(R.color.back_1);
          } else {
            container.setBackgroundResource(R.color.back_2);
          }
        }
      }

      copyButton.setOnClickListener(new FullCopyClickListener(this));

      whatsAppButton.setOnClickListener(new FullWhatsAppClickListener(this));

      shareButton.setOnClickListener(new FullShareClickListener(this));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }


  @Override
  public void onPause() {
    super.onPause();
    ApplicationLoader.markPaused();

  }

  @Override
  public void onResume() {
    super.onResume();
    ApplicationLoader.markResumed();
  }
}
