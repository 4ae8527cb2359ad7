/*
 * A homework-list row for one completed work. It shows the work name, the course name in brackets,
 * the period name and the completion time. INVALID entries are greyed, labelled and disabled.
 * setData must run before binding. Tapping the row opens NewHomeWorkHtmlActivity for that work
 * through the fragment given at construction.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.activity.NewHomeWorkHtmlActivity;
import com.evveno.coschoolmobile.newpackage.bean.GetHomeWorkListRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemCompleteHomeWorkCell extends RVBaseCell {
    TextView tvState, tvHomeWorkName, tvCourseName, tvPeriodName, tvCompleteTime;
    GetHomeWorkListRes.ResultBean.DataBean data;
    Fragment fragment;
    Activity activity;

    public void setData(GetHomeWorkListRes.ResultBean.DataBean data) {
        this.data = data;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_complete_homework, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvState = (TextView) holder.retrieveView(R.id.tv_5);
        tvCourseName = (TextView) holder.retrieveView(R.id.tv_4);
        tvPeriodName = (TextView) holder.retrieveView(R.id.tv_2);
        tvCompleteTime = (TextView) holder.retrieveView(R.id.tv_3);
        tvHomeWorkName = (TextView) holder.retrieveView(R.id.tv_1);

        // Both branches set the label visibility, the name colour and the enabled state, so a
        // recycled row never keeps these from an earlier entry.
        if (data.state.equals("INVALID")) {
            tvState.setVisibility(View.VISIBLE);
            tvHomeWorkName.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
            // A disabled view does not deliver clicks, so invalid entries ignore taps even though
            // a listener is attached below.
            holder.itemView.setEnabled(false);
        } else {
            tvState.setVisibility(View.GONE);
            tvHomeWorkName.setTextColor(ColorUtils.getColor(R.color.color_black_33));
            holder.itemView.setEnabled(true);
        }
        tvCourseName.setText("(" + data.courseName + ")");
        tvPeriodName.setText(data.periodName);
        tvHomeWorkName.setText(data.workName);
        tvCompleteTime.setText("完成时间:" + data.completeTime);
        // A new listener is attached on every bind. It reads the data field at tap time, so it
        // uses whatever setData last stored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The work, period, unit and course ids come from the bound entry, followed by the
                // fixed arguments true and 101.
                NewHomeWorkHtmlActivity.startActivityFromLiveForResult(fragment, data.workId, data.periodId, data.unitId, data.courseId, true, 101);
            }
        });
    }

    public ItemCompleteHomeWorkCell(Fragment fragment) {
        this.fragment = fragment;
    }
}
