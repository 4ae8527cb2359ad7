/*
 * Holds the start and end Calendar of a points detail query.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.Calendar;

/**
 * 存放积分管理详情开始和结束时间的bean
 */

public class PointDetailCalendarBean {
    public Calendar calendarStart;
    public Calendar calendarEnd;
}
