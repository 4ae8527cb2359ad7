/*
 * A course-detail row for a homework attachment. It shows the work name, a completion badge and a
 * deadline line, and shows the divider only when the cell was built as last. Both badge
 * backgrounds are loaded once in the constructor and swapped at bind time according to learnState
 * and workState. setData must provide the attachment before binding, and setPeriodEntity provides
 * the period handed back on click. Taps reach ItemClickListener only when the cell was built as
 * paid; otherwise a short toast is shown.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.GetCourseDetailRes;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseCell;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;

public class AttachHomeWorkCell extends RVBaseCell implements View.OnClickListener {
    View view;
    RelativeLayout rlHomeWork;
    TextView tvHomeWorkName, tvHomeWorkState;
    GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean.AttachListBean attachListBean;
    int periodSort;
    Context context;
    View viewDivider;
    boolean isPayed;
    boolean isLast;
    TextView tvHomeworkTime;
    Drawable dwCompleted, dwUnCompleted;

    public void setPeriodEntity(GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean periodListBean) {
        this.periodListBean = periodListBean;
    }

    GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean periodListBean;

    public interface ItemClickListener {
        void click(int periodSort, GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean.AttachListBean attachListBean, GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean periodListBean);
    }

    public ItemClickListener itemClickListener;

    public AttachHomeWorkCell(int periodSort, Context context, boolean isPayed, boolean isLast, ItemClickListener listener) {
        this.periodSort = periodSort;
        this.context = context;
        this.isPayed = isPayed;
        this.isLast = isLast;
        this.itemClickListener = listener;
        // Both drawables are loaded once here, so each bind only swaps a cached background. The
        // context must therefore be usable when the cell is constructed.
        dwCompleted = context.getResources().getDrawable(R.drawable.bg_corner_green);
        dwUnCompleted = context.getResources().getDrawable(R.drawable.bg_corner_grey);
    }

    @Override
    public int getItemType() {
        return 10;
    }

    public void setData(GetCourseDetailRes.ResultBean.UnitListBean.PeriodListBean.AttachListBean attachListBean) {
        this.attachListBean = attachListBean;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        view = LayoutInflater.from(context).inflate(R.layout.item_attach_homework, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        rlHomeWork = (RelativeLayout) holder.retrieveView(R.id.rl_homework);
        rlHomeWork.setOnClickListener(this);
        rlHomeWork.setTag(position);
        viewDivider = holder.retrieveView(R.id.view_divider);
        tvHomeWorkState = (TextView) holder.retrieveView(R.id.tv_homework_state);
        tvHomeWorkName = (TextView) holder.retrieveView(R.id.tv_homework_name);
        tvHomeworkTime = (TextView) holder.retrieveView(R.id.tv_homework_time);
        tvHomeWorkName.setText(attachListBean.name);
        // A learnState of END gives the green completed badge whatever workState holds. Any other
        // learnState falls through to the grey badge, whose text depends on workState.
        if (attachListBean.learnState.equals("END")) {
            tvHomeWorkState.setText("已完成");
            tvHomeWorkState.setTextColor(ColorUtils.getColor(R.color.color_green));
            tvHomeWorkState.setBackground(dwCompleted);
        } else {
            // If workState is neither UNEXPIRED nor EXPIRED, the text is left unchanged, while the
            // grey background and text colour are still applied.
            if (attachListBean.workState.equals("UNEXPIRED")) {
                tvHomeWorkState.setText("未完成");
            } else if (attachListBean.workState.equals("EXPIRED")) {
                tvHomeWorkState.setText("已过期");
            }
            tvHomeWorkState.setBackground(dwUnCompleted);
            tvHomeWorkState.setTextColor(ColorUtils.getColor(R.color.color_black_8e));
        }
        // The deadline line is always made visible and shows endTime exactly as received, after a
        // fixed prefix.
        tvHomeworkTime.setVisibility(View.VISIBLE);
        tvHomeworkTime.setText("截止时间: " + attachListBean.endTime);
        // Both branches set visibility, so recycled rows do not carry over the divider state of an
        // earlier item.
        if (isLast) {
            viewDivider.setVisibility(View.VISIBLE);
        } else {
            viewDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        // The paid flag set at construction gates the callback. periodListBean stays null unless
        // setPeriodEntity ran first.
        if (isPayed) {
            itemClickListener.click(periodSort, attachListBean, periodListBean);
        } else {
            ToastUtils.showShort("请先报名");
        }
    }
}
