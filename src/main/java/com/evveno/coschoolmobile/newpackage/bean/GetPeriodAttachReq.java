/*
 * Request naming one attachment by its course, unit, period and attachment ids, all int.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class GetPeriodAttachReq {
//     * courseId : 1080
//     * unitId : 3632
//     * periodId : 6052
//     * attachId : 19289
    public int courseId;
    public int unitId;
    public int periodId;
    public int attachId;
}
