package com.evveno.coschoolmobile.ui.course.live.event;

/**
 * video重新连接
 */
public class VideoReconnectEvent {
}
