/*
 * PDF upload request holding the attachment id and offset, the course, period and unit ids, and a
 * state string; the int fields default to 0.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * pdf上传：请求类
 *
 */

public class UpdatePdfReq {

    /**
     * attachId : 0
     * attachOffset : 0
     * courseId : 0
     * periodId : 0
     * state :
     * unitId : 0
     */

    public int attachId;
    public int attachOffset;
    public int courseId;
    public int periodId;
    public String state;
    public int unitId;
}
