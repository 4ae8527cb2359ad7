/*
 * Points history request that defaults to page 1, a page size of 2000 and the STUDENT group,
 * leaving only the start and end times to set.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetPointsDetailReq {

    /**
     * pageNo : 1
     * pageSize : 2000
     * pointGroup : STUDENT
     * startTime : 2018-09-12
     * endTime : 2018-12-12
     */

    public int pageNo = 1;
    public int pageSize = 2000;
    public String pointGroup = "STUDENT";
    public String startTime;
    public String endTime;
}
