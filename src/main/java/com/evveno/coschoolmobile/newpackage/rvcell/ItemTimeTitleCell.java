/*
 * Shows the heading row for one day of the timetable. It holds a Calendar, which setDate can
 * replace, and at bind time writes CalendarUtils.getTimeTitle of that Calendar into tv_date.
 */
package com.evveno.coschoolmobile.newpackage.rvcell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.rcvbase.RVBaseViewHolder;
import com.evveno.coschoolmobile.newpackage.utils.CalendarUtils;

import java.util.Calendar;

/**
 * 学校课表的每一天的课程表的的--- 标题
 */
public class ItemTimeTitleCell extends BaseTimeTableCell {

    Calendar calendar;

    public ItemTimeTitleCell(Calendar calendar,int index) {
        super(index);
        this.calendar=calendar;
    }
    /**
     * Only changes the stored value; the visible text changes at the next bind.
     */
    public void setDate(Calendar calendar){
        this.calendar=calendar;
    }
    @Override
    public int getItemType() {

        // Type 0 marks heading rows, as opposed to the period rows of type 2.
        return 0;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_title,parent,false);
        return new RVBaseViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        TextView tvDate=(TextView) holder.retrieveView(R.id.tv_date);
        tvDate.setText(CalendarUtils.getTimeTitle(calendar));
    }
}
