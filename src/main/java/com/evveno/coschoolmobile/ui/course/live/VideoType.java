/*
 * Source-only int codes that tell which video backend is in use.
 */
package com.evveno.coschoolmobile.ui.course.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoType {
    int WS = 0;
    int AGORA = 1;
}
