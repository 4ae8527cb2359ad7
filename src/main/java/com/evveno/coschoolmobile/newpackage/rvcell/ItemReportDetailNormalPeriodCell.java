/*
 * Binds one period's learning statistics from a LearnReportDetailVosBean into a report-detail row.
 * The caller stores the bean with setData before the list binds. onCreateViewHolder inflates the
 * row layout, and onBindViewHolder looks up each TextView through the holder and fills it. Each
 * Long statistic that checkNull finds null prints as "--".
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
 * 常规课程的详情
 */
public class ItemReportDetailNormalPeriodCell extends RVBaseCell {

    /**
     * These view references are reassigned on every bind from the holder passed in, so they only
     * ever point at the row bound last.
     */
    TextView tvPoints;
    TextView tvSerious;
    TextView tvAccuracy;
    TextView tvOnlineTime;
    TextView tvHandUpTimes;
    TextView tvSpeakTimes;
    TextView tvSignUpTimes;
    TextView tvShouldSignUpTimes;
    TextView tvQuestionTimes;
    TextView tvHomework;

    /**
     * Only setData assigns this, and onBindViewHolder reads it without a check, so setData must
     * run before the row is bound.
     */
    GetCourseReportRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean;
    String courseName;

    public void setData(GetCourseReportRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean){
        this.learnReportDetailVosBean = learnReportDetailVosBean;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_report_detail_normal_period_cell, parent, false));
    }

    @Override
    public int getItemType() {
        // Type id 2. The other report cells shown here return 1 for the period title and 0 for the
        // course title.
        return 2;
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvPoints = holder.retrieveView(R.id.tv_points);
        tvSerious = holder.retrieveView(R.id.tv_serious);
        tvAccuracy = holder.retrieveView(R.id.tv_accuracy);
        tvOnlineTime = holder.retrieveView(R.id.tv_online_time);
        tvHandUpTimes = holder.retrieveView(R.id.tv_handup_times);
        tvSpeakTimes = holder.retrieveView(R.id.tv_speak_times);
        tvSignUpTimes = holder.retrieveView(R.id.tv_signup_times);
        tvShouldSignUpTimes = holder.retrieveView(R.id.tv_should_signup_times);
        tvQuestionTimes = holder.retrieveView(R.id.tv_question_times);
        tvHomework = holder.retrieveView(R.id.tv_homework);

        tvPoints.setText(checkNull(learnReportDetailVosBean.periodLearnPoint) ? "--" : learnReportDetailVosBean.periodLearnPoint + "");
        tvSerious.setText(checkNull(learnReportDetailVosBean.serious) ? "--" : learnReportDetailVosBean.serious + "%");
        // Joins two halves as online/class. For example, onlineDuration 40 and classDuration 45
        // give "40/45分钟". A null onlineDuration gives "--/45分钟", and a null classDuration gives
        // "40/--" with no minute suffix.
        tvOnlineTime.setText((checkNull(learnReportDetailVosBean.onlineDuration) ? "--/" : learnReportDetailVosBean.onlineDuration + "/" )
                + (checkNull(learnReportDetailVosBean.classDuration)
                ? "--" : learnReportDetailVosBean.classDuration + "分钟"));
        tvHandUpTimes.setText(checkNull(learnReportDetailVosBean.handUpTimes) ? "--" : learnReportDetailVosBean.handUpTimes + "");
        tvQuestionTimes.setText(checkNull(learnReportDetailVosBean.questionTimes) ? "--" : learnReportDetailVosBean.questionTimes + "");
        tvSpeakTimes.setText(checkNull(learnReportDetailVosBean.speakTimes) ? "--" : learnReportDetailVosBean.speakTimes + "");
        tvSignUpTimes.setText(checkNull(learnReportDetailVosBean.signTimes) ? "--" : learnReportDetailVosBean.signTimes + "");
        // The slash prefix is always added so this view reads as the denominator after
        // tvSignUpTimes. For example, "3" is followed by "/5", or by "/--" when shouldSignTimes is
        // null.
        tvShouldSignUpTimes.setText("/" +(checkNull(learnReportDetailVosBean.shouldSignTimes) ? "--" : learnReportDetailVosBean.shouldSignTimes + ""));
        tvAccuracy.setText(checkNull(learnReportDetailVosBean.testAccuracy) ? "--" : learnReportDetailVosBean.testAccuracy + "%");
        // Three outcomes from workCompleteFlag: an empty string shows 未布置, exactly "YES" shows
        // 已完成, and anything else shows 未完成. The flag is dereferenced directly, so it must be
        // non-null here.
        tvHomework.setText(learnReportDetailVosBean.workCompleteFlag.isEmpty() ? "未布置" : learnReportDetailVosBean.workCompleteFlag.equals("YES") ? "已完成" : "未完成");

    }

    /**
     * True only for a null Long; zero counts as present and prints "0".
     */
    public boolean checkNull(Long s){
            return s == null;
    }
}
