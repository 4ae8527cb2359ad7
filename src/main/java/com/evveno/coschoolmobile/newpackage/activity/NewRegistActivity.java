/*
 * Registration screen with two tabs that switch between an invite-code form and a no-invite-code
 * form. Each form is a fragment added once to R.id.fr_content under the tag "with" or "without",
 * then hidden and shown instead of replaced, so a form keeps its input when the user switches
 * tabs. mCurrFragment tracks which one is showing, and navigateTo performs every switch.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.WithInviteCodeRegistFragment;
import com.evveno.coschoolmobile.newpackage.fragment.WithOutInviteCodeRegistFragment;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;

/**
 * 用户注册
 */

public class NewRegistActivity extends AppCompatActivity {
    TitleView titleView;
    TabLayout tabLayout;
    FragmentManager fragmentManager;
    /**
     * Lives only in memory, so after the activity is recreated it is null until navigateTo sets it
     * again.
     */
    Fragment mCurrFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_regist);
        initFragment();
        initView();
        // After recreation the FragmentManager may restore both fragments as visible.
        // mCurrFragment is null then, so navigateTo cannot hide "without", and it is hidden here
        // before "with" is shown.
        if (savedInstanceState != null) {
            Fragment restored = fragmentManager.findFragmentByTag("without");
            if (restored != null) {
                fragmentManager.beginTransaction().hide(restored).commit();
            }
        }
        navigateTo("with");
    }


    /**
     * which must be "with", "without" or a tag already in the FragmentManager; any other value
     * leaves fragment null when isAdded is called.
     */
    public void navigateTo(String which) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(which);
        if (fragment == null) {
            if (which.equals("with")) {
                fragment = new WithInviteCodeRegistFragment();
            } else if (which.equals("without")) {
                fragment = new WithOutInviteCodeRegistFragment();
            }
        }

        // Hides the previous form only if it is on screen, so calling this twice with the same tag
        // hides and then shows the same fragment within one transaction.
        if (null != mCurrFragment && mCurrFragment.isVisible()) {
            transaction.hide(mCurrFragment);
        }

        // The first visit adds the fragment under its tag so later findFragmentByTag calls reuse
        // it; later visits only show it.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fr_content, fragment, which);
        } else {
            transaction.show(fragment);
        }

        mCurrFragment = fragment;
        // The state-loss variant lets a tab switch commit even after the activity state has been
        // saved, at the cost of that change possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
    }

    private void initView() {
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        titleView = (TitleView) findViewById(R.id.title_view);
        titleView.setTitleText("注册", "");
        titleView.showLeft(true);
        titleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void rightClick() {

            }

            @Override
            public void rlBackClick() {
                finish();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e("onTabSelected", tab.getPosition() + "");
                // Tab position 0 maps to the invite-code form and position 1 to the no-invite-code
                // form; other positions do nothing.
                switch (tab.getPosition()) {
                    case 0:
                        navigateTo("with");
                        break;
                    case 1:
                        navigateTo("without");
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

}
