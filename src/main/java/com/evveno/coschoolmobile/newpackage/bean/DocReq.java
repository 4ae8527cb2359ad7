/*
 * Request that identifies an attachment together with its course and period ids.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 获取文档
 */
public class DocReq {
    public int attachId;
    public int courseId;
    public int periodId;
}
