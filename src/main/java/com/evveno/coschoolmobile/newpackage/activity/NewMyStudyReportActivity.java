/*
 * Shows "my reports" with two tabs, live reports and reply reports, in fr_content. Each tab's
 * fragment is created on first use under a fixed tag and afterwards only hidden or shown, never
 * removed. currentFragment tracks the visible one, and showFragment hides it before showing the
 * other. initData runs after initView and always starts on the live tab.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.LiveStudyReportFragment;
import com.evveno.coschoolmobile.newpackage.fragment.ReplyStudyReportFragment;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;

public class NewMyStudyReportActivity extends AppCompatActivity {
    TitleView titleView;
    TabLayout tabLayout;
    Fragment liveStudyReportFragment;
    Fragment orderStudyReportFragment;
    Fragment currentFragment;
    FragmentManager fragmentManager;
    /**
     * The tags let initData find fragments that the fragment manager restored after recreation.
     */
    private static final String TAG_LIVE = "live_study_report";
    private static final String TAG_ORDER = "order_study_report";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_studyreport);
        initView();
        initData();
    }

    private void initData() {
        fragmentManager = getSupportFragmentManager();
        // After recreation both fragments may already exist. Looking them up by tag reuses them,
        // and the reply fragment is hidden so the live tab starts visible.
        liveStudyReportFragment = fragmentManager.findFragmentByTag(TAG_LIVE);
        orderStudyReportFragment = fragmentManager.findFragmentByTag(TAG_ORDER);
        if (orderStudyReportFragment != null) {
            fragmentManager.beginTransaction().hide(orderStudyReportFragment).commitAllowingStateLoss();
        }
        // On a fresh start currentFragment is null, and showFragment(0) then adds the live
        // fragment without hiding anything.
        currentFragment = liveStudyReportFragment;
        showFragment(0);
    }

    private void showFragment(int position) {
        switch (position){
            case 0:
                if (liveStudyReportFragment == null){
                    liveStudyReportFragment = new LiveStudyReportFragment();
                    // Reached only on the first start, when currentFragment is still null, so
                    // nothing is hidden in this transaction.
                    fragmentManager.beginTransaction().add(R.id.fr_content,liveStudyReportFragment,TAG_LIVE).commitAllowingStateLoss();
                }else {
                    // Example after a restore: currentFragment is the live fragment, so this hides
                    // and shows the same fragment, and it ends up visible.
                    fragmentManager.beginTransaction().hide(currentFragment).show(liveStudyReportFragment).commitAllowingStateLoss();
                }
                currentFragment = liveStudyReportFragment;
                break;
            case 1:
                if (orderStudyReportFragment == null){
                    orderStudyReportFragment = new ReplyStudyReportFragment();
                    // The reply fragment is built on the first selection of tab 1 and added under
                    // TAG_ORDER in the same transaction that hides the current fragment.
                    fragmentManager.beginTransaction().hide(currentFragment).add(R.id.fr_content,orderStudyReportFragment,TAG_ORDER).commitAllowingStateLoss();
                }else {
                    fragmentManager.beginTransaction().hide(currentFragment).show(orderStudyReportFragment).commitAllowingStateLoss();
                }
                currentFragment = orderStudyReportFragment;
                break;
        }
    }

    private void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 shows the live reports and 1 the reply reports. showFragment
                // ignores other positions.
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        titleView = findViewById(R.id.title_view);
        titleView.setTitleText("我的报告", "");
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

    }
}
