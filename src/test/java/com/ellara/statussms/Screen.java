package com.ellara.statussms;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: lets the main looper run while Volley answers arrive, and reads what a screen shows. */
public final class Screen {
    private Screen() {}

    /** Idles the main looper until the condition holds or the seconds pass; returns the condition. */
    public static boolean waitFor(BooleanSupplier condition, int seconds) {
        // 1000L keeps the product a long, so large second counts do not overflow int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // do-while: the looper idles and the condition is checked at least once, even for zero
        // seconds.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            // The sleep lets Volley's background threads deliver. An interrupt ends the wait with
            // false.
            try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
        } while (System.currentTimeMillis() < end);
        // One last check after the deadline, so an answer in the final sleep still counts.
        return condition.getAsBoolean();
    }

    /** The non-empty texts of the shown TextViews (and Buttons) under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, false);
        return out;
    }

    /** As texts, but only those inside the window, not on pages beside it. */
    public static List<String> textsOnScreen(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, true);
        return out;
    }

    private static void collect(View view, List<String> out, boolean onScreen) {
        // Views not shown skip their whole subtree. getGlobalVisibleRect is false when no part
        // lies in the window.
        if (!view.isShown() || (onScreen && !view.getGlobalVisibleRect(new Rect()))) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Trimmed. Whitespace-only texts are left out.
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out, onScreen);
    }
}
