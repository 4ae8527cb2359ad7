/*
 * Shows a summary study report: a half-dashboard chart of average test accuracy plus strips for
 * courses, lesson periods, total time, hand-ups and speeches. onCreate binds the views and sets up
 * a StateLayout for loading, content, error, timeout and no-network states. It observes the
 * report, course-list and throwable LiveData of MyStudyReportModel, then requests the report.
 * Tapping the detail strip shows a course picker from a cached list, or fetches the list first.
 * Picking a course opens MyStudyReportDetailActivity with its id and name.
 */
package com.evveno.coschoolmobile.ui.my.report;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.qqtheme.framework.picker.SinglePicker;

import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolbase.domain.datasource.api.core.MyStudyReportCourseList;
import com.evveno.coschoolbase.util.StatusBarUtil;
import com.evveno.coschoolbase.util.WindowUtils;
import com.evveno.coschoolbase.widget.DarkToast;
import com.evveno.coschoolmobile.MobileApplication;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.ui.common.AncestorActivity;
import com.evveno.coschoolmobile.widget.ProfileStrip;
import com.evveno.mobile.support.chart.HalfDashBoardChart;
import com.pribevia.statelayout.StateLayout;
import com.pribevia.statelayout.anim.FadeViewAnimProvider;

import java.util.List;

/**
 * 学习报告
 */
public class MyStudyReportActivity extends AncestorActivity {
    private MyStudyReportModel mMyStudyReportModel;
    /**
     * 测试正确率
     */
    private HalfDashBoardChart mDashBoardRateChart;
    /**
     * 报名课程数
     */
    private ProfileStrip mSignUpCoursesPs;
    /**
     * 参与课时数
     */
    private ProfileStrip mAttendPeriodsPs;
    /**
     * 参与总时长
     */
    private ProfileStrip mAttendTotalTimePs;
    /**
     * 总举手次数
     */
    private ProfileStrip mHandUpTotalTimesPs;
    /**
     * 总发言次数
     */
    private ProfileStrip mSpeakTotalTimesPs;

    /**
     * 加载状态View
     */
    private StateLayout mStateLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtils.statusBarLightMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_study_report);
        StatusBarUtil.setColor(this, 0xffffffff, 0);
        mMyStudyReportModel = ViewModelProviders.of(this).get(MyStudyReportModel.class);
        mDashBoardRateChart = findViewById(R.id.chart_half_dash_board);
        mSignUpCoursesPs = findViewById(R.id.sign_up_courses_ps);
        mAttendPeriodsPs = findViewById(R.id.attend_periods_ps);
        mAttendTotalTimePs = findViewById(R.id.attend_total_time_ps);
        mHandUpTotalTimesPs = findViewById(R.id.handup_total_times_ps);
        mSpeakTotalTimesPs = findViewById(R.id.speak_total_times_ps);
        ProfileStrip detailReportPs = findViewById(R.id.detail_report_ps);
        mStateLayout = findViewById(R.id.state_layout);
        // The detail strip's click goes through onSinglePicker, which decides between the picker,
        // a fetch and a toast.
        detailReportPs.setOnClickListener(this::onSinglePicker);
        mDashBoardRateChart.setBottomText("测验正确率");
        mStateLayout.setViewSwitchAnimProvider(new FadeViewAnimProvider());
        mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
            @Override
            public void refreshClick() {
                // Retry shows the loading view and repeats the initial request, with the same null
                // argument.
                mStateLayout.showLoadingView();
                mMyStudyReportModel.requestReport(null);
            }

            @Override
            public void loginClick() {

            }
        });
        // The loading view stays up until one of the observers below switches to content, error,
        // timeout or no-network.
        mStateLayout.showLoadingView();
        mStateLayout.setUseAnimation(true);

        mMyStudyReportModel.getMyStudyReport().observe(this, resp -> {
            // A null response is treated as a failure and shows the error view.
            if (resp != null) {
                if (GlobalConstants.SUCCESS_STATUS_CODE.equals(resp.getStatus())) {
                    // Both chart calls use the same accuracy value; concatenating "" turns the
                    // number into the top text.
                    mDashBoardRateChart.setTopText(resp.getResult().getTestAverageAccuracy() + "");
                    mDashBoardRateChart.setPercent(resp.getResult().getTestAverageAccuracy());
                    // Each strip gets its unit appended to the raw value, for example 3 becomes
                    // "3门" and 120 becomes "120分钟".
                    mSignUpCoursesPs.setContent(resp.getResult().getSignUpCourses() + "门");
                    mAttendPeriodsPs.setContent(resp.getResult().getAttendPeriods() + "课时");
                    mAttendTotalTimePs.setContent(resp.getResult().getAttendTotalTime() + "分钟");
                    mHandUpTotalTimesPs.setContent(resp.getResult().getHandUpTotalTimes() + "次");
                    mSpeakTotalTimesPs.setContent(resp.getResult().getSpeakTotalTimes() + "次");
                    mStateLayout.showContentView();
                } else {
                    // A non-success status shows the error view and also toasts the server's
                    // message.
                    mStateLayout.showErrorView();
                    DarkToast.showShort(MobileApplication.getInstance(), resp.getMessage());
                }
            } else {
                mStateLayout.showErrorView();
            }
        });
        //查询课程
        mMyStudyReportModel.getCourseList().observe(this, resp -> {
            // The picker opens only when the model's isFirst() is false and the cached list has
            // the success status. The code reads getValue() again instead of using resp.
            if (mMyStudyReportModel != null && !mMyStudyReportModel.isFirst() && mMyStudyReportModel.getCourseList().getValue() != null && GlobalConstants.SUCCESS_STATUS_CODE.equals(mMyStudyReportModel.getCourseList().getValue().getStatus())) {
                // A null or empty result opens nothing here, while a tap on a cached empty list
                // toasts instead.
                if (mMyStudyReportModel.getCourseList().getValue().getResult() != null && mMyStudyReportModel.getCourseList().getValue().getResult().size() > 0) {
                    showPicker(mMyStudyReportModel.getCourseList().getValue().getResult());
                }
            }
        });
        mMyStudyReportModel.getThrowable().observe(this, error -> {
            // The model classifies the throwable: a timeout and a missing network get their own
            // views, and anything else shows the generic error view.
            if (mMyStudyReportModel.isTimeOut(error)) {
                mStateLayout.showTimeoutView();
            } else if (mMyStudyReportModel.isNoNetWork(error)) {
                mStateLayout.showNoNetworkView();
            } else {
                mStateLayout.showErrorView();
            }
        });
        mMyStudyReportModel.requestReport(null);
    }

    public void onSinglePicker(View view) {
        // Taps are ignored while the model reports a load in progress.
        if (mMyStudyReportModel != null && mMyStudyReportModel.isLoading()) {
            return;
        }
        // There are three cases. A cached success list opens the picker, or toasts when the list
        // is empty. No list yet triggers a fetch. A cached non-success list only toasts "try again
        // later".
        if (mMyStudyReportModel != null && mMyStudyReportModel.getCourseList().getValue() != null && GlobalConstants.SUCCESS_STATUS_CODE.equals(mMyStudyReportModel.getCourseList().getValue().getStatus())) {
            if (mMyStudyReportModel.getCourseList().getValue().getResult() == null || mMyStudyReportModel.getCourseList().getValue().getResult().isEmpty()) {
                ToastUtils.showShort("未查询到详细报告");
                return;
            }
            showPicker(mMyStudyReportModel.getCourseList().getValue().getResult());
        } else if (mMyStudyReportModel != null && mMyStudyReportModel.getCourseList().getValue() == null) {
            // The result arrives through the course-list observer in onCreate, which opens the
            // picker when the list has entries.
            mMyStudyReportModel.requestCourseList();
        } else {
            DarkToast.showShort(MobileApplication.getInstance(), "查询失败,请稍后再试...");
        }
    }

    public void showPicker(List<MyStudyReportCourseList> data) {
        SinglePicker<MyStudyReportCourseList> picker = new SinglePicker<>(this, data);
        picker.setCanceledOnTouchOutside(true);
        picker.setDividerRatio(0.0F);
        picker.setTextColor(Color.parseColor("#333333"));
        picker.setDividerColor(getResources().getColor(R.color.gray));
        // The first course is preselected.
        picker.setSelectedIndex(0);
        picker.setCancelTextColor(Color.parseColor("#333333"));
        picker.setSubmitTextColor(Color.parseColor("#333333"));
        picker.setTopBackgroundColor(Color.parseColor("#eff1f5"));
        picker.setTopHeight(40);
        picker.setHeight(this.getResources().getDimensionPixelSize(R.dimen.picker_height_200));
        picker.setTopLineVisible(false);
        // Turns off cyclic scrolling, so the wheel stops at the first and last course.
        picker.setCycleDisable(true);
        picker.setOnItemPickListener((index, item) -> {
            // The course id is turned into a String with + "" before it is passed on with the
            // course name.
            MyStudyReportDetailActivity.start(MyStudyReportActivity.this, item.getCourseId() + "", item.getCourseName());
        });
        picker.show();
    }
}
