/*
 * Sample screen for a school calendar. initView builds one CalendarWeekBean for each week offset
 * from -25 to 25, and CalendarUtils fills each bean with the days of its week. Only offset 0 gets
 * a selected day, taken from getToadyPos. The list is handed to SchoolTimeTableView, and
 * notifyData(25) points at index 25, which holds offset 0.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.bean.CalendarWeekBean;
import com.evveno.coschoolmobile.newpackage.utils.CalendarUtils;
import com.evveno.coschoolmobile.newpackage.view.SchoolTimeTableView;

import java.util.ArrayList;
import java.util.List;

/**
 * 校历示例
 **/
public class SchoolTimeTablesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_timetable);
        initView();
    }

    SchoolTimeTableView schoolTimeTableView;
    List<CalendarWeekBean> calendarWeekBeanList = new ArrayList<>();
    private void initView() {
        schoolTimeTableView = findViewById(R.id.school_timetable);
        // The loop covers offsets -25 through 25 inclusive, 51 weeks in all; list index equals
        // offset plus 25, so index 25 is the current week.
        for (int i = -25; i < 26; i++){
            initWeekDays(i);
        }
        schoolTimeTableView.setData(calendarWeekBeanList);
        schoolTimeTableView.notifyData(25);
    }

    private void initWeekDays(int pos){
        CalendarWeekBean bean = new CalendarWeekBean();
        bean.weekDayList.addAll(CalendarUtils.getSingleWeekDayList(pos));
        // weekListPos stores the signed offset, not the list index; for example, offset -25 sits
        // at index 0.
        bean.weekListPos = pos;
        // Only the current week marks a selected day; every other week keeps the bean's default.
        if (pos == 0){
            bean.weekDaySelectedPos = CalendarUtils.getToadyPos();
        }
        calendarWeekBeanList.add(bean);
    }

}
