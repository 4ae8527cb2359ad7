/*
 * Request carrying boxed group and organisation ids, either of which may be null.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 完善我的信息
 */

public class CompleteInfoReq {
    public Long groupId;
    public Long orgId;
}
