/*
 * A list row for one child course of a combined course. It shows a 1-based numbered title, the
 * start and end dates, and the period count. It also shows a state marker when periodState is
 * LIVE. setData must supply the course before binding. setCellClickListener must be called before
 * the row is tapped, because onClick passes courseId straight to that listener.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetChildCourseRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class CombinationCoursePlanCell extends RVBaseCell implements View.OnClickListener {
    View view;
    TextView tvTitle, tvTime, tvNumber;
    ConstraintLayout clRoot;
    RelativeLayout rlState;
    GetChildCourseRes.ResultBean resultBean;
    CellClickListener cellClickListener;

    @Override
    public int getItemType() {
        return 1;
    }

    public void setData(GetChildCourseRes.ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_courseplan, parent, false);
        return new RVBaseViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        rlState = (RelativeLayout) holder.retrieveView(R.id.rl_state);
        clRoot = (ConstraintLayout) holder.retrieveView(R.id.cl_root);
        tvTitle = (TextView) holder.retrieveView(R.id.tv_title);
        tvTime = (TextView) holder.retrieveView(R.id.tv_time);
        tvNumber = (TextView) holder.retrieveView(R.id.tv_coursenumber);
        // The number comes from the adapter position, so row 0 shows "1." before the course name.
        tvTitle.setText((position + 1) + "." + resultBean.courseName);
        // Each time keeps its first eleven characters and has every dash replaced with a dot. A
        // value shaped yyyy-MM-dd HH:mm therefore keeps its date part and the following space. A
        // time string shorter than eleven characters makes substring throw
        // StringIndexOutOfBoundsException.
        tvTime.setText(StringUtils.getString(R.string.str_course_detail_time, resultBean.startTime.substring(0, 11).replaceAll("-", "."), resultBean.endTime.substring(0, 11).replaceAll("-", ".")));
        tvNumber.setText(StringUtils.getString(R.string.str_coursenumber, resultBean.totalPeriod));
        clRoot.setTag(position);
        clRoot.setOnClickListener(this);
        // Only the exact, case-sensitive string LIVE shows the state layout. Any other value, such
        // as READY, END or EXPIRED, hides it.
        if (resultBean.periodState.equals("LIVE")) {
            rlState.setVisibility(View.VISIBLE);
        } else {
            rlState.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The cell sends only courseId; the tapped view and its position tag play no part in the
        // callback.
        cellClickListener.click(resultBean.courseId);
    }

    public interface CellClickListener {
        void click(int courseId);
    }

    public void setCellClickListener(CellClickListener cellClickListener) {
        this.cellClickListener = cellClickListener;
    }

    private void parseState(TextView tvState, String state) {
        switch (state) {
            case "READY":
                tvState.setText("暂未直播");
                break;
            case "LIVE":
                tvState.setText("直播中");
                break;
            case "END":
                tvState.setText("直播结束");
                break;
            case "EXPIRED":
                tvState.setText("已失效");
                break;
        }
    }
}
