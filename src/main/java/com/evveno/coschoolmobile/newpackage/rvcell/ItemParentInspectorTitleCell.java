/*
 * Renders the course summary header. setData stores the report result and the course name.
 * onBindViewHolder writes the course name and six course-level totals into the title layout. Null
 * values show as "--", and percentages and minutes get their suffix only when a value exists.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.NewParentInspectorRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemParentInspectorTitleCell extends RVBaseCell {

    /**
     * Its fields are read without a null check, so it must be set through setData before binding.
     */
    NewParentInspectorRes.ResultBean newParentInspectorResTitle;
    String courseName;

    public void setData(NewParentInspectorRes.ResultBean newParentInspectorResTitle,String courseName) {
        this.newParentInspectorResTitle = newParentInspectorResTitle;
        this.courseName = courseName;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_detail_title_cell, parent, false));
    }

    @Override
    public int getItemType() {
        return 0;
    }

    TextView tvCourseName;
    TextView tvCoursePoints;
    TextView tvSerious;
    TextView tvSignUpTimes;
    TextView tvClassMinutes;
    TextView tvSpeakTimes;
    TextView tvAccuracy;

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {

        tvCourseName = holder.retrieveView(R.id.tv_course_name);
        tvCoursePoints = holder.retrieveView(R.id.tv_course_points);
        tvSerious = holder.retrieveView(R.id.tv_serious);
        tvSignUpTimes = holder.retrieveView(R.id.tv_signup_times);
        tvClassMinutes = holder.retrieveView(R.id.tv_class_minutes);
        tvSpeakTimes = holder.retrieveView(R.id.tv_speak_times);
        tvAccuracy = holder.retrieveView(R.id.tv_accuracy);

        tvCoursePoints.setText(checkNotNull(newParentInspectorResTitle.courseLearnPoint));
        tvCourseName.setText(courseName);
        // courseAvgSerious 92 shows "92%" and courseClassDuration 120 shows "120分钟". Null shows
        // "--" with no suffix.
        tvSerious.setText(convertNull(newParentInspectorResTitle.courseAvgSerious,"%"));
        tvSignUpTimes.setText(checkNotNull(newParentInspectorResTitle.courseSignTimes));
        tvClassMinutes.setText(convertNull(newParentInspectorResTitle.courseClassDuration,"分钟"));
        tvSpeakTimes.setText(checkNotNull(newParentInspectorResTitle.courseSpeakTimes));
        tvAccuracy.setText(convertNull(newParentInspectorResTitle.courseAvgAccuracy,"%"));
    }

    /**
     * Returns "--" for null; otherwise returns the decimal text, so 15 gives "15".
     */
    public String checkNotNull(Long aLong) {
        return aLong == null ? "--" : aLong + "";
    }

    /**
     * The suffix is added only to a real value, so a missing value never shows as "--%".
     */
    public String convertNull(Long aLong, String suffix) {
        return aLong == null ? "--" : aLong + suffix;
    }
}
