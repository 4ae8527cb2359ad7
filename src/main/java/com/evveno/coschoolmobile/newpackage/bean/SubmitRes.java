/*
 * Submission response whose message and status both start as empty strings.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 提交暂存的响应
 *
 */
public class SubmitRes {

    /**
     * message :
     * status :
     */

    public String message = "";
    public String status = "";
}
