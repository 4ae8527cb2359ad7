/*
 * A timetable cell for a slot with no course. It passes its week to BaseTimeTableCell, inflates
 * the empty-course layout and binds nothing.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

/**
 * 课程表Cell,空课
 * 展示无课程的课程表Cell
 */
public class SchoolTimeTableNoCourseCell extends BaseTimeTableCell {

    public SchoolTimeTableNoCourseCell(int week) {
        super(week);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_timetable_no_course,parent,false);
        return new RVBaseViewHolder(view);
    }

    /**
     * Nothing to fill; the inflated layout is shown as it is.
     */
    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, int position) {

    }

    @Override
    public int getItemType() {
        return 1;
    }
}
