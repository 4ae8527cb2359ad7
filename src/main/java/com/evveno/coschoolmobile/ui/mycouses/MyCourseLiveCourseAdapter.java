/*
 * Adapter for a list of live-course rows built from LiveCourseBeanRes entries. Each row shows the
 * name, teacher, current and total period counts, start time, and an icon chosen from the period
 * state. Clicks are routed back to the host through two callbacks, both given the course id. The
 * holder reads the row's position from a view tag that onBindViewHolder sets on every bind, so the
 * click handler and the data list must stay in step.
 */
package com.evveno.coschoolmobile.ui.mycouses;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.LiveCourseBeanRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的直播课程
 */

public class MyCourseLiveCourseAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Starts as an empty list so addData works before any setDataResource call.
     */
    List<LiveCourseBeanRes.ResultBean.DataBean> data = new ArrayList<>();
    ParentInspectorListener parentInspectorListener;
    OnItemCLickListener onItemCLickListener;

    /**
     * Both listeners are called without null checks, so the host must supply both.
     */
    public MyCourseLiveCourseAdapter(Context context, OnItemCLickListener onItemCLickListener, ParentInspectorListener parentInspectorListener) {
        this.context = context;
        this.onItemCLickListener = onItemCLickListener;
        this.parentInspectorListener = parentInspectorListener;
    }


    /**
     * Swaps the whole list reference. Neither setter notifies the adapter, so the caller has to
     * refresh the RecyclerView after changing data.
     */
    public void setDataResource(List<LiveCourseBeanRes.ResultBean.DataBean> data){
        this.data = data;
    }

    /**
     * Appends to whatever list is current, including one passed to setDataResource, which must
     * therefore be mutable.
     */
    public void addData(List<LiveCourseBeanRes.ResultBean.DataBean> data){
        this.data.addAll(data);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_course_live, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        LiveCourseBeanRes.ResultBean.DataBean dataBean = data.get(position);
        myViewHolder.tvTitle.setText(dataBean.courseName);
        myViewHolder.tvTeacher.setText(dataBean.teacherName);
        // Position is stored on both clickable views each time the row is bound, so a recycled
        // holder always reports the item it currently shows.
        myViewHolder.rlItemView.setTag(position);
        myViewHolder.tvParentInspector.setTag(position);
        // The period counts are formatted into string resources. For example, a currentPeriod of 3
        // fills the current-course format with 3.
        myViewHolder.tvCurrentCourse.setText(StringUtils.getString(R.string.str_current_course,dataBean.currentPeriod));
        myViewHolder.tvAllCourseNumber.setText(StringUtils.getString(R.string.str_total_course,dataBean.totalPeriod));
        myViewHolder.tvCourseTime.setText(dataBean.startTime);
        // Maps the four known period states to their icons. Any other value leaves the image
        // unchanged from the holder's last use.
        if (dataBean.periodState.equals("READY")) {
            myViewHolder.ivStatus.setImageResource(R.mipmap.icon_not_living);
        } else if (dataBean.periodState.equals("LIVE")) {
            myViewHolder.ivStatus.setImageResource(R.mipmap.icon_living);
        } else if (dataBean.periodState.equals("EXPIRED")) {
            myViewHolder.ivStatus.setImageResource(R.mipmap.icon_ineffective);
        } else if (dataBean.periodState.equals("END")) {
            myViewHolder.ivStatus.setImageResource(R.mipmap.icon_living_end);
        }

    }

    @Override
    public int getItemCount() {
        // A null list, possible through setDataResource(null), shows as zero rows rather than
        // failing.
        return data != null ? data.size() : 0;
    }

    /**
     * The holder listens to its own two clickable views, and its onClick tells them apart by view
     * id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle;
        TextView tvTeacher;
        TextView tvCurrentCourse;
        TextView tvAllCourseNumber;
        TextView tvCourseTime;
        TextView tvParentInspector;
        ImageView ivStatus;
        RelativeLayout rlItemView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTeacher = itemView.findViewById(R.id.tv_teacher);
            tvCurrentCourse = itemView.findViewById(R.id.tv_current_course);
            tvAllCourseNumber = itemView.findViewById(R.id.tv_all_coursenumber);
            tvCourseTime = itemView.findViewById(R.id.tv_course_time);
            tvParentInspector = itemView.findViewById(R.id.tv_parent_inspector);
            ivStatus = itemView.findViewById(R.id.iv_status);
            rlItemView = itemView.findViewById(R.id.rl_item_view);
            rlItemView.setOnClickListener(this);
            tvParentInspector.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Reads the position stored in onBindViewHolder and looks it up in the current list.
            // This is why the list must not shrink without a refresh.
            int position = (int) view.getTag();
            switch (view.getId()) {
                case R.id.rl_item_view:
                    onItemCLickListener.click(data.get(position).courseId);
                    break;
                case R.id.tv_parent_inspector:
                    parentInspectorListener.choose(data.get(position).courseId);
                    break;
            }
        }
    }

    public interface OnItemCLickListener {
        void click(String id);
    }



    public interface ParentInspectorListener {
        void choose(String id);
    }
}
