/*
 * Holds one week's days as Calendar objects, with the selected day's index and the week's position
 * in a list.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarWeekBean{
    public int weekDaySelectedPos;//相当于自己的selectedPos
    public int weekListPos;
    public List<Calendar> weekDayList=new ArrayList<>();
}
