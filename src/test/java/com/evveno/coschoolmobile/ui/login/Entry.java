package com.evveno.coschoolmobile.ui.login;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;

import org.robolectric.shadows.ShadowToast;

/** What the tests of the start and account screens do on a screen: type, find and tap by text, read toasts. */
public final class Entry {

    private Entry() {
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first shown view under root whose text is the given text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown text: the click goes to the view or the nearest clickable one around it. */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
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

    /** The text of the latest toast: a plain one (DarkToast) or utilcode's ToastUtils one, which shows a view. */
    public static String toast() {
        android.widget.Toast latest = ShadowToast.getLatestToast();
        if (latest == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView tv = firstText(latest.getView());
        return tv == null ? null : tv.getText().toString();
    }

    private static TextView firstText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView tv = firstText(((ViewGroup) v).getChildAt(i));
                if (tv != null) {
                    return tv;
                }
            }
        }
        return null;
    }

    /** Waits until the latest toast says the text; then forgets it, so the next wait needs a new toast. */
    public static void toastSays(String text) {
        AppRule.idleUntil(() -> text.equals(toast()));
        ShadowToast.reset();
    }
}
