/*
 * Shows a seven-day strip for a points history. Each column has a weekday label, a day-of-month
 * label, a dot for days that have points, and a highlight for the selected day. initView loads the
 * drawables and looks up the 35 child views. setCalendar then gathers them into lists indexed by
 * column (0 oldest, 6 newest), fills the labels for one week and selects column 6. onClick moves
 * the selection and reports the chosen date through DateChangeClickListener. Because all these
 * lists are indexed by column, every value in listDaysWithPoints must lie in 0..6.
 */
package com.evveno.coschoolmobile.newpackage.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.evveno.coschoolmobile.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PointsDetailDaysView extends BaseConstraintLayout implements View.OnClickListener {
    RelativeLayout rld0, rld1, rld2, rld3, rld4, rld5, rld6, rldd0, rldd1, rldd2, rldd3, rldd4, rldd5, rldd6;
    TextView tvd0, tvd1, tvd2, tvd3, tvd4, tvd5, tvd6, tv0, tv1, tv2, tv3, tv4, tv5, tv6;
    ImageView iv0, iv1, iv2, iv3, iv4, iv5, iv6;
    /**
     * calendarStart is the leftmost day. calendarCopy is a clone that is walked forward to build
     * the day labels, so calendarStart itself is never moved.
     */
    Calendar calendarStart, calendarEnd, calendarCopy;
    List<ImageView> circleImageView = new ArrayList<ImageView>();
    Drawable drawableCircleSelected, drawableCircleUnSelected, bgDrawableSelected;
    /**
     * Read by setCheckedTextView, and used in onClick as the day offset added to calendarStart.
     */
    int selectedPos;
    /**
     * When pos is 0, column 6 is labelled with the word for today instead of a date.
     */
    int endDayOfWeek, pos;
    List<String> stringList = new ArrayList<String>(), stringDayList = new ArrayList<String>();
    List<TextView> textViewList = new ArrayList<TextView>(), textViewDayList = new ArrayList<TextView>();
    List<RelativeLayout> rlDList = new ArrayList<>(), rlDDList = new ArrayList<>();
    List<Integer> listDaysWithPoints=new ArrayList<Integer>();//有积分显示的天数的list
    ViewPager viewPager;
    DateChangeClickListener dateChangeClickListener;

    public PointsDetailDaysView(Context context) {
        super(context);
    }

    public PointsDetailDaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after initView, since it collects the views that initView looked up. It is also
     * what attaches the click listeners, so no day can be tapped before it runs. Expects
     * calendarEnd to be six days after calendarStart, because dates are counted forward from
     * calendarStart while weekday names come from calendarEnd's weekday.
     */
    public void setCalendar(Calendar calendarStart, Calendar calendarEnd, int pos, List<Integer> listDaysWithPoints) {
        this.pos = pos;
        this.listDaysWithPoints =listDaysWithPoints;
        circleImageView.add(iv0);
        circleImageView.add(iv1);
        circleImageView.add(iv2);
        circleImageView.add(iv3);
        circleImageView.add(iv4);
        circleImageView.add(iv5);
        circleImageView.add(iv6);
        rlDDList.add(rldd0);
        rlDDList.add(rldd1);
        rlDDList.add(rldd2);
        rlDDList.add(rldd3);
        rlDDList.add(rldd4);
        rlDDList.add(rldd5);
        rlDDList.add(rldd6);
        rlDList.add(rld0);
        rlDList.add(rld1);
        rlDList.add(rld2);
        rlDList.add(rld3);
        rlDList.add(rld4);
        rlDList.add(rld5);
        rlDList.add(rld6);
        for (int i = 0; i < rlDList.size(); i++) {
            rlDList.get(i).setOnClickListener(this);
        }
        this.calendarStart = calendarStart;
        this.calendarEnd = calendarEnd;
        this.calendarCopy = (Calendar) calendarStart.clone();
        this.endDayOfWeek = calendarEnd.get(Calendar.DAY_OF_WEEK);
        stringList = new ArrayList<String>();
        stringDayList = new ArrayList<String>();
        textViewList = new ArrayList<>();
        // Column 0 gets calendarStart's day of month, and each of the next six columns advances
        // one day. A start on the 29th of a 30-day month gives 29, 30, 1, 2, 3, 4, 5, with
        // Calendar handling the month rollover.
        stringDayList.add(calendarCopy.get(Calendar.DAY_OF_MONTH) + "");
        for (int i = 1; i < 7; i++) {
            calendarCopy.add(Calendar.DAY_OF_MONTH, 1);
            if (pos == 0 && i == 6) stringDayList.add("今天");
            else
                stringDayList.add(calendarCopy.get(Calendar.DAY_OF_MONTH) + "");
        }
        // The labels 一 to 日 are Monday to Sunday. They are ordered so the last column matches
        // calendarEnd's weekday and the other six count back from it; an end on WEDNESDAY yields
        // Thursday through Wednesday. Each branch adds seven names, so stringList holds seven
        // entries for any valid weekday.
        switch (endDayOfWeek) {
            case Calendar.SUNDAY:
                stringList.add("一");
                stringList.add("二");
                stringList.add("三");
                stringList.add("四");
                stringList.add("五");
                stringList.add("六");
                stringList.add("日");
                break;
            case Calendar.MONDAY:
                stringList.add("二");
                stringList.add("三");
                stringList.add("四");
                stringList.add("五");
                stringList.add("六");
                stringList.add("日");
                stringList.add("一");
                break;
            case Calendar.TUESDAY:
                stringList.add("三");
                stringList.add("四");
                stringList.add("五");
                stringList.add("六");
                stringList.add("日");
                stringList.add("一");
                stringList.add("二");
                break;
            case Calendar.WEDNESDAY:
                stringList.add("四");
                stringList.add("五");
                stringList.add("六");
                stringList.add("日");
                stringList.add("一");
                stringList.add("二");
                stringList.add("三");
                break;
            case Calendar.THURSDAY:
                stringList.add("五");
                stringList.add("六");
                stringList.add("日");
                stringList.add("一");
                stringList.add("二");
                stringList.add("三");
                stringList.add("四");
                break;
            case Calendar.FRIDAY:
                stringList.add("六");
                stringList.add("日");
                stringList.add("一");
                stringList.add("二");
                stringList.add("三");
                stringList.add("四");
                stringList.add("五");
                break;
            case Calendar.SATURDAY:
                stringList.add("日");
                stringList.add("一");
                stringList.add("二");
                stringList.add("三");
                stringList.add("四");
                stringList.add("五");
                stringList.add("六");
                break;
        }
        textViewDayList.add(tvd0);
        textViewDayList.add(tvd1);
        textViewDayList.add(tvd2);
        textViewDayList.add(tvd3);
        textViewDayList.add(tvd4);
        textViewDayList.add(tvd5);
        textViewDayList.add(tvd6);
        textViewList.add(tv0);
        textViewList.add(tv1);
        textViewList.add(tv2);
        textViewList.add(tv3);
        textViewList.add(tv4);
        textViewList.add(tv5);
        textViewList.add(tv6);
        // Clears every dot first, so days without points from a previous week stay empty, then
        // marks each listed column. Column 6 gets the selected dot because it is the initially
        // highlighted day.
        for (int i = 0; i < circleImageView.size(); i++) circleImageView.get(i).setImageDrawable(null);
        for (int i = 0; i < listDaysWithPoints.size(); i++) {
            circleImageView.get(listDaysWithPoints.get(i)).setImageDrawable(drawableCircleUnSelected);
            if (listDaysWithPoints.get(i) == 6) circleImageView.get(6).setImageDrawable(drawableCircleSelected);//如果有今天的记录，显示为橙色带白色底
        }
        // Resets every column to the normal text colour and no background, so that only column 6
        // ends up highlighted below, matching selectedPos = 6.
        for (int i = 0; i < textViewList.size(); i++) {
            textViewList.get(i).setText(stringList.get(i));
            textViewDayList.get(i).setText(stringDayList.get(i));
            textViewDayList.get(i).setTextColor(ColorUtils.getColor(R.color.color_black_33));
            rlDDList.get(i).setBackground(null);//清空原有背景
        }
        textViewDayList.get(6).setTextColor(ColorUtils.getColor(R.color.color_white));
        rlDDList.get(6).setBackground(bgDrawableSelected);
        selectedPos = 6;
    }

    public PointsDetailDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.points_detail_days;
    }

    @Override
    public void initView() {
        // The dot for an unselected day and the selected-day background load the same drawable
        // resource; the dot under the selected day uses a different one.
        drawableCircleSelected = getResources().getDrawable(R.drawable.dw_timetable_white);
        drawableCircleUnSelected = getResources().getDrawable(R.drawable.dw_timetable_orange);
        bgDrawableSelected = getResources().getDrawable(R.drawable.dw_timetable_orange);
        selectedPos = 6;//选中项位置的起始值（当前为选中今天，所以默认的选中项是6）
        rldd0 = (RelativeLayout) findViewById(R.id.rl_dd0);
        rldd1 = (RelativeLayout) findViewById(R.id.rl_dd1);
        rldd2 = (RelativeLayout) findViewById(R.id.rl_dd2);
        rldd3 = (RelativeLayout) findViewById(R.id.rl_dd3);
        rldd4 = (RelativeLayout) findViewById(R.id.rl_dd4);
        rldd5 = (RelativeLayout) findViewById(R.id.rl_dd5);
        rldd6 = (RelativeLayout) findViewById(R.id.rl_dd6);
        rld0 = (RelativeLayout) findViewById(R.id.rl_d0);
        rld1 = (RelativeLayout) findViewById(R.id.rl_d1);
        rld2 = (RelativeLayout) findViewById(R.id.rl_d2);
        rld3 = (RelativeLayout) findViewById(R.id.rl_d3);
        rld4 = (RelativeLayout) findViewById(R.id.rl_d4);
        rld5 = (RelativeLayout) findViewById(R.id.rl_d5);
        rld6 = (RelativeLayout) findViewById(R.id.rl_d6);
        tvd0 = (TextView) findViewById(R.id.tv_d0);
        tvd1 = (TextView) findViewById(R.id.tv_d1);
        tvd2 = (TextView) findViewById(R.id.tv_d2);
        tvd3 = (TextView) findViewById(R.id.tv_d3);
        tvd4 = (TextView) findViewById(R.id.tv_d4);
        tvd5 = (TextView) findViewById(R.id.tv_d5);
        tvd6 = (TextView) findViewById(R.id.tv_d6);
        tv0 = (TextView) findViewById(R.id.tv_0);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        tv5 = (TextView) findViewById(R.id.tv_5);
        tv6 = (TextView) findViewById(R.id.tv_6);
        iv0 = (ImageView) findViewById(R.id.iv_0);
        iv1 = (ImageView) findViewById(R.id.iv_1);
        iv2 = (ImageView) findViewById(R.id.iv_2);
        iv3 = (ImageView) findViewById(R.id.iv_3);
        iv4 = (ImageView) findViewById(R.id.iv_4);
        iv5 = (ImageView) findViewById(R.id.iv_5);
        iv6 = (ImageView) findViewById(R.id.iv_6);

    }

    /**
     * Tapping the already selected column returns at once, so the listener only hears real
     * changes. Otherwise the new column is restyled, and the date is calendarStart plus
     * selectedPos days, computed on a clone. A start on the 10th and a tap on rl_d2 report the
     * 12th with position 2. dateChangeClickListener must be set before the first tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_d0:
                if (selectedPos == 0) return;
                selectedPos = 0;
                break;
            case R.id.rl_d1:
                if (selectedPos == 1) return;
                selectedPos = 1;
                break;
            case R.id.rl_d2:
                if (selectedPos == 2) return;
                selectedPos = 2;
                break;
            case R.id.rl_d3:
                if (selectedPos == 3) return;
                selectedPos = 3;
                break;
            case R.id.rl_d4:
                if (selectedPos == 4) return;
                selectedPos = 4;
                break;
            case R.id.rl_d5:
                if (selectedPos == 5) return;
                selectedPos = 5;
                break;
            case R.id.rl_d6:
                if (selectedPos == 6) return;
                selectedPos = 6;
                break;
        }
        setCheckedTextView();
        Calendar calendar = (Calendar) calendarStart.clone();
        calendar.add(Calendar.DAY_OF_MONTH, selectedPos);//让位置改变向后移动几天
        dateChangeClickListener.changeDate(calendar, selectedPos);
    }

    /**
     * Clears all text colours and backgrounds, resets every points dot to the unselected look,
     * then swaps in the selected dot if the chosen day has points and highlights the chosen
     * column. Dots for days without points stay as setCalendar cleared them.
     */
    private void setCheckedTextView() {
        for (int j = 0; j < 7; j++) {//清空原有选项
            textViewDayList.get(j).setTextColor(ColorUtils.getColor(R.color.color_black_33));
            rlDDList.get(j).setBackground(null);
        }
        for (int i = 0; i < listDaysWithPoints.size(); i++) {
            circleImageView.get(listDaysWithPoints.get(i)).setImageDrawable(drawableCircleUnSelected);
            if (listDaysWithPoints.get(i)==selectedPos)
                circleImageView.get(selectedPos).setImageDrawable(drawableCircleSelected);
        }


        textViewDayList.get(selectedPos).setTextColor(ColorUtils.getColor(R.color.color_white));
        rlDDList.get(selectedPos).setBackground(bgDrawableSelected);
    }

    public void setDateChangeClickListener(DateChangeClickListener dateChangeClickListener) {
        this.dateChangeClickListener = dateChangeClickListener;
    }

    /**
     * Receives the newly selected date and its column index, 0 to 6.
     */
    public interface DateChangeClickListener {
        void changeDate(Calendar calendar, int pos);
    }
}
