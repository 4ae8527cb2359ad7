/*
 * Request giving the start and end of the range as strings for the days list.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetPointsDaysListReq {
    public String startTime;
    public String endTime;
}
