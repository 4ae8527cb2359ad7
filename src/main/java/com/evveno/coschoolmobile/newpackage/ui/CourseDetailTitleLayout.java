/*
 * Fills the header of the course detail screen from the course response: name, category path,
 * start and end times, and past versus total periods. The student-count line depends on the course
 * type. Live courses show registered out of the limit, and other courses show only the registered
 * count. setDataResource must run after initView, which looks up the text views in the inflated
 * layout.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;

public class CourseDetailTitleLayout extends BaseConstraintLayout {
    public static final String LIVE = "LIVE";

    TextView tvCourseName;
    TextView tvCourseCategory;
    TextView tvCourseTime;
    TextView tvProgressDetail;

    public CourseDetailTitleLayout(Context context) {
        super(context);
    }

    public CourseDetailTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CourseDetailTitleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        tvCourseName = (TextView) view.findViewById(R.id.tv_course_name);
        tvCourseCategory = (TextView) view.findViewById(R.id.tv_category);
        tvCourseTime = (TextView) view.findViewById(R.id.tv_time);
        tvProgressDetail = (TextView) view.findViewById(R.id.tv_progress_detail);
        tvStuCount = (TextView) view.findViewById(R.id.tv_stu_count);
    }

    TextView tvStuCount;

    boolean isLiveType;

    public void setDataResource(GetCourseDetailRes data){
        // An exact, case-sensitive match on "LIVE" selects the live format. Any other type uses
        // the record-course string.
        isLiveType = data.result.courseType.equals(LIVE);
        tvCourseName.setText(data.result.courseName);
        tvCourseCategory.setText(data.result.categoryPathName);
        // StringUtils.getString fills the string resource's format arguments in order, here the
        // start time and then the end time.
        tvCourseTime.setText(StringUtils.getString(R.string.str_course_detail_time,data.result.startTime,data.result.endTime));
        tvProgressDetail.setText(StringUtils.getString(R.string.str_progress_detail,data.result.pastPeriod,data.result.totalPeriod));
        if (isLiveType){
            // Passes two arguments, registered and limit, to a resource different from the
            // one-argument record-course format below.
            tvStuCount.setText(StringUtils.getString(R.string.str_stu_count, data.result.courseRegister, data.result.userLimit));
        }else{
            tvStuCount.setText(StringUtils.getString(R.string.str_course_detail_record_stu_count, data.result.courseRegister));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.course_detail_title;
    }
}
