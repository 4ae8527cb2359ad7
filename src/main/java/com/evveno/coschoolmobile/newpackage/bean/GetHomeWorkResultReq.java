/*
 * Request with a boxed work id, null until assigned, for viewing edited homework.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 查看编辑过的作业
 */
public class GetHomeWorkResultReq {
    public Long workId;
}
