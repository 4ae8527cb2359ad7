/*
 * Renders one lesson row of a learning report. setData stores the lesson bean, and it must run
 * before the first bind because onBindViewHolder reads the bean's fields directly. Numeric fields
 * pass through checkNull or convertAccuracy, which turn null into the "--" placeholder. An
 * ABSENT_CLASS state replaces every statistic with placeholders. The homework text and the state
 * badge are set on every bind, and the state string chooses the badge icon or hides the badge.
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

public class ItemParentInspectorEndCell extends RVBaseCell {

    /**
     * onBindViewHolder calls methods on state, endTime and a non-null workCompleteFlag, so a null
     * state or endTime throws during binding.
     */
    NewParentInspectorRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean;

    public void setData(NewParentInspectorRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean) {
        this.learnReportDetailVosBean = learnReportDetailVosBean;
    }

    @Override
    public int getItemType() {
        return 3;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parentinspector_end, parent, false));
    }

    ImageView ivState;
    TextView tvPeriodName;
    TextView tvPeriodTime;

    TextView tvLearnPoints;
    TextView tvDuration;
    TextView tvSignUpTimes;
    TextView tvSerious;
    TextView tvHandUpTimes;
    TextView tvSpeakTimes;
    TextView tvAccuracy;
    TextView tvQuestionTimes;
    TextView tvHomeworkState;

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        ivState = holder.retrieveView(R.id.iv_state);
        tvPeriodName = holder.retrieveView(R.id.tv_period_name);
        tvPeriodTime = holder.retrieveView(R.id.tv_period_time);
        tvLearnPoints = holder.retrieveView(R.id.tv_learn_points);
        tvDuration = holder.retrieveView(R.id.tv_duration);
        tvSignUpTimes = holder.retrieveView(R.id.tv_signup_times);
        tvSerious = holder.retrieveView(R.id.tv_serious);
        tvHandUpTimes = holder.retrieveView(R.id.tv_handup_times);
        tvSpeakTimes = holder.retrieveView(R.id.tv_speak_times);
        tvAccuracy = holder.retrieveView(R.id.tv_accuracy);
        tvQuestionTimes = holder.retrieveView(R.id.tv_question_times);
        tvHomeworkState = holder.retrieveView(R.id.tv_homework_state);

        tvPeriodName.setText(learnReportDetailVosBean.periodNameAlias +"  "+learnReportDetailVosBean.periodName);
        // Appends only the part of endTime from index 11 onward. For a value shaped like
        // yyyy-MM-dd HH:mm, that leaves HH:mm, so the text reads as the full start followed by
        // "-08:45". An endTime shorter than 11 characters throws.
        tvPeriodTime.setText(learnReportDetailVosBean.startTime + "-" + learnReportDetailVosBean.endTime.substring(11));

        // An absent lesson shows placeholders for all eight statistics, whatever the bean holds.
        if (learnReportDetailVosBean.state.equals("ABSENT_CLASS")){
            tvLearnPoints.setText("--");
            tvDuration.setText("--/--");
            tvSignUpTimes.setText("--");
            tvSerious.setText("--");
            tvHandUpTimes.setText("--");
            tvSpeakTimes.setText("--");
            tvAccuracy.setText("--");
            tvQuestionTimes.setText("--");
        } else {
            tvLearnPoints.setText(checkNull(learnReportDetailVosBean.periodLearnPoint));
            // The whole cell becomes "--/--" only when both durations are null. If only one is
            // null, just that side shows "--": class 40 with online null gives "40/--分钟". Here the
            // class minutes come first.
            if (learnReportDetailVosBean.classDuration == null && learnReportDetailVosBean.onlineDuration == null){
                tvDuration.setText("--/--");
            } else {
                tvDuration.setText(checkNull(learnReportDetailVosBean.classDuration)+"/"+checkNull(learnReportDetailVosBean.onlineDuration)+"分钟");
            }
            // Signed count over expected count, so 2 and 3 give "2/3". If both are null, each side
            // becomes "--".
            tvSignUpTimes.setText(checkNull(learnReportDetailVosBean.signTimes)+"/"+checkNull(learnReportDetailVosBean.shouldSignTimes));
            tvSerious.setText(convertAccuracy(learnReportDetailVosBean.serious));
            tvHandUpTimes.setText(checkNull(learnReportDetailVosBean.handUpTimes));
            tvSpeakTimes.setText(checkNull(learnReportDetailVosBean.speakTimes));
            tvAccuracy.setText(convertAccuracy(learnReportDetailVosBean.testAccuracy));
            tvQuestionTimes.setText(checkNull(learnReportDetailVosBean.questionTimes));
        }
        // A null flag shows "--". "YES" shows the completed text, and any other value shows the
        // not-completed text.
        tvHomeworkState.setText((learnReportDetailVosBean.workCompleteFlag == null ? "--" : (learnReportDetailVosBean.workCompleteFlag.equals("YES") ? "已完成" : "未完成")));
        // Visibility is reset first because a recycled holder may still have the badge hidden from
        // an earlier bind. The branches below only hide the badge or swap its image.
        ivState.setVisibility(View.VISIBLE);
        if (learnReportDetailVosBean.state.equals("NORMAL")){
            ivState.setVisibility(View.GONE);
        }else    if (learnReportDetailVosBean.state.equals("LATE")) {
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
            // UN_ATTEND and any unrecognised state hide the badge, the same as NORMAL.
            ivState.setVisibility(View.GONE);
        } else {
            ivState.setVisibility(View.GONE);
        }

    }


    /**
     * Appends a percent sign, so 85 becomes "85%". Null gives "--".
     */
    public String convertAccuracy(Long integer) {
        return integer == null ? "--" : integer + "%";
    }

    public String checkNull(Long aLong) {
        return aLong == null ? "--" : aLong + "";
    }

    /**
     * Appends any suffix after the number. Null gives "--" with no suffix.
     */
    public String convert(Long aLong, String suffix) {
        return aLong == null ? "--" : aLong + suffix + "";
    }
}
