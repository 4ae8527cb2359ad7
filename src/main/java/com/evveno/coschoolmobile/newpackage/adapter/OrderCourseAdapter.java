/*
 * Lists ordered courses with title, teacher, total lesson count and learning progress, and greys
 * out and disables rows whose publish state is CLOSED. The screen fills it through setDataResource
 * and can append more entries with addData; neither call refreshes the view. Each bind writes the
 * row position into the item view's tag. The holder's click handler uses that tag to send the
 * entry's courseId through the listener registered with setOnItemClickListener.
 */
package com.evveno.coschoolmobile.newpackage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.OrderCourseBeanRes;
import com.evveno.coschoolmobile.newpackage.ui.ProgressView;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class OrderCourseAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Starts as an empty list, so getItemCount and addData work before any data is set.
     */
    List<OrderCourseBeanRes.ResultBean.DataBean> data = new ArrayList<>();
    Context context;
    LayoutInflater layoutInflater;
    OnItemClickListener onItemClickListener;

    public OrderCourseAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_order_play_course, parent, false);
        // The holder's constructor sets its own click listener on this same view right afterwards.
        // A view keeps only one click listener, so taps end up in the holder's onClick.
        view.setOnClickListener(this);
        return new OrderCourseViewHolder(view);
    }

    int size;

    /**
     * Takes the caller's list itself rather than a copy, so later addData calls append into that
     * same list.
     */
    public void setDataResource(List<OrderCourseBeanRes.ResultBean.DataBean> data) {
        this.data = data;
        this.size = data.size();
    }

    public void addData(List<OrderCourseBeanRes.ResultBean.DataBean> data) {
        this.data.addAll(data);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        OrderCourseViewHolder orderCourseViewHolder = (OrderCourseViewHolder) holder;
        OrderCourseBeanRes.ResultBean.DataBean dataBean = data.get(position);
        // An empty teacher name is shown as a dash.
        orderCourseViewHolder.tvTeacher.setText(dataBean.teacherName.isEmpty() ? "-" : dataBean.teacherName);
        orderCourseViewHolder.tvTitle.setText(dataBean.courseName);
        orderCourseViewHolder.tvTotalPeriod.setText(StringUtils.getString(R.string.str_total_course, dataBean.totalPeriod));

        // Both branches set the icon, title colour and enabled flag, because a recycled holder may
        // still carry a CLOSED row's look. A disabled item view does not fire its click listener.
        if (dataBean.publishState.equals("CLOSED")) {
            orderCourseViewHolder.ivStatus.setVisibility(View.VISIBLE);
            orderCourseViewHolder.tvTitle.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
            orderCourseViewHolder.itemView.setEnabled(false);
        } else {
            orderCourseViewHolder.ivStatus.setVisibility(View.GONE);
            orderCourseViewHolder.tvTitle.setTextColor(ColorUtils.getColor(R.color.color_black_33));
            orderCourseViewHolder.itemView.setEnabled(true);
        }

        // learnProgress is a boxed number that may be null. A value of 100.00 shows the finished
        // label; another value such as 42.5 shows the learned label followed by 42.5 and a percent
        // sign; null shows nothing.
        if (dataBean.learnProgress != null && dataBean.learnProgress == 100.00) {
            orderCourseViewHolder.tvProgress.setText("已学完");
        } else if (dataBean.learnProgress != null) {
            orderCourseViewHolder.tvProgress.setText("已学" + dataBean.learnProgress + "%");
        } else {
            orderCourseViewHolder.tvProgress.setText("");
        }
        // A missing progress draws the bar at 0 instead of leaving the previous row's percentage
        // on a reused holder.
        if (dataBean.learnProgress != null) {
            orderCourseViewHolder.progressView.drawPercent(dataBean.learnProgress);
        } else {
            orderCourseViewHolder.progressView.drawPercent(0);
        }
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View v) {
    }

    class OrderCourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ProgressView progressView;
        TextView tvTitle, tvTeacher, tvProgress, tvTotalPeriod;
        ImageView ivStatus;

        public OrderCourseViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            progressView = itemView.findViewById(R.id.prv);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTeacher = itemView.findViewById(R.id.tv_teacher);
            tvTotalPeriod = itemView.findViewById(R.id.tv_total_period);
            ivStatus = itemView.findViewById(R.id.iv_status);
        }

        @Override
        public void onClick(View v) {
            // The listener must have been registered before a row is tapped.
            int position = (int) v.getTag();
            onItemClickListener.click(data.get(position).courseId);
        }
    }

    public interface OnItemClickListener {
        void click(String courseId);
    }
}
