/*
 * Shows one card per live lesson with its name, time span, minutes online against class length,
 * sign-ins against required sign-ins, and an attendance icon. setData must be called with a
 * non-null list before anything is shown, and getItemCount returns the size captured at that call.
 * onBindViewHolder first lays out the card by liveClassState: finished versus unfinished, and
 * online versus offline. It then applies the attendance state, whose absent, cancelled and
 * not-attended branches overwrite that first pass. The check-desktop button carries its position
 * as a tag, so its click can send that lesson's liveClassId through the registered
 * CheckDeskTopListener.
 */
package com.evveno.coschoolmobile.newpackage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorRes;

import java.util.List;

public class ParentInspectorAdapter extends RecyclerView.Adapter {

    LayoutInflater layoutInflater;
    List<ParentInspectorRes.ResultBean> resultBeanList;
    /**
     * Snapshot of the list size taken in setData. It stays 0 until then and does not follow later
     * changes to the list.
     */
    int size;
    CheckDeskTopListener checkDeskTopListener;

    public ParentInspectorAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<ParentInspectorRes.ResultBean> resultBeanList) {
        this.resultBeanList = resultBeanList;
        this.size = resultBeanList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_parentinspector, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        ParentInspectorRes.ResultBean resultBean = resultBeanList.get(position);

        // Set on every bind because holders are reused; onClick reads it to find the lesson.
        myViewHolder.tvCheckDesktop.setTag(position);
        // This text is always overwritten by the liveClassState branch below.
        myViewHolder.tvCurrentState.setText(resultBean.online ? "在线" : "离线");
        // Empty duration and count strings fall back to 0. For example, onlineDuration "" with
        // classDuration "45" shows 0 and then /45 followed by the minutes unit.
        myViewHolder.tvSeriousDuration.setText(resultBean.onlineDuration.isEmpty() ? "0" : resultBean.onlineDuration);
        myViewHolder.tvOnlineDuration.setText("/" + (resultBean.classDuration.isEmpty() ? "0" : resultBean.classDuration) + "分钟");
        myViewHolder.tvSignTimes.setText(resultBean.signTimes.isEmpty() ? "0" : resultBean.signTimes);
        myViewHolder.tvShouldSignTimes.setText("/" + resultBean.shouldSignTimes);
        myViewHolder.tvCourseName.setText(resultBean.periodNameAlias);
        // Appends the end time from character index 11 onward, so endTime needs at least 11
        // characters or substring throws.
        myViewHolder.tvStartTime.setText(resultBean.startTime + "-" + resultBean.endTime.substring(11));

        // A finished lesson hides the check and offline views and shows the end block. That block
        // holds test accuracy (empty shows --, otherwise a percent sign is added), hand-ups,
        // questions, and the seriousness percentage in place of the current state; for example,
        // serious "" gives 0%.
        if (resultBean.liveClassState.equals("END")) {
            myViewHolder.tvCheckDesktop.setVisibility(View.GONE);
            myViewHolder.tvUnOnline.setVisibility(View.GONE);
            myViewHolder.tvFirstTitle.setText("认真度");
            myViewHolder.lrEnd.setVisibility(View.VISIBLE);
            myViewHolder.tvTestAccuracy.setText(resultBean.testAccuracy.isEmpty() ? "--" : resultBean.testAccuracy + "%");
            myViewHolder.tvHandupTimes.setText(resultBean.handUpTimes.isEmpty() ? "0" : resultBean.handUpTimes);
            myViewHolder.tvQuestionTimes.setText(resultBean.questionTimes.isEmpty() ? "0" : resultBean.questionTimes);
            myViewHolder.tvCurrentState.setText((resultBean.serious.isEmpty() ? "0" : resultBean.serious) + "%");

        } else {
            // An unfinished lesson hides the end block and offers the check-desktop button only
            // while online. When offline it shows the offline view instead.
            myViewHolder.tvFirstTitle.setText("当前状态");
            if (resultBean.online) {
                myViewHolder.lrEnd.setVisibility(View.GONE);
                myViewHolder.tvCheckDesktop.setVisibility(View.VISIBLE);
                myViewHolder.tvUnOnline.setVisibility(View.GONE);
                myViewHolder.tvCurrentState.setText("在线");

            } else {
                myViewHolder.tvCurrentState.setText("离线");
                myViewHolder.lrEnd.setVisibility(View.GONE);
                myViewHolder.tvCheckDesktop.setVisibility(View.GONE);
                myViewHolder.tvUnOnline.setVisibility(View.VISIBLE);
            }
        }

        // Reset to visible first because a reused holder may have hidden the icon; branches that
        // want no icon hide it again.
        myViewHolder.ivState.setVisibility(View.VISIBLE);

        // Runs after the liveClassState layout, so the absent, cancelled and not-attended branches
        // override it whatever the live state was. Those branches force the end block on, hide the
        // check and offline views, and replace every figure with -- or an empty string. Unknown
        // states show no icon.
        if (resultBean.state.equals("NORMAL")) {
            myViewHolder.ivState.setVisibility(View.GONE);

        } else if (resultBean.state.equals("LATE")) {
            // LATE, LEAVE_EARLY and LATE_AND_LEAVE_EARLY only swap the icon and keep the layout
            // from the first pass.
            myViewHolder.ivState.setImageResource(R.mipmap.icon_later);

        } else if (resultBean.state.equals("LEAVE_EARLY")) {
            myViewHolder.ivState.setImageResource(R.mipmap.icon_leave_earlier);

        } else if (resultBean.state.equals("LATE_AND_LEAVE_EARLY")) {
            myViewHolder.ivState.setImageResource(R.mipmap.icon_late_and_earlier);

        } else if (resultBean.state.equals("ABSENT_CLASS")) {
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
            myViewHolder.ivState.setImageResource(R.mipmap.icon_absent_class);

        } else if (resultBean.state.equals("CLASS_CANCEL")) {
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

        } else if (resultBean.state.equals("UN_ATTEND")) {
            //未上课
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
        return size;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvCourseName;//课程名称
        TextView tvFirstTitle;//第一个标题
        TextView tvCurrentState;//当前状态
        TextView tvStartTime;//时间
        TextView tvSeriousDuration;//学习时长
        TextView tvOnlineDuration;
        TextView tvSignTimes;//签到次数
        TextView tvShouldSignTimes;//应签到次数
        ImageView ivState;//学习状态

        /**
         * Block shown for finished, absent, cancelled and not-attended lessons. The three views
         * below are filled only in the branches that make this block visible.
         */
        LinearLayout lrEnd;

        //结束
        TextView tvTestAccuracy;
        TextView tvHandupTimes;
        TextView tvQuestionTimes;

        //在线
        TextView tvCheckDesktop;
        TextView tvUnOnline;//离线

        public MyViewHolder(View view) {
            super(view);
            tvCourseName = view.findViewById(R.id.tv_course_name);
            tvFirstTitle = view.findViewById(R.id.tv_first_title);
            tvCurrentState = view.findViewById(R.id.tv_current_state);
            tvStartTime = view.findViewById(R.id.tv_course_time);
            tvSeriousDuration = view.findViewById(R.id.tv_serious_duration);
            tvOnlineDuration = view.findViewById(R.id.tv_online_duration);
            tvSignTimes = view.findViewById(R.id.tv_sign_times);
            tvShouldSignTimes = view.findViewById(R.id.tv_should_sign_times);
            ivState = view.findViewById(R.id.iv_state);
            lrEnd = view.findViewById(R.id.lr_end);

            tvTestAccuracy = view.findViewById(R.id.tv_test_accuracy);
            tvHandupTimes = view.findViewById(R.id.tv_handup_times);
            tvQuestionTimes = view.findViewById(R.id.tv_question_times);

            tvCheckDesktop = view.findViewById(R.id.tv_check_desktop);
            // Only this button gets a click listener; the other views in the card are
            // display-only.
            tvCheckDesktop.setOnClickListener(this);
            tvUnOnline = view.findViewById(R.id.tv_unonline);

        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_check_desktop) {
                // Reads the bound position. The listener must have been set through
                // setCheckDeskTopListener before the button is tapped.
                int position = (int) v.getTag();

                checkDeskTopListener.checkDeskTop(resultBeanList.get(position).liveClassId);
            }
        }
    }

    public interface CheckDeskTopListener {
        void checkDeskTop(int liveclassId);
    }

    public void setCheckDeskTopListener(CheckDeskTopListener checkDeskTopListener) {
        this.checkDeskTopListener = checkDeskTopListener;
    }
}
