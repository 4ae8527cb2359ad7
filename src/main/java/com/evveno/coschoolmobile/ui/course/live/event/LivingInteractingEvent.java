package com.evveno.coschoolmobile.ui.course.live.event;

/**
 * 与直播者交互前的校验
 */

public class LivingInteractingEvent {
}
