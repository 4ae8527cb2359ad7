/*
 * A layout that holds a ViewPager of week calendar pages. setData builds one CalendarWeekFragment
 * per CalendarWeekBean and passes them to the adapter. Swiping updates weekListPos and forwards it
 * to the adapter, and notifyData refreshes the adapter and moves to a given page. initView creates
 * the adapter and the pager, so it must have run before setData or notifyData.
 */
package com.evveno.coschoolmobile.newpackage.view;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.CalendarWeekBean;
import com.evveno.coschoolmobile.newpackage.fragment.CalendarWeekFragment;
import com.evveno.coschoolmobile.newpackage.ui.BaseConstraintLayout;
import com.evveno.coschoolmobile.newpackage.ui.InfiniteViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SchoolTimeTableView extends BaseConstraintLayout {
    FragmentManager fragmentManager;
    ViewPager viewPager;
    AppCompatActivity appCompatActivity;
    public List<CalendarWeekBean> calendarWeekBeanList = new ArrayList<>();
    InfiniteViewPagerAdapter infiniteViewPagerAdapter;
    List<Fragment> fragmentList = new ArrayList<>();
    ScrolListener scrolListener;
    /**
     * Index into calendarWeekBeanList and the pager's current page; getCurrentCalendarWeekBean
     * reads through it.
     */
    public int weekListPos;//记录周列表当前位置
    /**
     * Type codes for addData: FIRST prepends a week and LAST appends one.
     */
    public static final int FIRST = 2;
    public static final int LAST = 1;

    public void initFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public SchoolTimeTableView(Context context) {
        super(context);
    }

    public SchoolTimeTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SchoolTimeTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrolListener(ScrolListener scrolListener) {
        this.scrolListener = scrolListener;
    }

    public interface ScrolListener {
        void addFirst();

        void addLast();
    }

    @Override
    public void initView() {
        // The host context must be an AppCompatActivity, or this cast throws.
        appCompatActivity = (AppCompatActivity) context;
        viewPager = view.findViewById(R.id.viewpager);
        infiniteViewPagerAdapter = new InfiniteViewPagerAdapter(appCompatActivity.getSupportFragmentManager(), context);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the adapter's copy of the position in step with the visible page.
                weekListPos = position;
                infiniteViewPagerAdapter.setWeekListPos(weekListPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(infiniteViewPagerAdapter);
    }

    /**
     * Changes only the bean list: no fragment is created, the adapter is not notified, and unknown
     * types are ignored. A FIRST insert shifts every index by one, so with weekListPos 3 the
     * current bean becomes the one that was at 2, until weekListPos is updated.
     */
    public void addData(int type, CalendarWeekBean calendarWeekBean) {
        switch (type) {
            case FIRST:
                calendarWeekBeanList.add(0, calendarWeekBean);
                break;
            case LAST:
                calendarWeekBeanList.add(calendarWeekBean);
                break;
        }
    }

    public void setData(List<CalendarWeekBean> shSchoolCalendarWeekListBeanList) {
        // Keeps the caller's list itself, so later addData calls change that list too.
        // fragmentList is not cleared, so each call appends fragments after any left from an
        // earlier call.
        this.calendarWeekBeanList = shSchoolCalendarWeekListBeanList;
        for (int i = 0; i < shSchoolCalendarWeekListBeanList.size(); i++) {
            CalendarWeekFragment calendarWeekFragment = new CalendarWeekFragment();
            calendarWeekFragment.setCalendarWeekBean(shSchoolCalendarWeekListBeanList.get(i));
            fragmentList.add(calendarWeekFragment);
        }
        infiniteViewPagerAdapter.setFragmentList(fragmentList);
    }

    public void notifyData(int weekListPos) {
        this.weekListPos = weekListPos;
        // The adapter is refreshed first, so the pager knows the current page count before it
        // moves to the new index.
        infiniteViewPagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(this.weekListPos);
    }

    public CalendarWeekBean getCurrentCalendarWeekBean() {
        // Throws IndexOutOfBoundsException if weekListPos is outside the list, for example when
        // the list is empty.
        return calendarWeekBeanList.get(weekListPos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_school_timetable;
    }
}
