/*
 * Request with an int test id for fetching a period's preview test.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取课时预习
 */

public class GetBlankTestReq {

    public int testId;

}
