package com.evveno.coschoolmobile.newpackage.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.main.MainActivity;

/** Test helper for the "My" tab: signs in, opens the tab from the main screen's bottom bar, finds views by text. */
public final class MyTab {

    private MyTab() {
    }

    /** Signs in with the seed account and opens the My tab; answers it once the learner's name shows. */
    public static NewMyFragment open() {
        MainActivity main = AppRule.signIn();
        viewWithText(main.getWindow().getDecorView(), "我的").performClick();
        AppRule.idleUntil(() -> {
            NewMyFragment my = (NewMyFragment) main.getSupportFragmentManager().findFragmentByTag("my");
            return my != null && my.getView() != null && text(my.getView(), R.id.tv_name).length() > 0;
        });
        return (NewMyFragment) main.getSupportFragmentManager().findFragmentByTag("my");
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first shown view under root whose text is the given text, or null. */
    public static View viewWithText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
