/*
 * Pager adapter that builds each page fragment by class name from a list of TabInfo entries. The
 * constructor installs this adapter on the given ViewPager. addTab appends a tab and remove
 * truncates the list, and each then calls notifyDataSetChanged. getItemPosition always returns
 * POSITION_NONE, so after every change the pager rebuilds all pages through getItem.
 */
package com.evveno.coschoolbase.domain.core;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TabsAdapter extends FragmentStatePagerAdapter{
    private final Context mContext;
    private final List<TabInfo> mTabs = new ArrayList<>();
    private final ViewPager mViewPager;
    FragmentManager fm;

    /**
     * FragmentStatePagerAdapter与FragmentPagerAdapter的区别：
     当ViewPager超过三个item时，fragment是否会销毁，FragmentPagerAdapter的实现是，每一个fragment都会保存下来，不会调用destroy方法，
     使得fragment一直处于onResume状态，后果也是显而易见的，item增多会超出内存。
     而FragmentStatePagerAdapter的实现，则能较好的解决这个问题。我们使用ViewPager很多时候只有几项但是每项fragment展示的内容不同，
     这时使用FragmentStatePagerAdapter，或者使用FragmentTransaction动态加载fragment也能就减少内存的使用。
     */

    public TabsAdapter(Context context, FragmentManager fm, ViewPager pager) {
        super(fm);
        this.fm = fm;
        mContext = context;
        mViewPager = pager;
        // The adapter is attached before any tab exists, so the pager starts with a count of zero
        // and fills as tabs are added.
        mViewPager.setAdapter(this);
    }


    /**
     * Holds the title for getPageTitle, plus the fragment class and arguments that getItem passes
     * to Fragment.instantiate.
     */
    static final class TabInfo {
        private final String title;
        private final Class<?> clss;
        private final Bundle args;

        TabInfo(String title, Class<?> clss, Bundle args) {
            this.title = title;
            this.clss = clss;
            this.args = args;
        }
    }

    public void addTab(String title, Class<?> clss, Bundle args) {
        TabInfo info = new TabInfo(title, clss, args);
        mTabs.add(info);
        Log.e("initViewa", mTabs.size() + "");
        notifyDataSetChanged();
    }



    /**
     * Keeps only the first show tabs, removing from the end. With 5 tabs, remove(2) leaves tabs 0
     * and 1. If show is at least the size, nothing is removed but the pager is still notified.
     */
    public void remove(int show) {
        while (mTabs.size() > show) {
            mTabs.remove(mTabs.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = mTabs.get(position);
        // Makes a new fragment instance on each call, with the tab's args. Fragment.instantiate
        // needs the class to have a public no-argument constructor.
        return Fragment.instantiate(mContext, info.clss.getName(), info.args);
    }

    /**
     * 这样在 {@link #notifyDataSetChanged()} 之后，会强制刷新重建 Fragment
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
