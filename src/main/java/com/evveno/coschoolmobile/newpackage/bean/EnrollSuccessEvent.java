/*
 * Declares no fields, so an instance conveys only its type.
 */
package com.evveno.coschoolmobile.newpackage.bean;

public class EnrollSuccessEvent {
    /**
     * 报名成功事件
     */
}
