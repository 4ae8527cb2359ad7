/*
 * Fills the course-level summary row of a course report from a whole GetCourseReportRes and a
 * course name passed to setData. onBindViewHolder looks up seven TextViews and writes each
 * statistic from result. Null Longs become "--" through checkNotNull, and the "%" or minute unit
 * is appended only when a value exists.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseReportRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

/**
 * 课程和课时的标题部分
 */
public class ItemReportDetailTitleCell extends RVBaseCell{

    TextView tvCourseName;
    TextView tvCoursePoints;
    TextView tvSerious;
    TextView tvSignUpTimes;
    TextView tvClassMinutes;
    TextView tvSpeakTimes;
    TextView tvAccuracy;

    /**
     * Set by setData; the bind reads result from it directly, so setData must be called first.
     */
    GetCourseReportRes getCourseReportRes;
    String courseName;
    public void setData(GetCourseReportRes getCourseReportRes, String courseName){
        this.getCourseReportRes = getCourseReportRes;
        this.courseName = courseName;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report_detail_title_cell, parent, false));
    }

    @Override
    public int getItemType() {
        return 0 ;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvCourseName = holder.retrieveView(R.id.tv_course_name);
        tvCoursePoints = holder.retrieveView(R.id.tv_course_points);
        tvSerious = holder.retrieveView(R.id.tv_serious);
        tvSignUpTimes = holder.retrieveView(R.id.tv_signup_times);
        tvClassMinutes = holder.retrieveView(R.id.tv_class_minutes);
        tvSpeakTimes = holder.retrieveView(R.id.tv_speak_times);
        tvAccuracy = holder.retrieveView(R.id.tv_accuracy);
        tvCoursePoints.setText(checkNotNull(getCourseReportRes.result.courseLearnPoint));
        tvCourseName.setText(courseName);
        // Formatted inline so the percent sign goes only on a real value: 85 gives "85%", null
        // gives "--".
        tvSerious.setText(getCourseReportRes.result.courseAvgSerious == null ? "--" : getCourseReportRes.result.courseAvgSerious + "%");
        tvSignUpTimes.setText(checkNotNull(getCourseReportRes.result.courseSignTimes));

        // Tests the formatted string, not the raw value: "--" means the duration was null, so 分钟
        // is added only to a number, e.g. 90 becomes "90分钟".
        if(checkNotNull(getCourseReportRes.result.courseClassDuration).equals("--")){
            tvClassMinutes.setText(checkNotNull(getCourseReportRes.result.courseClassDuration));
        }else{
            tvClassMinutes.setText(checkNotNull(getCourseReportRes.result.courseClassDuration) + "分钟");
        }

        tvSpeakTimes.setText(checkNotNull(getCourseReportRes.result.courseSpeakTimes));
        tvAccuracy.setText(getCourseReportRes.result.courseAvgAccuracy == null ? "--" : getCourseReportRes.result.courseAvgAccuracy + "%");
    }

    /**
     * Formats a Long as text, mapping null to "--"; zero stays "0".
     */
    public String checkNotNull(Long s){
            return s == null ? "--" : s + "";
    }
}
