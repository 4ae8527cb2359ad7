package com.evveno.coschoolmobile.newpackage.fragment;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;

/** Test helper for the "My" tab: signs in and opens the tab from the main screen's bottom bar. */
public final class MyTab {

    private MyTab() {
    }

    /** Signs in with the seed account and opens the My tab; answers it once the learner's name shows. */
    public static NewMyFragment open() {
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的");
        AppRule.idleUntil(() -> {
            NewMyFragment my = (NewMyFragment) main.getSupportFragmentManager().findFragmentByTag("my");
            return my != null && my.getView() != null && Views.text(my.getView(), R.id.tv_name).length() > 0;
        });
        return (NewMyFragment) main.getSupportFragmentManager().findFragmentByTag("my");
    }
}
