/*
 * Defines a recycler cell that reports item type 0 and, for each holder the list asks for,
 * inflates fragment_mycourse_live_course into a new RVBaseViewHolder.
 */
package com.evveno.coschoolmobile.newpackage.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.evveno.coschoolmobile.ui.mycouses.bean.CourseListRes;

public class MyCourseLiveCouseCell extends RVBaseCell {
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the layout's own params apply while
        // leaving it to the RecyclerView to add the view.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_mycourse_live_course,parent,false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
    }

    public void setDataResource(CourseListRes dataBean){
    }
    RelativeLayout rlItemView;
    ImageView ivStatus;
    TextView tvTitle;
    TextView tvTeacher;
    TextView tvCourseTime;
    TextView tvParentInspector;
    TextView tvAllCourseNumber;}
