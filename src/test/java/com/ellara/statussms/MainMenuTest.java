/*
 * Checks the toolbar menu and the exit dialog of MainActivity. The menu items open the about
 * screen, two store pages by ACTION_VIEW, and a share chooser whose text ends with the rating
 * link. Back opens "Exit App?": the neutral button opens the rating page, negative keeps the
 * activity, and positive moves the task back and kills the process. EndingProcess replaces
 * Process.killProcess, recording the pid and throwing so the test JVM keeps running. launch idles
 * the main looper so work posted at start-up is done before the menu is read.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.Menu;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.ellara.teresangyara.Activities.AboutUs;
import com.ellara.teresangyara.Activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainMenuTest.EndingProcess.class)
public class MainMenuTest {
    private static final String RATE = "https://play.google.com/store/apps/details?id=com.brightleafapps.statussms";

    /** As on a device, killProcess(myPid()) does not return: it ends the caller here (so System.exit after it is not reached). */
    @Implements(Process.class)
    public static class EndingProcess extends ShadowProcess {
        /**
         * Holds the pid from the last killProcess call, compared with myPid afterwards.
         */
        static int killed;

        @Implementation
        protected static void killProcess(int pid) {
            killed = pid;
            throw new IllegalStateException("process ended");
        }
    }

    private MainActivity launch() {
        // Looks up the launch intent by package name, so the activity started is the one the
        // manifest marks as launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ellara.statussms");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent viewed(MainActivity activity) {
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view;
    }

    @Test
    public void menuOpensAboutUsStoreLinksAndShare() {
        MainActivity activity = launch();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // Expects exactly four items: about, rate, other apps and share.
        assertEquals(4, menu.size());

        menu.performIdentifierAction(R.id.action_aboutus, 0);
        Intent about = shadowOf(activity).getNextStartedActivity();
        // The about intent is built into the activity to check that it shows the about text.
        AboutUs aboutUs = Robolectric.buildActivity(AboutUs.class, about).setup().get();
        assertTrue(Screen.texts(aboutUs.getWindow().getDecorView()).contains(aboutUs.getString(R.string.activities_about_text)));

        menu.performIdentifierAction(R.id.action_rateus, 0);
        assertEquals(RATE, viewed(activity).getDataString());
        menu.performIdentifierAction(R.id.action_otherapp, 0);
        assertEquals("https://play.google.com/store/search?q=brightleafapps&c=apps&hl=en", viewed(activity).getDataString());

        menu.performIdentifierAction(R.id.action_shareAppLink, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(RATE));
    }

    private static AlertDialog exitDialog(MainActivity activity) {
        activity.onBackPressed();
        // The latest dialog in the shadow is the one the back press just opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(Screen.texts(dialog.getWindow().getDecorView()).contains("Exit App?"));
        return dialog;
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling runs the work the click posted, including the dismiss, before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backAsksToExitWithYesRateAndNo() {
        MainActivity activity = launch();
        // Neutral goes first because it leaves the app running and the dialog can be opened again.
        press(exitDialog(activity), DialogInterface.BUTTON_NEUTRAL);
        assertEquals(RATE, viewed(activity).getDataString());

        press(exitDialog(activity), DialogInterface.BUTTON_NEGATIVE);
        // Negative only closes the dialog: the activity is neither finishing nor moved to the
        // back.
        assertFalse(activity.isFinishing() || shadowOf(activity).isTaskMovedToBack());

        // Positive goes last because it ends in killProcess.
        press(exitDialog(activity), DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertEquals(Process.myPid(), EndingProcess.killed);
    }
}
