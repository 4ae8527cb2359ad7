/*
 * Source-only string constants for the two supported video ratios, written as width:height.
 */
package com.evveno.coschoolmobile.ui.course.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频比例
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoRatio {
    String VIDEO_RATIO_4_3 = "4:3";
    String VIDEO_RATIO_4_6 = "4:6";
}
