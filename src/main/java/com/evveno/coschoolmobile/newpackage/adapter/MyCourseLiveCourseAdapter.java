/*
 * Shows a list of live courses, one row per entry with its course and teacher names, and passes
 * taps back to the screen through two callback interfaces. The screen gives both listeners to the
 * constructor and then hands a parsed course-list response to setDataResource. onBindViewHolder
 * fills each row and stores its position as the tag of the two tappable views. The holder's
 * onClick reads that tag back to pick the entry.
 */
package com.evveno.coschoolmobile.newpackage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.ui.mycouses.bean.CourseListRes;

import java.util.List;

public class MyCourseLiveCourseAdapter extends RecyclerView.Adapter {

    Context context;
    List<CourseListRes.ResultBean.DataBean> data;

    CourseListRes courseListRes;

    OnItemCLickListener onItemCLickListener;
    ParentInspectorListener parentInspectorListener;

    public MyCourseLiveCourseAdapter(Context context, OnItemCLickListener onItemCLickListener, ParentInspectorListener parentInspectorListener) {
        this.context = context;
        this.onItemCLickListener = onItemCLickListener;
        this.parentInspectorListener = parentInspectorListener;
    }

    /**
     * Keeps the whole response and points data at its result.data list, so the response and its
     * result must be non-null. It does not notify the RecyclerView, so the caller refreshes the
     * list afterwards.
     */
    public void setDataResource(CourseListRes courseListRes) {
        this.courseListRes = courseListRes;
        this.data = courseListRes.result.data;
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
        CourseListRes.ResultBean.DataBean dataBean = data.get(position);
        myViewHolder.tvTitle.setText(dataBean.courseName);
        myViewHolder.tvTeacher.setText(dataBean.teacherName);
        // The position is rewritten on every bind because holders are reused for other rows, and
        // onClick depends on it matching the row currently shown.
        myViewHolder.rlItemView.setTag(position);
        myViewHolder.tvParentInspector.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setDataResource has supplied a list, so nothing is bound before then.
        return data != null ? data.size() : 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tvTitle, tvTeacher, tvAllCourseNumber, tvCourseTime, tvParentInspector;
        ImageView ivStatus;
        RelativeLayout rlItemView;

        public MyViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTeacher = view.findViewById(R.id.tv_teacher);
            tvAllCourseNumber = view.findViewById(R.id.tv_all_coursenumber);
            tvCourseTime = view.findViewById(R.id.tv_course_time);
            tvParentInspector = view.findViewById(R.id.tv_parent_inspector);
            ivStatus = view.findViewById(R.id.iv_status);
            rlItemView = view.findViewById(R.id.rl_item_view);
            rlItemView.setOnClickListener(this);
            tvParentInspector.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads back the position stored at bind time. A row tap sends that entry's courseId,
            // while the inspector tap sends the raw position and leaves the lookup to its
            // listener.
            int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.rl_item_view:
                    onItemCLickListener.click(data.get(position).courseId);
                    break;
                case R.id.tv_parent_inspector:
                    parentInspectorListener.choose(position);
                    break;
            }
        }
    }

    public interface OnItemCLickListener {
        void click(int courseId);
    }

    public interface ParentInspectorListener {
        void choose(int position);
    }
}
