/*
 * Row for a recorded-course period: it binds the first entry of the supplied period list, showing
 * its name, a time range and a state label. Arrow taps go through ItemClickListener with the
 * adapter position. setData must run before binding with a non-empty list. isExpand picks the
 * arrow icon and divider visibility and is flipped locally on each tap.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolbase.util.TimeFormatUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

import java.util.List;

public class AllRecordCoursePerionFirstCell extends RVBaseCell implements View.OnClickListener {

    View view;
    TextView tvPeriodName;
    TextView tvPeriodTime;
    TextView tvPeriodState;
    View viewDivider;
    ImageView ivRight;
    GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean periodListBean;
    List<GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean> periodListBeanList;
    boolean isExpand;
    Context context;
    ItemClickListener itemClickListener;

    public void setData(List<GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean> periodListBeanList, boolean isExpand) {
        this.periodListBeanList = periodListBeanList;
        this.isExpand = isExpand;
    }

    public AllRecordCoursePerionFirstCell(Context context, ItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_all_courseperiod, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        viewDivider = holder.retrieveView(R.id.view_divider);
        tvPeriodName = holder.retrieveView(R.id.tv_period_name);
        tvPeriodTime = holder.retrieveView(R.id.tv_period_time);
        tvPeriodState = holder.retrieveView(R.id.tv_period_state);
        ivRight = holder.retrieveView(R.id.iv_right);

        // Tagged with the adapter position, unlike the live cell, which tags a period index.
        ivRight.setTag(position);
        ivRight.setOnClickListener(this);

        if (isExpand) {
            ivRight.setImageResource(R.drawable.ic_arrow_up);
            viewDivider.setVisibility(View.GONE);
        } else {
            ivRight.setImageResource(R.drawable.ic_arrow_down);
            viewDivider.setVisibility(View.VISIBLE);
        }
        // Always reads index 0 whatever the position; an empty list throws
        // IndexOutOfBoundsException here.
        periodListBean = periodListBeanList.get(0);
        tvPeriodName.setText(periodListBean.periodName);
        // Shows the raw startTime, a hyphen, then endTime passed through
        // TimeFormatUtils.getMinite.
        tvPeriodTime.setText(periodListBean.startTime + "-" + TimeFormatUtils.getMinite(periodListBean.endTime));
        parseState(tvPeriodState, periodListBean.state);
    }


    /**
     * Sets only the label text, with fixed wording per state; color and background are left as the
     * layout or a recycled holder had them. Any other state keeps the old text, and null throws
     * NullPointerException.
     */
    private void parseState(TextView tvPeriodState, String state) {
        switch (state) {
            case "LIVE":
                tvPeriodState.setText("\u76f4\u64ad\u4e2d");
                break;
            case "READY":
                tvPeriodState.setText("\u6682\u672a\u76f4\u64ad");
                break;
            case "END":
                tvPeriodState.setText("\u76f4\u64ad\u7ed3\u675f");
                break;
            case "EXPIRED":
                tvPeriodState.setText("\u5df2\u5931\u6548");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // Toggles local state only; unlike the live cell, nothing is written back to a bean, and
        // the icon changes on the next bind.
        isExpand = !isExpand;
        itemClickListener.click(pos, isExpand);
    }

    @Override
    public int getItemType() {
        return 0;
    }

    public interface ItemClickListener {
        void click(int pos, boolean isExpand);
    }
}
