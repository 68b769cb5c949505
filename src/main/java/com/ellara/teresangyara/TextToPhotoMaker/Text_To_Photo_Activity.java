/*
 * Editor screen that shows a message on a card, lets the user recolor the card or its text and
 * change the text size, and exports the card as an image. The message and the launch count come
 * from the starting intent. Toolbar buttons call small listener classes, which set state here and
 * call shareCard, showColorPicker or showTextSizeBar. Picker results arrive in onColorSelected,
 * and the useCardBackground flag sends them to the card or to the text. Leaving the screen
 * finishes it, after an interstitial when the count is even.
 */
package com.ellara.teresangyara.TextToPhotoMaker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.Support.ShareHelper;

public class Text_To_Photo_Activity extends AppCompatActivity implements ColorPickerDialog.ColorListener{

    CardView cardView;
    TextView messageView,tagNameView;
    SeekBar seekBar;
    View thumbView;
    /**
     * Set by the last color button pressed: true sends picks to the card background, false sends
     * them to the message text.
     */
    boolean useCardBackground = true;
    /**
     * count is the launch number read in onCreate and decides when to show an ad.
     */
    int textSize = 10,count;

    final void shareCard(int shareType){
        try {

            // The bitmap matches the card's laid-out size. Before layout that size is 0 and
            // createBitmap throws, which the catch below absorbs.
            Bitmap b = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            // Drawing the card onto the canvas captures its background, text and tag line as they
            // appear on screen.
            cardView.draw(c);

            // Type 1 maps to WHATSAPP, 2 to SHARE, and any other value, such as the 3 from the
            // save button, to SAVE.
            ShareHelper.shareImage(this, b,shareType == 1 ? ShareHelper.WHATSAPP : shareType == 2 ? ShareHelper.SHARE : ShareHelper.SAVE);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }


    final void showColorPicker(){
        try {

            // The fresh Paint's default color becomes the picker's starting preview.
            Paint paint = new Paint();

            // This activity is the dialog's listener, so every pick lands in onColorSelected.
            ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this,this,paint.getColor());
            colorPickerDialog.show();

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    final void showTextSizeBar(){
        try {

            seekBar.setVisibility(View.VISIBLE);

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onColorSelected(int color) {
        try {
            // Called for every hue dragged in the picker, so the card or the text recolors live,
            // and once more on the confirming tap.
            if (useCardBackground) {
                cardView.setCardBackgroundColor(color);
            } else {
                messageView.setTextColor(color);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Turns the inflated thumb layout into a drawable showing the given number. It sets the label,
     * measures the view at its natural size, lays it out at that size and draws it into a bitmap
     * of the same size. Returns null if any step throws, for example before thumbView has been
     * inflated.
     */
    public Drawable createThumbDrawable(int thumbText) {
        Drawable drawable;
        try {
            ((TextView) thumbView.findViewById(R.id.tvProgress)).setText(thumbText + "");
            thumbView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            Bitmap bitmap = Bitmap.createBitmap(thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            drawable = new BitmapDrawable(getResources(), bitmap);
            Canvas canvas = new Canvas(bitmap);

            // layout must come before draw, because a view that is measured but never laid out has
            // no bounds to draw into.
            thumbView.layout(0, 0, thumbView.getMeasuredWidth(), thumbView.getMeasuredHeight());

            thumbView.draw(canvas);

        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }

        return drawable;
    }

    @Override
    public void onBackPressed() {
        // The count is odd on the first launch and even on the second, so the interstitial shows
        // on every other exit.
        if(count % 2 == 0) {
            ApplicationLoader.instance.showInterstitial(this);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text__to__photo_);

        Toolbar toolbar= (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Photo Maker (Editor)");

        toolbar.setTitleTextColor(Color.WHITE);

        cardView = (CardView)findViewById(R.id.backRelView);

        messageView = (TextView)findViewById(R.id.msgTextView);

        tagNameView = (TextView)findViewById(R.id.tagNameTextView);

        tagNameView.setText("@ "+getResources().getString(R.string.app_name));

        String msg = getIntent().getStringExtra("msg");

        // Defaults to 1, so a start without the extra never shows the ad.
        count = getIntent().getIntExtra("count",1);

        // The buttons and the seek bar are set up only when a message arrived.
        if(msg != null){
            messageView.setText(msg);

            ImageButton shareBtn = (ImageButton)findViewById(R.id.imageShareButton);
            shareBtn.setOnClickListener(new ShareClickListener(this));

            ImageButton whatsAppBtn = (ImageButton)findViewById(R.id.imageWhatsAppButton);
            whatsAppBtn.setOnClickListener(new WhatsAppClickListener(this));

            ImageButton saveImageBtn = (ImageButton)findViewById(R.id.imageSaveButton);
            saveImageBtn.setOnClickListener(new SaveImageClickListener(this));

            ImageButton colorPickerBackBtn = (ImageButton)findViewById(R.id.colorPickerBackButton);
            colorPickerBackBtn.setOnClickListener(new BackgroundColorClickListener(this));

            ImageButton colorPickerTextBtn = (ImageButton)findViewById(R.id.colorPickerTextButton);
            colorPickerTextBtn.setOnClickListener(new TextColorClickListener(this));

            ImageButton textSizeChangeBtn = (ImageButton)findViewById(R.id.textSizeChangedButton);
            textSizeChangeBtn.setOnClickListener(new TextSizeClickListener(this));

            seekBar = (SeekBar) findViewById(R.id.seekBar);

            // The bar runs from 0 to 30 and starts in the middle, at 15.
            seekBar.setMax(30);

            seekBar.setProgress(seekBar.getMax() / 2);

            seekBar.setOnSeekBarChangeListener(new TextSizeSeekBarListener(this));

            // thumbView must be inflated before createThumbDrawable, which measures it and draws
            // it.
            this.thumbView = LayoutInflater.from(this).inflate(R.layout.layout_seekbar_thumb, null, false);
            this.createThumbDrawable(20);

            // Stays hidden until the text size button shows it.
            seekBar.setVisibility(View.GONE);



        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button leaves the same way as back: an ad on even counts, then finish.
        // Any item returns true.
        if(count % 2 == 0) {
            ApplicationLoader.instance.showInterstitial(this);
        }
        finish();
        return true;
    }

}
