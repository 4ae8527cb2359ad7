/*
 * Builds the tabbed middle section of the course detail screen: a TabLayout linked to a
 * height-adjusting ViewPager whose pages are fragments fed the same course response. setData
 * stores the response and FragmentManager and then calls initFragments. That in turn creates the
 * fragments, fills fragmentList, sets a FragmentPagerAdapter over that list and links the tabs.
 * initView must have run first so that tabLayout and viewPager exist. The pager is resized to the
 * first page and again each time a page is selected.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.fragment.CourseCommentsFragment;
import com.evveno.coschoolmobile.newpackage.fragment.CourseIntroductionFragment;
import com.evveno.coschoolmobile.newpackage.fragment.CoursePlanNewFragment;
import com.evveno.coschoolmobile.newpackage.fragment.TeacherIntroductionFragment;
import com.evveno.coschoolmobile.ui.course.fragment.CourseCommentFragment;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailContentLayout extends BaseConstraintLayout {

    TabLayout tabLayout;
    WrapContentHeightViewPager viewPager;
    GetCourseDetailRes getCourseDetailRes;
    CourseIntroductionFragment courseIntroductionFragment;
    CoursePlanNewFragment coursePlanNewFragment;
    TeacherIntroductionFragment teacherIntroductionFragment;
    CourseCommentsFragment courseCommentsFragment;
    FragmentManager fragmentManager;


    /**
     * Stores both arguments before initFragments, because the adapter there is built from this
     * FragmentManager and the fragments receive this response. Each call adds another page-change
     * listener and a new adapter.
     */
    public void setData(GetCourseDetailRes data, FragmentManager fragmentStatePagerAdapter) {
        this.getCourseDetailRes = data;
        this.fragmentManager = fragmentStatePagerAdapter;
        initFragments();
    }

    public CourseDetailContentLayout(Context context) {
        super(context);
    }

    public CourseDetailContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseDetailContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        tabLayout = (TabLayout) view.findViewById(R.id.tab_middle_title);
        viewPager = (WrapContentHeightViewPager) view.findViewById(R.id.view_pager1);
    }

    /**
     * Backs the adapter: getItem and getCount read it directly, so its order is the page order.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Supplies the page titles by position. It must have at least as many entries as fragmentList,
     * or getPageTitle indexes past its end.
     */
    String[] tabs = new String[] {"课程简介","课程计划","教师介绍","课程评价"};
    private void initFragments(){
        courseIntroductionFragment = new CourseIntroductionFragment();
        courseIntroductionFragment.setData(getCourseDetailRes);
        coursePlanNewFragment = new CoursePlanNewFragment();


        coursePlanNewFragment.setData(getCourseDetailRes);

        teacherIntroductionFragment = new TeacherIntroductionFragment();
        teacherIntroductionFragment.setData(getCourseDetailRes);

        Fragment wrappedWebviewFragment = new Fragment();

        Fragment webBaseFragment = new Fragment();

        CourseCommentFragment courseCommentFragment =  CourseCommentFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("ARG_COURSE_DETAIL", getCourseDetailRes);
        courseCommentFragment.setArguments(bundle);

        courseCommentsFragment = new CourseCommentsFragment();
        courseCommentsFragment.setData(getCourseDetailRes);
        
        // Clearing first stops a repeated setData from appending a second set of pages to the list
        // the adapter reads.
        fragmentList.clear();
        fragmentList.add(courseIntroductionFragment);
        fragmentList.add(coursePlanNewFragment);
        fragmentList.add(wrappedWebviewFragment);
        fragmentList.add(webBaseFragment);

        // setupWithViewPager further down removes existing tabs and rebuilds them from the
        // adapter's page titles, so the visible titles come from the tabs array.
        tabLayout.addTab(tabLayout.newTab().setText("课程简介"));
        tabLayout.addTab(tabLayout.newTab().setText("课程计划"));
        tabLayout.addTab(tabLayout.newTab().setText("教师介绍"));
        tabLayout.addTab(tabLayout.newTab().setText("课程评价"));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resizes the wrap-content pager for the newly selected page, so each page can
                // have its own height.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return super.instantiateItem(container, position);
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance at this position rather than creating one.
                // FragmentPagerAdapter calls this only when the FragmentManager has no fragment
                // stored for the position yet.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // With four fragments and four titles, positions 0 to 3 are all in range.
                return tabs[position];
            }
        });

        // Must come after setAdapter, because the tabs are generated from the adapter's count and
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Sizes the pager for page 0 at the start, because onPageSelected does not fire for the
        // first page shown.
        viewPager.resetHeight(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.coursedetail_content;
    }
}
