/*
 * Request that filters the period list by a course type string.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetPeriodListReq {

    public String courseType;
}
