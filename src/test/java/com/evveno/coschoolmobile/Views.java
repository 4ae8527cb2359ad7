package com.evveno.coschoolmobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;

/** What the tests do on a screen, as the user would: find views by their text, tap, type, read toasts and shown dialogs. */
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

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether the view draws dark pixels, such as a page's words, on its light ground (needs NATIVE graphics). */
    public static boolean drawsText(View v) {
        Bitmap shot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(shot));
        int[] pixels = new int[shot.getWidth() * shot.getHeight()];
        shot.getPixels(pixels, 0, shot.getWidth(), 0, 0, shot.getWidth(), shot.getHeight());
        for (int pixel : pixels) {
            if ((pixel & 0xff) < 0x60 && (pixel >>> 24) == 0xff) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the TextViews under v (v included), shown or not, in tree order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The first view of the type under root (root included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the text shows, then taps it: the click goes to the view or the nearest clickable one around it. */
    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The same within a view tree (a dialog's window, a fragment's view). */
    public static void click(View root, String text) {
        AppRule.idleUntil(() -> text(root, text) != null);
        View v = text(root, text);
        while (!v.isClickable()) {
            if (!(v.getParent() instanceof View)) {
                fail("nothing takes a tap on " + text);
            }
            v = (View) v.getParent();
        }
        v.performClick();
        AppRule.idle(100);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Waits for the fragment (a dialog as a rule) with the tag to show its view, and lays the view out. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentManager fm, String tag) {
        AppRule.idleUntil(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        T f = (T) fm.findFragmentByTag(tag);
        View root = f.getView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return f;
    }

    public static <T extends Fragment> T shown(FragmentActivity activity, String tag) {
        return shown(activity.getSupportFragmentManager(), tag);
    }

    /** The text of the latest toast: a plain one (DarkToast) or utilcode's ToastUtils one, which shows a view; null if none. */
    public static String toast() {
        android.widget.Toast latest = ShadowToast.getLatestToast();
        if (latest == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView tv = find(latest.getView(), TextView.class);
        return tv == null ? null : tv.getText().toString();
    }

    /** Waits until the latest toast says the text; then forgets it, so the next wait needs a new toast. */
    public static void toastSays(String text) {
        AppRule.idleUntil(() -> text.equals(toast()));
        ShadowToast.reset();
    }
}
