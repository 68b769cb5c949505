/*
 * Opens Text_To_Photo_Activity with a message and a count, then exercises the card's colour
 * pickers, the text-size seek bar and the save and share buttons. pick presses a picker button and
 * touches the dialog's wheel at one point. A second touch at (200, 200) confirms the choice and
 * closes the dialog. The save and share checks rely on the ImageActionsTest.Scanner shadow, which
 * records the scanned file's path in a static field. sent unwraps the chooser intent that each
 * share button starts.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ellara.teresangyara.Activities.ApplicationLoader;
import com.ellara.teresangyara.TextToPhotoMaker.Text_To_Photo_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageActionsTest.Scanner.class)
public class TextToPhotoTest {
    /**
     * The card must display this text unchanged.
     */
    private static final String MSG = "दिल की बात";

    private Text_To_Photo_Activity open() {
        // ApplicationLoader.instance serves as the context for the intent; the extras "msg" and
        // "count" are what the activity reads.
        Intent intent = new Intent(ApplicationLoader.instance, Text_To_Photo_Activity.class).putExtra("msg", MSG).putExtra("count", 1);
        return Robolectric.buildActivity(Text_To_Photo_Activity.class, intent).setup().get();
    }

    private static void touch(View view, int action, float x, float y) {
        // Both event times are zero, and the metaState is zero.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Opens the picker with the button, drags on the wheel at (x, y), then taps the centre to confirm. */
    private static void pick(View button, float x, float y) {
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The wheel is taken to be the first child of the dialog's content frame.
        View wheel = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        touch(wheel, MotionEvent.ACTION_DOWN, x, y);
        touch(wheel, MotionEvent.ACTION_UP, x, y);
        // A tap away from the centre only chooses a colour and leaves the dialog open. The tap at
        // (200, 200) is the one that closes it.
        assertTrue(dialog.isShowing());
        touch(wheel, MotionEvent.ACTION_DOWN, 200, 200);
        touch(wheel, MotionEvent.ACTION_UP, 200, 200);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cardShowsMessageAndColourButtonsRecolourIt() {
        Text_To_Photo_Activity activity = open();
        TextView message = activity.findViewById(R.id.msgTextView);
        assertEquals(MSG, message.getText().toString());
        // The tag line is fixed text, independent of the message.
        assertEquals("@ Status SMS", ((TextView) activity.findViewById(R.id.tagNameTextView)).getText().toString());

        // Straight below the centre is a quarter round the wheel: 3/4 from magenta to blue.
        pick(activity.findViewById(R.id.colorPickerBackButton), 200, 384);
        CardView card = activity.findViewById(R.id.backRelView);
        // 0xFF4000FF is opaque, with red 0x40, green 0 and blue 0xFF, for the point 184 below the
        // centre.
        assertEquals(0xFF4000FF, card.getCardBackgroundColor().getDefaultColor());
        // Straight right of the centre is the wheel's start: red.
        pick(activity.findViewById(R.id.colorPickerTextButton), 384, 200);
        assertEquals(0xFFFF0000, message.getCurrentTextColor());
        // Picking the text colour leaves the card background as the first pick set it.
        assertEquals(0xFF4000FF, card.getCardBackgroundColor().getDefaultColor());
    }

    @Test
    public void sizeButtonShowsSeekBarThatSetsTextSize() {
        Text_To_Photo_Activity activity = open();
        SeekBar bar = activity.findViewById(R.id.seekBar);
        assertEquals(View.GONE, bar.getVisibility());
        activity.findViewById(R.id.textSizeChangedButton).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Idling lays out the now visible bar, so its width is real before it is touched at the
        // right edge.
        shadowOf(Looper.getMainLooper()).idle();

        // Touching at x equal to the bar's width puts the thumb at the end of the track, which the
        // assertion expects to be 30.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth(), bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth(), bar.getHeight() / 2f);
        assertEquals(30, bar.getProgress());
        // The expected size is 30 sp converted to pixels with the activity's display metrics,
        // checked to within 0.01.
        float sp30 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, activity.getResources().getDisplayMetrics());
        assertEquals(sp30, ((TextView) activity.findViewById(R.id.msgTextView)).getTextSize(), 0.01f);
        // The bar hides itself again once a size is chosen.
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void saveShareAndWhatsAppHandTheCardAsJpeg() {
        Text_To_Photo_Activity activity = open();
        // The path is static and survives across tests, so it is cleared to make sure this save is
        // the one that sets it; if no scan happens, new File(null) throws.
        ImageActionsTest.Scanner.path = null;
        activity.findViewById(R.id.imageSaveButton).performClick();
        File jpeg = new File(ImageActionsTest.Scanner.path);
        assertTrue(jpeg.getName().endsWith(".jpg") && jpeg.length() > 0);
        assertEquals("Photo saved", ShadowToast.getTextOfLatestToast());
        // Saving only writes and scans the JPEG; it starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.imageShareButton).performClick();
        Intent share = sent(activity);
        assertEquals("image/jpeg", share.getType());
        // The share stream must equal ImageActionsTest.SCANNED.
        assertEquals(ImageActionsTest.SCANNED, share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The plain share names no package, so the chooser can offer any app; the next button's
        // intent names one.
        assertNull(share.getPackage());

        activity.findViewById(R.id.imageWhatsAppButton).performClick();
        assertEquals("com.whatsapp", sent(activity).getPackage());
    }

    private static Intent sent(Text_To_Photo_Activity activity) {
        // getNextStartedActivity removes what it returns, so each call reads the chooser from the
        // most recent click.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }
}
