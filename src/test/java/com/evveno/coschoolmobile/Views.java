package com.evveno.coschoolmobile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import static org.junit.Assert.fail;

/** Finds the views a user sees by their text and taps them, as the user would. */
public final class Views {

    private Views() {
    }

    /** The shown TextView with exactly this text, or null; of views drawn over each other, the top one (the one a tap reaches). */
    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** The same within a view tree (a dialog's window, a fragment's view). */
    public static TextView text(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text shows, then taps it (the view itself or the row around it that takes the tap). */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The same within a view tree (a dialog's window, a fragment's view). */
    public static void click(View root, String text) {
        AppRule.idleUntil(() -> text(root, text) != null);
        View v = text(root, text);
        while (!v.hasOnClickListeners()) {
            ViewParent parent = v.getParent();
            if (!(parent instanceof View)) {
                fail("nothing takes a tap on " + text);
            }
            v = (View) parent;
        }
        v.performClick();
        AppRule.idle(100);
    }
}
