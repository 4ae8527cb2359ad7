package com.evveno.coschoolmobile.newpackage.event;

/**
 * 隐藏答题卡事件
 *
 */

public class HideAnswerCardEvent {
}
