package com.evveno.cms.events.cls;

/**
 * 老师重新进入课堂
 */
public class TeacherReJoinEvent {
}
