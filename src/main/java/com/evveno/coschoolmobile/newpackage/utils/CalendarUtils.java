/*
 * Builds Monday-to-Sunday week ranges and formatted date strings for a timetable. A week offset c
 * counts whole weeks from today: 0 is this week, 1 is next week and -1 is last week.
 * getTimeTableStartDate and getTimeTableEndDate shift the Calendar passed in, while
 * getCalendarDaysOff works on a copy.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日历工具
 */
public class CalendarUtils {
    /**
     * 日期格式
     */
    public static final String pattern = "yyyy年MM月dd日";
    public static final String pattern1 = "yyyy-MM-dd";
    public static final DateFormat dateFormat1 = new SimpleDateFormat(pattern1);

    /**
     * Captured once when the class loads and never refreshed, so it keeps that moment even if the
     * app runs past midnight.
     */
    public static final Calendar calendarToday = Calendar.getInstance();

    public static int getDayOfWeek() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Gives a Monday-first index from 0 to 6: Monday (DAY_OF_WEEK 2) gives 0, Saturday (7) gives
     * 5, and Sunday (1) is special-cased to 6.
     */
    public static int getToadyPos() {
        int pos;
        int day_of_week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (day_of_week == Calendar.SUNDAY) {
            pos = 6;
        } else {
            pos = day_of_week - 2;
        }
        return pos;
    }

    /**
     * 获取某一周的日历集合，区间差值为N【week】
     *
     * @param c
     */
    public static List<Calendar> getSingleWeekDayList(int c) {
        List<Calendar> calendars = new ArrayList<>();
        Calendar calendar;
        int day_of_week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (day_of_week == Calendar.SUNDAY) {
            for (int i = 0; i < 7; i++) {
                calendar = Calendar.getInstance();
                // Today is Sunday, the last day of its week, so its Monday is 6 days back; with c
                // = 1 the shift is 1, which is tomorrow.
                calendar.add(Calendar.DATE, c * 7 - 6);
                calendar.add(Calendar.DATE, i);
                calendars.add(calendar);
            }

        } else {
            for (int i = 0; i < 7; i++) {
                calendar = Calendar.getInstance();
                // Each Calendar keeps today's time of day and only its date moves. On a Wednesday
                // (4) with c = 1 the shift is 2 - 4 + 7 = 5, which is next Monday.
                calendar.add(Calendar.DATE, 2 - day_of_week + c * 7);
                calendar.add(Calendar.DATE, i);
                calendars.add(calendar);
            }

        }
        return calendars;

    }

    /**
     * 根据日历对象获取字符串形式的时间
     *
     * @param calendar
     */
    public static String getTimeTitle(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        // The date and the weekday name are joined by two spaces.
        return sdf.format(calendar.getTime()) + "  " + getWeekDay(calendar);
    }

    /**
     * 根据日历对象获取星期
     *
     * @param calendar
     */
    public static String getWeekDay(Calendar calendar) {
        String week = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
            case Calendar.SUNDAY:
                week = "星期日";
                break;
        }
        return week;
    }


    /**
     * 根据calendar 获取字符串日期
     *
     * @param calendar
     */

    public static String getTimeTableDate(Calendar calendar) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern1);
        return sdf.format(calendar.getTime());
    }

    public static String getTimeTableStartDate(Calendar calendar) {
        int mdiff = 0;
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern1);
        if (day_of_week == Calendar.SUNDAY) {
            mdiff = -6;

        } else {
            mdiff = 2 - day_of_week;
        }
        // Moves the caller's calendar itself to Monday of its week, so a Thursday (5) moves by 2 -
        // 5 = -3.
        calendar.add(Calendar.DATE, mdiff);
        return sdf.format(calendar.getTime());
    }

    public static String getTimeTableEndDate(Calendar calendar) {
        int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern1);
        if (day_of_week != Calendar.SUNDAY) {
            // Also moves the caller's calendar, here forward to Sunday, so a Wednesday (4) moves 8
            // - 4 = 4 days.
            calendar.add(Calendar.DATE, 8 - day_of_week);
        }
        return sdf.format(calendar.getTime());
    }


    public static String getTimeStr(Calendar calendar) {
        return dateFormat1.format(calendar.getTime());
    }

    public static Calendar getCalendarEnd(int c) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, c * 7);
        return calendar;
    }

    public static Calendar getCalendarStart(int c) {
        Calendar calendar = Calendar.getInstance();
        // Counted from today rather than from a week boundary: with getCalendarEnd, c = 1 spans
        // tomorrow (7 - 6 = 1) through 7 days from now.
        calendar.add(Calendar.DATE, c * 7 - 6);
        return calendar;
    }

    public static String getCalendarDaysOff(Calendar calendar, int days) {
        // The clone leaves the caller's calendar unchanged, and negative days go back in time.
        Calendar cal = (Calendar) calendar.clone();
        cal.add(Calendar.DATE, days);
        return new SimpleDateFormat(pattern1).format(cal.getTime());
    }
}
