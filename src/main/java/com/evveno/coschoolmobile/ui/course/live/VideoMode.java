/*
 * Source-only int constants for the four video modes, numbered 0 to 3, used to annotate int mode
 * values.
 */
package com.evveno.coschoolmobile.ui.course.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频模式：普通、普通禁视频、演讲、演讲禁视频
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
    int NORMAL = 0;//普通模式
    int NORMAL_NO_VIDEO = 1;//普通模式，禁视频
    int SPEAKING = 2;//演讲模式
    int SPEAKING_NO_VIDEO = 3;//演讲模式，禁视频
}
