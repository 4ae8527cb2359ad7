package com.evveno.coschoolmobile.newpackage.event;

/**
 * 这只是一个监听事件，当用户点击问题输入框时，隐藏掉表情面板。
 *
 */

public class HideEmojiAndShowInputEvent {
}
