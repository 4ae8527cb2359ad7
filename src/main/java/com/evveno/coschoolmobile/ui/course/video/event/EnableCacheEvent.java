/*
 * Carries one immutable flag telling listeners whether caching should be switched on.
 */
package com.evveno.coschoolmobile.ui.course.video.event;

/**
 * 启用缓存通知
 */

public class EnableCacheEvent {
    private boolean enable;

    public EnableCacheEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
