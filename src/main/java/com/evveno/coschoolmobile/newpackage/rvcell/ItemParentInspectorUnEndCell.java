/*
 * Binds one period's attendance record, set through setData, into the item_parentinspector_unend
 * layout. It shows the period alias and name, the start and end time, sign-ins against expected
 * sign-ins, online minutes against class minutes, and a status icon. setData has to run before
 * onBindViewHolder, because binding reads the stored bean directly. Missing Long counts go through
 * checkNull, which renders them as "--", so a partial record still shows both sides of each ratio.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.NewParentInspectorRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemParentInspectorUnEndCell extends RVBaseCell {

    ImageView ivState;
    TextView tvPeriodName, tvPeriodTime, tvOnlineClassDuration, tvSignUpTimes;
    /**
     * Row data, read only when the cell is bound; replacing it through setData shows up at the
     * next bind.
     */
    NewParentInspectorRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean;

    public void setData(NewParentInspectorRes.ResultBean.LearnReportDetailVosBean dataBean) {
        this.learnReportDetailVosBean = dataBean;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parentinspector_unend, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        ivState = holder.retrieveView(R.id.iv_state);
        tvPeriodName = holder.retrieveView(R.id.tv_period_name);
        tvPeriodTime = holder.retrieveView(R.id.tv_period_time);
        tvOnlineClassDuration = holder.retrieveView(R.id.tv_online_class_duration);
        tvSignUpTimes = holder.retrieveView(R.id.tv_signup_times);

        // Two spaces separate the alias from the period name.
        tvPeriodName.setText(learnReportDetailVosBean.periodNameAlias + "  " + learnReportDetailVosBean.periodName);
        // substring(11) keeps the characters from index 11 onward, so an end time laid out as
        // yyyy-MM-dd HH:mm is cut down to HH:mm, while the start time keeps its full text.
        tvPeriodTime.setText(learnReportDetailVosBean.startTime + "-" + learnReportDetailVosBean.endTime.substring(11));

        tvSignUpTimes = holder.retrieveView(R.id.tv_signup_times);
        // When either count is null, the else branch puts "--" on that side only, so signTimes 3
        // with shouldSignTimes null shows "3/--".
        if (learnReportDetailVosBean.signTimes != null && learnReportDetailVosBean.shouldSignTimes != null) {
            tvSignUpTimes.setText(learnReportDetailVosBean.signTimes + "/" + learnReportDetailVosBean.shouldSignTimes);
        } else {
            tvSignUpTimes.setText(checkNull(learnReportDetailVosBean.signTimes) + "/" + checkNull(learnReportDetailVosBean.shouldSignTimes));
        }
        // With onlineDuration 40 and classDuration 45 this shows "40/45分钟"; a null on either side
        // becomes "--" in the else branch.
        if (learnReportDetailVosBean.onlineDuration != null && learnReportDetailVosBean.classDuration != null) {
            tvOnlineClassDuration.setText(learnReportDetailVosBean.onlineDuration + "/" + learnReportDetailVosBean.classDuration + "分钟");
        } else {
            tvOnlineClassDuration.setText(checkNull(learnReportDetailVosBean.onlineDuration) + "/" + checkNull(learnReportDetailVosBean.classDuration) + "分钟");
        }

        // The icon is made visible first so the image branches below show it even if an earlier
        // bind on the same view hid it; NORMAL, UN_ATTEND and any other unlisted state hide it
        // again.
        ivState.setVisibility(View.VISIBLE);
        if (learnReportDetailVosBean.state.equals("NORMAL")) {
            ivState.setVisibility(View.GONE);
        } else if (learnReportDetailVosBean.state.equals("LATE")) {
            ivState.setImageResource(R.mipmap.icon_later);
        } else if (learnReportDetailVosBean.state.equals("LEAVE_EARLY")) {
            ivState.setImageResource(R.mipmap.icon_leave_earlier);
        } else if (learnReportDetailVosBean.state.equals("LATE_AND_LEAVE_EARLY")) {
            ivState.setImageResource(R.mipmap.icon_late_and_earlier);
        } else if (learnReportDetailVosBean.state.equals("ABSENT_CLASS")) {
            ivState.setImageResource(R.mipmap.icon_absent_class);
        } else if (learnReportDetailVosBean.state.equals("CLASS_CANCEL")) {
            ivState.setImageResource(R.mipmap.icon_class_cancel);
        } else if (learnReportDetailVosBean.state.equals("UN_ATTEND")) {
            ivState.setVisibility(View.GONE);
        } else {
            ivState.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a percentage, for example 85 gives "85%" and null gives "--".
     */
    public String convertAccuracy(Long x) {
        if (x == null) {
            return "--";
        } else {
            return x + "%";
        }
    }

    /**
     * Turns a Long into text with "--" for null, for example 7 gives "7".
     */
    public String checkNull(Long x) {
        if (x == null) {
            return "--";
        } else {
            return x + "";
        }
    }
}
