/*
 * Shows one unfinished homework item on the schedule home page. setData supplies the bean, and
 * onBindViewHolder writes the bean's name, course, period, time range and state into five text
 * views. Tapping the row opens NewHomeWorkHtmlActivity through the fragment given to the
 * constructor, using the bean's work, period, unit and course ids. setData must be called before
 * the row is bound, because onBindViewHolder reads the bean's fields directly.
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

/**
 * 日程模块 —— 主页 未完成作业
 */
public class ItemUnCompleteHomeWorkCell extends RVBaseCell {

    /**
     * These views are looked up again on every bind by their generic ids tv_1 to tv_5, so the
     * mapping to meanings is set only in onBindViewHolder.
     */
    TextView tvState,tvHomeWorkName,tvCourseName,tvPeriodName,tvTime;
    GetHomeWorkListRes.ResultBean.DataBean data;
    Activity activity;
    Fragment fragment;

    public ItemUnCompleteHomeWorkCell(Fragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public void setData(GetHomeWorkListRes.ResultBean.DataBean data) {
        this.data = data;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uncomplete_homework,parent,false);
        return new RVBaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvHomeWorkName=(TextView) holder.retrieveView(R.id.tv_2);
        tvCourseName=(TextView)holder.retrieveView(R.id.tv_5);
        tvPeriodName=(TextView)holder.retrieveView(R.id.tv_3);
        tvTime=(TextView)holder.retrieveView(R.id.tv_4);
        tvState=(TextView)holder.retrieveView(R.id.tv_1);

        tvCourseName.setText("（"+data.courseName+")");
        tvPeriodName.setText(data.periodName);
        // Every "-" inside both times is replaced with ".", then the two are joined by a literal
        // "-", so "x-y" and "z-w" become "起止时间:x.y-z.w".
        tvTime.setText("起止时间:"+data.publishTime.replaceAll("-",".")+"-"+data.endTime.replaceAll("-","."));
        tvHomeWorkName.setText(data.workName);
        // Only UNEXPIRED (orange, 待完成) and EXPIRED (dark, 已过期) set the label; any other state
        // leaves tv_1 as it was from the previous bind.
        if (data.state.equals("UNEXPIRED")){
            tvState.setText("[ 待完成 ]");
            tvState.setTextColor(ColorUtils.getColor(R.color.color_fc8f0e));
        }else if (data.state.equals("EXPIRED")){
            tvState.setText("[ 已过期 ]");
            tvState.setTextColor(ColorUtils.getColor(R.color.color_black_33));
        }

        // A new listener is attached on each bind and captures the current data, so the tap always
        // uses the bean bound to this cell.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the fragment rather than an Activity, passing false and
                // 100 through unchanged.
                NewHomeWorkHtmlActivity.startActivityFromLiveForResult(fragment,data.workId,data.periodId,data.unitId,data.courseId,false,100);
            }
        });
    }
    public interface ItemClickListener{
        void clickItem();
    }
}
