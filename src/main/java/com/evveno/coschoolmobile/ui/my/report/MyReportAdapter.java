/*
 * A RecyclerView adapter that renders one card per lesson of a study report, inflating
 * item_parentinspector for each row. Each bind resets the row's visibility and fills every figure
 * from the bean, using "0" or "--" when a string is empty. The lesson's state string then picks a
 * status icon or overwrites the figures with dashes. setData must run before the list is shown,
 * because getItemCount returns the size cached there.
 */
package com.evveno.coschoolmobile.ui.my.report;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolbase.domain.datasource.api.core.MyStudyReport;
import com.evveno.coschoolmobile.R;

import java.util.List;

public class MyReportAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference. size is cached in setData, so later changes to this list do not reach
     * getItemCount until setData is called again.
     */
    List<MyStudyReport.LearnReportDetailVosBean> resultBeanList;
    LayoutInflater layoutInflater;
    int size;

    public MyReportAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<MyStudyReport.LearnReportDetailVosBean> data) {
        resultBeanList = data;
        // A null list throws here. setData itself does not notify the RecyclerView of the change.
        size = resultBeanList.size();
    }

    /**
     * Looks up all row views once per inflated item, so binding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvCourseName;
        TextView tvFirstTitle;
        TextView tvCurrentState;
        TextView tvStartTime;
        TextView tvSeriousDuration;
        TextView tvOnlineDuration;
        TextView tvSignTimes;
        TextView tvShouldSignTimes;
        ImageView ivState;
        LinearLayout lrEnd;
        TextView tvTestAccuracy;
        TextView tvHandupTimes;
        TextView tvQuestionTimes;
        TextView tvCheckDesktop;
        TextView tvUnOnline;



        public MyViewHolder(View itemView) {
            super(itemView);
            tvCourseName = (TextView) itemView.findViewById(R.id.tv_course_name);
            tvFirstTitle = (TextView) itemView.findViewById(R.id.tv_first_title);
            tvCurrentState = (TextView) itemView.findViewById(R.id.tv_current_state);
            tvStartTime = (TextView) itemView.findViewById(R.id.tv_course_time);
            tvSeriousDuration = (TextView) itemView.findViewById(R.id.tv_serious_duration);
            tvOnlineDuration = (TextView) itemView.findViewById(R.id.tv_online_duration);
            tvSignTimes = (TextView) itemView.findViewById(R.id.tv_sign_times);
            tvShouldSignTimes = (TextView) itemView.findViewById(R.id.tv_should_sign_times);
            ivState = (ImageView) itemView.findViewById(R.id.iv_state);
            lrEnd = (LinearLayout) itemView.findViewById(R.id.lr_end);
            tvTestAccuracy = (TextView) itemView.findViewById(R.id.tv_test_accuracy);
            tvHandupTimes = (TextView) itemView.findViewById(R.id.tv_handup_times);
            tvQuestionTimes = (TextView) itemView.findViewById(R.id.tv_question_times);
            tvCheckDesktop = (TextView) itemView.findViewById(R.id.tv_check_desktop);
            tvUnOnline = (TextView) itemView.findViewById(R.id.tv_unonline);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.item_parentinspector, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        MyStudyReport.LearnReportDetailVosBean bean = resultBeanList.get(position);
        // Holders are recycled, so this resets what an earlier row may have changed. The two extra
        // labels are always hidden and the lr_end block is always shown in this adapter.
        myViewHolder.tvCheckDesktop.setVisibility(View.GONE);
        myViewHolder.tvUnOnline.setVisibility(View.GONE);
        myViewHolder.lrEnd.setVisibility(View.VISIBLE);
        // The first label is always "认真度" here, whatever state the lesson has.
        myViewHolder.tvFirstTitle.setText("认真度");
        // This field shows the online duration, and tvOnlineDuration shows the class length as a
        // denominator. For example, "30" and "45" render as "30" and "/45分钟", and an empty class
        // duration gives "/0分钟".
        myViewHolder.tvSeriousDuration.setText(bean.getOnlineDuration());
        myViewHolder.tvOnlineDuration.setText("/" + (bean.getClassDuration().isEmpty() ? "0" : bean.getClassDuration()) + "分钟");
        myViewHolder.tvSignTimes.setText(bean.getSignTimes().isEmpty() ? "0" : bean.getSignTimes());
        // No empty fallback here: an empty value renders as just "/".
        myViewHolder.tvShouldSignTimes.setText("/" + bean.getShouldSignTimes());
        myViewHolder.tvCourseName.setText(bean.getPeriodNameAlias());
        myViewHolder.tvStartTime.setText(bean.getClassTime());
        // The concatenation belongs only to the non-empty branch, so "85" gives "85%" and an empty
        // value gives "--" with no percent sign.
        myViewHolder.tvTestAccuracy.setText(bean.getTestAccuracy().isEmpty() ? "--" : bean.getTestAccuracy() + "%");
        myViewHolder.tvHandupTimes.setText(bean.getHandUpTimes().isEmpty() ? "0" : bean.getHandUpTimes());
        myViewHolder.tvQuestionTimes.setText(bean.getQuestionTimes().isEmpty() ? "0" : bean.getQuestionTimes());
        // Here the whole ternary is in parentheses, so "%" is added in both cases and an empty
        // value gives "0%".
        myViewHolder.tvCurrentState.setText((bean.getSerious().isEmpty() ? "0" : bean.getSerious()) + "%");
        // The icon is made visible before the state chain because a recycled holder may have
        // hidden it for a NORMAL row. States that set an image then show it.
        myViewHolder.ivState.setVisibility(View.VISIBLE);
        // NORMAL hides the icon. LATE, LEAVE_EARLY and LATE_AND_LEAVE_EARLY only swap the icon and
        // keep the figures above. The three branches after them replace every figure with dashes.
        if (bean.getState().equals("NORMAL")) {
            myViewHolder.ivState.setVisibility(View.GONE);
        } else if (bean.getState().equals("LATE")) {
            myViewHolder.ivState.setImageResource(R.mipmap.icon_later);
        } else if (bean.getState().equals("LEAVE_EARLY")) {
            myViewHolder.ivState.setImageResource(R.mipmap.icon_leave_earlier);
        } else if (bean.getState().equals("LATE_AND_LEAVE_EARLY")) {
            myViewHolder.ivState.setImageResource(R.mipmap.icon_late_and_earlier);
        } else if (bean.getState().equals("ABSENT_CLASS")) {
            // These visibility lines set the same values as the reset at the top. What changes for
            // an absent lesson is that every figure becomes "--" and the absent icon is shown.
            myViewHolder.tvCheckDesktop.setVisibility(View.GONE);
            myViewHolder.tvUnOnline.setVisibility(View.GONE);
            myViewHolder.lrEnd.setVisibility(View.VISIBLE);
            myViewHolder.tvTestAccuracy.setText("--");
            myViewHolder.tvHandupTimes.setText("--");
            myViewHolder.tvQuestionTimes.setText("--");
            myViewHolder.tvCurrentState.setText("--");
            myViewHolder.tvFirstTitle.setText("认真度");
            myViewHolder.tvSeriousDuration.setText("--");
            // Blanking the "/…" denominators leaves each pair reading as a lone "--" instead of
            // "--/45分钟".
            myViewHolder.tvOnlineDuration.setText("");
            myViewHolder.tvSignTimes.setText("--");
            myViewHolder.tvShouldSignTimes.setText("");
            myViewHolder.ivState.setImageResource(R.mipmap.icon_absent_class);
        } else if (bean.getState().equals("CLASS_CANCEL")) {
            myViewHolder.tvCheckDesktop.setVisibility(View.GONE);
            myViewHolder.tvUnOnline.setVisibility(View.GONE);
            myViewHolder.lrEnd.setVisibility(View.VISIBLE);
            myViewHolder.ivState.setImageResource(R.mipmap.icon_class_cancel);
            myViewHolder.tvTestAccuracy.setText("--");
            myViewHolder.tvHandupTimes.setText("--");
            myViewHolder.tvQuestionTimes.setText("--");
            myViewHolder.tvCurrentState.setText("--");
            myViewHolder.tvFirstTitle.setText("认真度");
            myViewHolder.tvSeriousDuration.setText("--");
            myViewHolder.tvOnlineDuration.setText("");
            myViewHolder.tvSignTimes.setText("--");
            myViewHolder.tvShouldSignTimes.setText("");
        } else if (bean.getState().equals("UN_ATTEND")) {
            myViewHolder.tvCheckDesktop.setVisibility(View.GONE);
            myViewHolder.tvUnOnline.setVisibility(View.GONE);
            myViewHolder.lrEnd.setVisibility(View.VISIBLE);
            myViewHolder.tvTestAccuracy.setText("--");
            myViewHolder.tvHandupTimes.setText("--");
            myViewHolder.tvQuestionTimes.setText("--");
            myViewHolder.tvCurrentState.setText("--");
            myViewHolder.tvFirstTitle.setText("认真度");
            myViewHolder.tvSeriousDuration.setText("--");
            myViewHolder.tvOnlineDuration.setText("");
            myViewHolder.tvSignTimes.setText("--");
            myViewHolder.tvShouldSignTimes.setText("");
            myViewHolder.ivState.setVisibility(View.GONE);
        } else {
            myViewHolder.ivState.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Returns the size cached by setData, so it is 0 until setData is called.
        return size;
    }

}
