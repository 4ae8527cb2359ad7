/*
 * Serves a caller-supplied list of fragments to a ViewPager by position.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class InfiniteViewPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragmentList = new ArrayList<>();
    Context context;
    int weekListPos;

    public InfiniteViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    /**
     * Keeps the caller's list reference, and the pager is not notified here, so
     * notifyDataSetChanged has to follow a swap.
     */
    public void setFragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
    }

    public void setWeekListPos(int weekListPos) {
        this.weekListPos = weekListPos;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
