/*
 * Renders one offline lesson row: online and class durations, sign-in counts, the lesson name, the
 * time span and a state badge. setData must supply the bean before onBindViewHolder runs.
 * onBindViewHolder fills the texts first, then lets the state branch override some of them.
 * ABSENT_CLASS resets the durations and sign-ins to "--/--", and UN_ATTEND sets the sign-ins to
 * "--".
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

public class ItemParentInspectorOffLineCell extends RVBaseCell {

    NewParentInspectorRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean;

    public void setData(NewParentInspectorRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean) {
        this.learnReportDetailVosBean = learnReportDetailVosBean;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parentinspector_offline, parent, false));
    }

    ImageView ivState;
    TextView tvPeriodName;
    TextView tvPeriodTime;
    TextView tvOnlineClassDuration;
    TextView tvSignTimes;

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        ivState = holder.retrieveView(R.id.iv_state);
        tvPeriodName = holder.retrieveView(R.id.tv_period_name);
        tvPeriodTime = holder.retrieveView(R.id.tv_period_time);
        tvOnlineClassDuration = holder.retrieveView(R.id.tv_online_class_duration);
        tvSignTimes = holder.retrieveView(R.id.tv_sign_times);

        // Online minutes come first here, then class minutes. Two nulls collapse to "--/--", and
        // one null gives, for example, "--/45分钟".
        if (learnReportDetailVosBean.onlineDuration == null && learnReportDetailVosBean.classDuration == null){
            tvOnlineClassDuration.setText("--/--");
        } else {
            tvOnlineClassDuration.setText(checkNull(learnReportDetailVosBean.onlineDuration)+"/"+checkNull(learnReportDetailVosBean.classDuration)+"分钟");
        }

        // Sign-ins follow the same rule when both are null. Otherwise 1 and 2 give "1/2".
        if (learnReportDetailVosBean.signTimes == null && learnReportDetailVosBean.shouldSignTimes == null){
            tvSignTimes.setText("--/--");
        } else {
            tvSignTimes.setText(checkNull(learnReportDetailVosBean.signTimes)+"/"+checkNull(learnReportDetailVosBean.shouldSignTimes));
        }
        tvPeriodName.setText(learnReportDetailVosBean.periodNameAlias + "   " + learnReportDetailVosBean.periodName);
        // The full startTime is followed by endTime from index 11 onward, so endTime needs at
        // least 11 characters.
        tvPeriodTime.setText(learnReportDetailVosBean.startTime + "-" + learnReportDetailVosBean.endTime.substring(11));

        // The badge is made visible first because only some branches change visibility.
        ivState.setVisibility(View.VISIBLE);
        if (learnReportDetailVosBean.state.equals("NORMAL")){
            ivState.setVisibility(View.GONE);
        }  else if (learnReportDetailVosBean.state.equals("LATE")) {
            ivState.setImageResource(R.mipmap.icon_later);

        } else if (learnReportDetailVosBean.state.equals("LEAVE_EARLY")) {
            ivState.setImageResource(R.mipmap.icon_leave_earlier);
        } else if (learnReportDetailVosBean.state.equals("LATE_AND_LEAVE_EARLY")) {
            ivState.setImageResource(R.mipmap.icon_late_and_earlier);
        } else if (learnReportDetailVosBean.state.equals("ABSENT_CLASS")) {
            // This overwrites the texts set above, so the state branch must stay after them.
            tvSignTimes.setText("--/--");
            tvOnlineClassDuration.setText("--/--");
            ivState.setImageResource(R.mipmap.icon_absent_class);
        } else if (learnReportDetailVosBean.state.equals("CLASS_CANCEL")) {
            ivState.setImageResource(R.mipmap.icon_class_cancel);
        } else if (learnReportDetailVosBean.state.equals("UN_ATTEND")) {
            // Shows a single "--" for sign-ins rather than "--/--", and hides the badge.
            tvSignTimes.setText("--");
            ivState.setVisibility(View.GONE);
        } else {
            ivState.setVisibility(View.GONE);
        }
    }

    /**
     * Returns "--" for null; otherwise returns the number as decimal text.
     */
    public String checkNull(Long aLong) {
        return aLong == null ? "--" : aLong + "";
    }
}
