/*
 * Bus message that carries a playback command string, which receivers compare with the START,
 * PAUSE and STOP constants.
 */
package com.evveno.coschoolmobile.ui.course.live.event;

/**
 * 视频控制
 */
public class VideoActionEvents {

    /**
     * 播放
     */
    public static final String ACTION_START = "START";

    /**
     * 暂停
     */
    public static final String ACTION_PAUSE = "PAUSE";

    /**
     * 停止
     */
    public static final String ACTION_STOP = "STOP";

    private String action;

    /**
     * Any string is accepted; SinglePlayerFragment ignores any value other than the three
     * constants.
     */
    public VideoActionEvents(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
