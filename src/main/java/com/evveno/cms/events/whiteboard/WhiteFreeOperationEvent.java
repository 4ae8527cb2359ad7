package com.evveno.cms.events.whiteboard;

/**
 * 白板自由操作，whiteboard_free_operation 的消息体
 */
public class WhiteFreeOperationEvent {
}
