/*
 * Request for the class plan of one period, named by an int periodId.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetPeriodPlanReq {
    public int periodId;
}
