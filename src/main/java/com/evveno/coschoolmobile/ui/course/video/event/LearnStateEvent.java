/*
 * Carries one immutable flag telling listeners whether the learning state is now completed.
 */
package com.evveno.coschoolmobile.ui.course.video.event;

/**
 * 学习状态改变事件
 */

public class LearnStateEvent {
    private boolean isCompleted;

    public LearnStateEvent(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }

    public boolean isCompleted() {
        return isCompleted;
    }
}
