/*
 * Shows one category's messages, read from a bundled asset text file, as swipeable pages, and lets
 * the user copy or share the current page. onCreate picks the asset and title from the CATEGORY_ID
 * extra, splits the file into messages, shuffles them and hands them to the pager. Every button
 * handler then reads messages at the pager's current index, so the list and the pager must stay in
 * step. A click counter shared by copy, share and WhatsApp shows an interstitial on every second
 * action, and leaving the screen by Back or the toolbar also shows one.
 */
package com.ellara.teresangyara.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapter.MessageAdapter;
import app.data.Message;

import com.ellara.statussms.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetailActivity extends AppCompatActivity {

    ViewPager pager;
    MessageAdapter adapter;
    List<Message> messages;
    /**
     * Incremented by DetailPageChangeListener on each page selection; every fifth selection
     * triggers an interstitial there.
     */
    int pageCount = 0;
    private int categoryId;

    /**
     * Starts at 1 so the first copy, share or WhatsApp action shows no ad and the second does: 1
     * is odd, 2 is even.
     */
    private int clickCount = 1;
    /**
     * Category title that DetailPageChangeListener uses as the prefix of the toolbar text, e.g.
     * "title - 3/40".
     */
    String title = "";

    /**
     * Reads the whole asset into memory, splits it into trimmed non-empty messages and returns
     * them; on an IOException it prints the trace and returns an empty list, since messages are
     * only added after the full read succeeds.
     */
    private List<Message> loadMessages(String filePath) {
        String separator = ":::";
        List<Message> messages = new ArrayList<Message>();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            InputStream fis = getAssets().open(filePath);

            int b;
            // Copies one byte at a time; the bytes are decoded only once at the end, so multi-byte
            // characters are never split across reads.
            while ((b = fis.read()) != -1) {
                out.write(b);
            }

            fis.close();

            // entries are separated by ":::" or, in older files, by ";;;"
            if(out.toString().contains(":::")){
                separator = ":::";
            }else{
                separator = ";;;";
            }

            // Neither separator contains regex metacharacters, so split matches them literally;
            // for "a::: :::b" the middle piece trims to empty, and only a and b are kept.
            String[] messagearray = out.toString().split(separator);
            for (int i = 0; i < messagearray.length; i++) {
                Message m = new Message();
                m.setText(messagearray[i].trim());

                if (m.getText().length() > 0) {
                    messages.add(m);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return messages;
    }

    public void backButtonClicked(View v) {

        int index = pager.getCurrentItem();
        // On the first page the tap does nothing.
        if (index > 0) {
            pager.setCurrentItem(index - 1);
        }

    }

    public void copyButtonClicked(View v) {
        try {
            int index = pager.getCurrentItem();
            // Reads the message at the pager's current position; any failure here, such as an
            // empty list, is caught below and only printed.
            Message m = messages.get(index);
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The shared ApplicationLoader.shareText suffix is appended to the copied text, as it
            // is in the share and WhatsApp handlers.
            ClipData clip = ClipData.newPlainText("SMS-Status", m.getText() + ApplicationLoader.shareText);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(DetailActivity.this, "Message copied", Toast.LENGTH_LONG).show();
            // clickCount is shared with share and WhatsApp, so a copy followed by a share shows
            // the ad on the share.
            if (clickCount % 2 == 0) {
                ApplicationLoader.showInterstitial(DetailActivity.this);
            }
            clickCount += 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void nextButtonClicked(View v) {
        int index = pager.getCurrentItem();
        if (index < this.messages.size()) {
            pager.setCurrentItem(index + 1);
        }
    }

    @Override
    public void onBackPressed() {
        ApplicationLoader.showInterstitial(DetailActivity.this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            // CATEGORY_ID selects the asset below; it reads as 0 when absent, which loads the
            // first category.
            categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
            title = getIntent().getStringExtra("TITLE");
            getIntent().getIntExtra("TABINDEX", 1);

            // The TITLE extra is shown only briefly: title is reset to the app name right after
            // and replaced again per category, so the default branch keeps the app name.
            if (title != null) {
                getSupportActionBar().setTitle(title);
            } else {
                getSupportActionBar().setTitle(getString(R.string.app_name));
            }
            title = getString(R.string.app_name);

            pager = (ViewPager) findViewById(R.id.pager);

            // Each id maps to one asset file and a toolbar title; ids outside 0 to 17 load the
            // same file as 16 but keep the app name as title.
            switch (categoryId) {
                case 0:
                    messages = loadMessages("Ishq_s.txt");
                    title = "इश्क शायरी";
                    break;
                case 1:
                    messages = loadMessages("prem.txt");
                    title = "लव मेसेज";
                    break;
                case 2:
                    messages = loadMessages("Dard_s.txt");
                    title = "दर्द शायरी";
                    break;
                case 3:
                    messages = loadMessages("Laugh_s.txt");
                    title = " हाश्य शायरी";
                    break;
                case 4:
                    messages = loadMessages("love_s.txt");
                    title = "प्रेम शायरी";
                    break;
                case 5:
                    messages = loadMessages("jokes.txt");
                    title = "जोक्स मेसेज";
                    break;
                case 6:
                    messages = loadMessages("attitude_status.txt");
                    title = " ऐटिटूड स्टेटस ";
                    break;
                case 7:
                    messages = loadMessages("dosti_shayari.txt");
                    title = "दोस्ती शायरी";
                    break;
                case 8:
                    messages = loadMessages("friendship.txt");
                    title = " फ्रैंडशिप मेसेज ";
                    break;
                case 9:
                    messages = loadMessages("bevafa.txt");
                    title = "बेवफा मेसेज";
                    break;
                case 10:
                    messages = loadMessages("whatsapp_status.txt");
                    title = "व्हाटआप स्टेटस";
                    break;
                case 11:
                    messages = loadMessages("inspiration.txt");
                    title = "प्रेरणा मेसेज";
                    break;
                case 12:
                    messages = loadMessages("best_status.txt");
                    title = "बेस्ट स्टेटस";
                    break;
                case 13:
                    messages = loadMessages("bewafa_status.txt");
                    title = "बेवफा स्टेटस";
                    break;
                case 14:
                    messages = loadMessages("friendship_status.txt");
                    title = "फ्रेंडशिप स्टेटस";
                    break;
                case 15:
                    messages = loadMessages("santa_pappu_jokes.txt");
                    title = "सांता-बनता जोक्स";
                    break;
                case 16:
                    messages = loadMessages("17.txt");
                    title = "फनी मेसेज";
                    break;
                case 17:
                    messages = loadMessages("anniversary.txt");
                    title = " सालगिरह मेसेज";
                    break;
                default:
                    messages = loadMessages("17.txt");
                    break;
            }
            getSupportActionBar().setTitle(title);
            Log.e("C", "Message Count= " + messages.size());
            // Shuffled before the adapter is built, so each opening of a category shows its
            // messages in a new order.
            Collections.shuffle(messages);

            adapter = new MessageAdapter(this, messages);
            pager.setAdapter(adapter);

            // The listener reads pageCount, title and messages from this activity, so those must
            // be set before any page change.
            pager.addOnPageChangeListener(new DetailPageChangeListener(this));

        } catch (Exception e) {
            // Any failure during setup, such as a missing toolbar, is only printed, leaving the
            // screen partly initialised.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no overflow items are added;
        // onOptionsItemSelected still receives the toolbar's up button.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including the up arrow, shows an interstitial and closes the screen; the
        // item id is not checked.
        item.getItemId();
        ApplicationLoader.showInterstitial(DetailActivity.this);
        finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with markResumed below, so ApplicationLoader is told each time this screen leaves
        // and re-enters the foreground.
        ApplicationLoader.markPaused();
    }

    @Override
    public void onResume() {
        super.onResume();
        ApplicationLoader.markResumed();
    }

    public void shareButtonClicked(View v) {
        try {
            int index = pager.getCurrentItem();
            Message m = messages.get(index);
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            String sharestring = m.getText() + ApplicationLoader.shareText;
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "SMS-Status");
            intent.putExtra(android.content.Intent.EXTRA_TEXT, sharestring);
            startActivity(Intent.createChooser(intent, "Share via"));

            if (clickCount % 2 == 0) {
                ApplicationLoader.showInterstitial(DetailActivity.this);
            }
            clickCount += 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void whatsappButtonClicked(View v) {
        try {
            int index = pager.getCurrentItem();
            Message m = messages.get(index);
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String sharestring = m.getText() + ApplicationLoader.shareText;
            sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharestring);

            boolean installed = false;
            // Lists the activities that accept this text/plain send; the first whose package name
            // starts with com.whatsapp becomes the explicit target.
            List<ResolveInfo> resInfo = getApplicationContext().getPackageManager().queryIntentActivities(sendIntent, 0);
            if (!resInfo.isEmpty()) {
                for (ResolveInfo info : resInfo) {
                    if (info.activityInfo.packageName.startsWith("com.whatsapp")) {
                        ComponentName comp = new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name);
                        sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // NEW_TASK with NO_HISTORY starts the target in its own task and keeps it
                        // off the back stack once the user leaves it.
                        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
                        sendIntent.setComponent(comp);
                        installed = true;
                        break;
                    }
                }
            }
            if (installed) {
                startActivity(sendIntent);
            } else {
                Toast.makeText(DetailActivity.this, "Whats App not installed", Toast.LENGTH_SHORT).show();
            }
            // The counter advances even when WhatsApp is missing, so a failed attempt still counts
            // toward the next ad.
            if (clickCount % 2 == 0) {
                ApplicationLoader.showInterstitial(DetailActivity.this);
            }
            clickCount += 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
