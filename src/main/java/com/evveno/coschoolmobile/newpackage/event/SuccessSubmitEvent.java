package com.evveno.coschoolmobile.newpackage.event;

/**
 * 题目提交成功事件
 *
 */

public class SuccessSubmitEvent {
}
