/*
 * Builds the "my courses" screen as two tabs in a ViewPager linked to a SlimTabLayout. A
 * TabsAdapter from the shared library creates a live-course fragment and an on-demand-course
 * fragment. Each tab gets an argument bundle with the favorite flag off and the live flag set for
 * that tab.
 */
package com.evveno.coschoolmobile.ui.mycouses;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolbase.domain.core.TabsAdapter;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.MyCoureLiveCourseFragment;
import com.evveno.coschoolmobile.newpackage.fragment.MyCourseOrderCourseFragment;
import com.evveno.coschoolmobile.widget.SlimTabLayout;

/**
 * 我的课程
 */
public class MyCoursesFragment extends Fragment{


    public MyCoursesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_courses, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SlimTabLayout tabLayout = view.findViewById(R.id.tab_layout);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // Links the tab strip to the pager before any tabs are added.
        tabLayout.setupWithViewPager(viewPager);

        // The adapter receives the pager and the child fragment manager, so tab fragments belong
        // to this fragment.
        TabsAdapter adapter = new TabsAdapter(getContext(),getChildFragmentManager(),viewPager);
        adapter.addTab("直播课堂", MyCoureLiveCourseFragment.class,createArgs(true));
        adapter.addTab("点播课程", MyCourseOrderCourseFragment.class,createArgs(false));
    }

    /**
     * Uses CourseListFragment's keys. For example, createArgs(true) yields IS_FAV=false and
     * IS_LIVE=true.
     */
    @NonNull
    private Bundle createArgs(boolean isLive) {
        Bundle args1 = new Bundle();
        args1.putBoolean(CourseListFragment.ARG_IS_FAVORITE, false);
        args1.putBoolean(CourseListFragment.ARG_IS_LIVE, isLive);
        return args1;
    }

}
