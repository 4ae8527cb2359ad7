/*
 * Renders one exam row. The constructor loads a green and a grey rounded background once, and
 * every later bind reuses them. setData supplies the lesson bean before binding. onBindViewHolder
 * fills the name, alias, start time, accuracy, total count and right count, then sets a status
 * label from two flags. Numeric nulls become "--" through the two helper methods.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.NewParentInspectorRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class ItemParentInspectorExamCell extends RVBaseCell {

    NewParentInspectorRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean;

    LayoutInflater layoutInflater;
    /**
     * Both drawables are loaded in the constructor and assigned as the status label's background.
     */
    Drawable dwGreen;
    Drawable dwGrey;

    public ItemParentInspectorExamCell(Context context){
        layoutInflater = LayoutInflater.from(context);
        dwGreen = context.getResources().getDrawable(R.drawable.bg_corner_green);
        dwGrey = context.getResources().getDrawable(R.drawable.bg_corner_grey);
    }

    public void setData(NewParentInspectorRes.ResultBean.LearnReportDetailVosBean learnReportDetailVosBean) {
        this.learnReportDetailVosBean = learnReportDetailVosBean;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parentinspector_exam, parent, false));
    }

    TextView tvPeriodName;
    TextView tvPeriodNameAlis;
    TextView tvPeriodTime;

    TextView tvAccuracy;
    TextView tvNumbers;
    TextView tvCorrectTimes;
    TextView tvState;
    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvPeriodName=holder.retrieveView(R.id.tv_period_name);
        tvPeriodNameAlis=holder.retrieveView(R.id.tv_period_name_alisa);
        tvPeriodTime=holder.retrieveView(R.id.tv_period_time);
        tvPeriodName.setText(learnReportDetailVosBean.periodName);
        tvPeriodNameAlis.setText(learnReportDetailVosBean.periodNameAlias);
        tvPeriodTime.setText(learnReportDetailVosBean.startTime);

        tvAccuracy=holder.retrieveView(R.id.tv_accuracy);
        tvNumbers=holder.retrieveView(R.id.tv_numbers);
        tvCorrectTimes=holder.retrieveView(R.id.tv_correct_times);
        tvAccuracy.setText(convertAccuracy(learnReportDetailVosBean.testAccuracy));
        // Shows the raw counts, for example 10 total and 8 right. Accuracy comes separately from
        // testAccuracy and is not computed from these counts.
        tvNumbers.setText(checkNull(learnReportDetailVosBean.totalCount));
        tvCorrectTimes.setText(checkNull(learnReportDetailVosBean.rightCount));
        tvState=holder.retrieveView(R.id.tv_state);

        // completedFlag is checked first, so a completed exam shows the green completed label even
        // when examExpiredFlag is also "YES". examExpiredFlag is read only when the exam is not
        // completed. equals is called on whichever flag is read, so a null there throws.
        if ( learnReportDetailVosBean.completedFlag.equals("YES")){
        tvState.setText("已完成");
        tvState.setBackground(dwGreen);
        tvState.setTextColor(ColorUtils.getColor(R.color.color_green));
        tvState.setVisibility(View.VISIBLE);
    }else if(learnReportDetailVosBean.examExpiredFlag.equals("YES")){
        tvState.setVisibility(View.VISIBLE);
        tvState.setText("已过期");
        tvState.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
        tvState.setBackground(dwGrey);

    }else{
        // When neither flag is "YES", the label is hidden. Every branch sets visibility because a
        // recycled holder keeps its previous state.
        tvState.setVisibility(View.GONE);
    }

}
    /**
     * Formats the value as a percentage, so 70 gives "70%". Null gives "--".
     */
    public String convertAccuracy(Long integer) {
        return integer == null ? "--" : integer + "%";
    }

    public String checkNull(Long aLong) {
        return aLong == null ? "--" : aLong + "";
    }
}
