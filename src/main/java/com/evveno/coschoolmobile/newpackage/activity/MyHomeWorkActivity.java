/*
 * Shows one HomeWorkFragment at a time in fr_content, chosen by the selected tab: position 0
 * builds a fragment with homework type 0 and position 1 one with type 1. onCreate sets up the
 * title bar and the tab listener, then loads type 0. Each tab selection builds a new fragment and
 * replaces the shown one rather than reusing an earlier instance.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.HomeWorkFragment;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;

/**
 * 我的作业
 */
public class MyHomeWorkActivity extends AppCompatActivity {
    TabLayout tabLayout;
    TitleView titleView;
    FragmentManager fragmentManager;
    HomeWorkFragment currentFragment;
    HomeWorkFragment unCompleteHomeWorkFragment;
    HomeWorkFragment completeHomeWorkFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_homework);
        // initView must run before initData because it assigns fragmentManager, which
        // switchFragment needs for the replace.
        initView();
        initData(0);
    }

    private void initData(int type) {
        switchFragment(type);
    }

    /**
     * Positions other than 0 and 1 match no case, so nothing is replaced and the current page
     * stays.
     */
    private void switchFragment(int type) {
        switch (type){
            case 0:
                unCompleteHomeWorkFragment = new HomeWorkFragment();
                unCompleteHomeWorkFragment.setHomeWorkType(0);
                // commitAllowingStateLoss lets the replace go through even after the activity
                // state is saved, though the change can then be lost on restore.
                fragmentManager.beginTransaction().replace(R.id.fr_content, unCompleteHomeWorkFragment).commitAllowingStateLoss();
                break;
            case 1:
                completeHomeWorkFragment = new HomeWorkFragment();
                completeHomeWorkFragment.setHomeWorkType(1);
                currentFragment = completeHomeWorkFragment;
                fragmentManager.beginTransaction().replace(R.id.fr_content, completeHomeWorkFragment).commitAllowingStateLoss();
                break;
        }
    }

    private void initView() {
        titleView = (TitleView)findViewById(R.id.title_view);
        titleView.setTitleText("我的作业", "");
        titleView.showLeft(true);
        titleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void rlBackClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
        fragmentManager = getSupportFragmentManager();
        tabLayout = (TabLayout)findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is used directly as the homework type, so tab order must match
                // the cases in switchFragment.
                initData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the already selected tab does nothing, so the list is not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
