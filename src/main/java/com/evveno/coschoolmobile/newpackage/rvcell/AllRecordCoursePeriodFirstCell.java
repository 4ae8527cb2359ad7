/*
 * Header row for one unit of a recorded course: it shows unitName with an expand arrow and
 * divider, and forwards arrow taps through ItemClickListener. setData must supply the unit before
 * binding. The arrow is tagged with the adapter position, so click receives the row's index in the
 * adapter list rather than an index into a period list.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class AllRecordCoursePeriodFirstCell extends RVBaseCell implements View.OnClickListener {

    View view;
    TextView tvPeriodName;
    TextView tvPeriodTime;
    TextView tvPeriodState;
    View viewDivider;
    ImageView ivRight;
    GetCourseDetailRes.ResultBean.UnitListBean unitListBean;
    boolean isExpand;
    Context context;
    ItemClickListener itemClickListener;

    public void setData(GetCourseDetailRes.ResultBean.UnitListBean unitListBean, boolean isExpand) {
        this.unitListBean = unitListBean;
        this.isExpand = isExpand;
    }

    public AllRecordCoursePeriodFirstCell(Context context, ItemClickListener itemClickListener) {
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
        tvPeriodState = holder.retrieveView(R.id.tv_period_state);
        ivRight = holder.retrieveView(R.id.iv_right);

        // The tag is the position at bind time; the adapter's notifyDataSetChanged calls rebind
        // rows and refresh it.
        ivRight.setTag(position);
        ivRight.setOnClickListener(this);

        if (isExpand) {
            ivRight.setImageResource(R.drawable.ic_arrow_up);
            viewDivider.setVisibility(View.GONE);
        } else {
            ivRight.setImageResource(R.drawable.ic_arrow_down);
            viewDivider.setVisibility(View.VISIBLE);
        }
        tvPeriodName.setText(unitListBean.unitName);
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // Flips the cell's own flag; the arrow icon updates only on the next bind.
        isExpand = !isExpand;
        itemClickListener.click(pos, isExpand);
    }

    @Override
    public int getItemType() {
        // Shares type 0 and the item_all_courseperiod layout with the two period cells, so the
        // adapter may create this row's holder through one of them.
        return 0;
    }

    public interface ItemClickListener {
        void click(int pos, boolean isExpand);
    }
}
