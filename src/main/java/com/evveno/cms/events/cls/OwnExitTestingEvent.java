package com.evveno.cms.events.cls;

/**
 * 自己退出测验（由应用自己发出）
 */
public class OwnExitTestingEvent {
}
