/*
 * Timetable request for a time range given as strings; queryType defaults to STUDENT.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetTimeTableReq {
    public String queryType = "STUDENT";
    public String startTime;
    public String endTime;
}
