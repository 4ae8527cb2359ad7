/*
 * Hosts a swipeable row of points-detail calendar fragments inside one list cell. The constructor
 * takes the FragmentManager and the fragment list. Each bind looks up the pager and hands it to
 * every fragment. It then installs a new FragmentPagerAdapter backed directly by that list and
 * jumps to a fixed starting page.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.fragment.PointDetailCalendarFragment;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.evveno.coschoolmobile.newpackage.ui.CustomViewpager;

import java.util.ArrayList;
import java.util.List;

public class PointsDetailDaysCell extends RVBaseCell {

    CustomViewpager viewPager;

    /**
     * The constructor replaces this empty list. The adapter then reads pages and count from that
     * same list object at call time, not from a copy.
     */
    public List<PointDetailCalendarFragment> pointDetailCalendarFragmentList = new ArrayList<>();

    FragmentManager fragmentManager;

    public PointsDetailDaysCell(FragmentManager fragmentManager, List<PointDetailCalendarFragment> pointDetailCalendarFragmentList) {

        this.fragmentManager = fragmentManager;
        this.pointDetailCalendarFragmentList = pointDetailCalendarFragmentList;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_points_detail_days_cell,parent,false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, int position) {
        viewPager = (CustomViewpager)viewHolder.retrieveView(R.id.viewpager);

        // Each fragment gets the pager before the adapter is attached, so every page can reach the
        // pager it lives in.
        for(int i=0;i<pointDetailCalendarFragmentList.size();i++){
            pointDetailCalendarFragmentList.get(i).setCustomViewpager(viewPager);
        }
        // A new adapter is created on every bind. getItem returns the list's fragment at that
        // index and getCount returns the list's size.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return pointDetailCalendarFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return  pointDetailCalendarFragmentList.size();
            }

        });

        // Opens on page index 101 rather than on the first page.
        viewPager.setCurrentItem(101);
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
