/*
 * Shows the user's learning points and a month-by-month points calendar in a ViewPager. The header
 * cell gets the points string from the Intent and opens the rules URL in WebViewActivity when its
 * rule link is tapped. The pager holds one PointDetailCalendarFragment per month, all built up
 * front. initView must run before initData, because initData configures the views that initView
 * looks up.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewTreeObserver;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetPointsDetailReq;
import com.evveno.coschoolmobile.newpackage.fragment.PointDetailCalendarFragment;
import com.evveno.coschoolmobile.newpackage.rcvbase.Cell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseAdapter;
import com.evveno.coschoolmobile.newpackage.rvcell.PointsDetailTitleCell;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;
import com.evveno.coschoolmobile.newpackage.utils.CalendarUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailActivity extends AppCompatActivity{

    public static final String KEY_POINTS = "key_points";
    public static final String KEY_POINTSRULE_URL = "key_points_rule_url";
    ViewPager viewPager;
    GetPointsDetailReq getPointsDetailReq;
    Disposable disposable;
    PointsDetailTitleCell pointsDetailTitleCell;
    RVBaseAdapter rvBaseAdapter;
    List<Cell> cellList;
    List<PointDetailCalendarFragment> pointDetailCalendarFragmentList;
    TitleView titleView;
    int heightTitle;
    String learnPoints,pointRuleUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses activity_points_rule, the same layout PointsRuleActivity inflates.
        setContentView(R.layout.activity_points_rule);
        learnPoints = getIntent().getStringExtra(KEY_POINTS);
        pointRuleUrl = getIntent().getStringExtra(KEY_POINTSRULE_URL);
        initView();
        initData();
    }

    private void initData() {
        cellList = new ArrayList<>();
        pointsDetailTitleCell.setPoints(learnPoints);
        pointsDetailTitleCell.setPointsRuleListener(new PointsDetailTitleCell.PointsRuleListener() {
            @Override
            public void clickRule() {
                WebViewActivity.gotoWebViewActivity(PointsDetailActivity.this,pointRuleUrl);
            }
        });
        // The loop runs i from -100 to 0, giving 101 pages: index 0 is the month 100 months back,
        // index 100 the current month (i = -1 lands at index 99). Each fragment receives the start
        // and end from CalendarUtils for offset i, plus the offset itself.
        pointDetailCalendarFragmentList = new ArrayList<>();

        //从100个月前到当前月，每月一页
        for (int i = -100; i < 1; i++) {
            PointDetailCalendarFragment fragment = new PointDetailCalendarFragment();
            fragment.setCalendarDate(CalendarUtils.getCalendarStart(i),CalendarUtils.getCalendarEnd(i),i);
            pointDetailCalendarFragmentList.add(fragment);
        }
        // The adapter hands back the prebuilt instances, so the page count is fixed at the list
        // size.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pointDetailCalendarFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return pointDetailCalendarFragmentList.size();
            }
        });
        viewPager.setCurrentItem(101);
    }

    private void initView(){
        viewPager = findViewById(R.id.viewpager);
        pointsDetailTitleCell = findViewById(R.id.points_detail_title);
        titleView = findViewById(R.id.title_view);
        titleView.setTitleText("积分明细","");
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

        // The global layout callback fires on every layout pass, so heightTitle always holds the
        // latest measured title height.
        titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                heightTitle = titleView.getHeight();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null)
            disposable.dispose();
    }
}
