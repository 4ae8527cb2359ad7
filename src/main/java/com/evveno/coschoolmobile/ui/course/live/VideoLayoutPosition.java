/*
 * Source-only int constants that name where a video view sits in portrait or landscape, used to
 * annotate int position values.
 */
package com.evveno.coschoolmobile.ui.course.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VideoLayoutPosition {
    int DEFAULT = 0;
    int PORTRAIT_BOTTOM_BIG = 1;//讲者放大视频
    int PORTRAIT_BOTTOM_SMALL = 2;//讲者缩小
    int PORTRAIT_TOP_FULL = 3;//学生全屏显示
    int LANDSCAPE_LEFT_FULL = 4;//讲者全屏显示
    int LANDSCAPE_RIGHT_SMALL = 5;
}
