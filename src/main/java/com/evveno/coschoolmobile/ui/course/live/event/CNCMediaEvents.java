/*
 * Value object that carries a player callback name together with its what and extra codes, posted
 * on EventBus so subscribers can follow player state. The string constants name the callbacks, and
 * SinglePlayerFragment posts only the rendering-start one, built from the same literal as
 * EVENT_MEDIA_INFO_VIDEO_RENDERING_START.
 */
package com.evveno.coschoolmobile.ui.course.live.event;

/**
 * 视频播放器情况
 */

public class CNCMediaEvents {

    /**
     * onMediaStart 回调
     */
    public static final String EVENT_MEDIA_START = "onMediaStart";

    /**
     * onMediaPause 回调
     */
    public static final String EVENT_MEDIA_PAUSE = "onMediaPause";

    /**
     * onMediaCompletion 回调
     */
    public static final String EVENT_MEDIA_COMPLETION = "onMediaCompletion";

    /**
     * onMediaError 回调
     */
    public static final String EVENT_MEDIA_ERROR = "onMediaError";

    /**
     * onMediaInfo 回调
     */
    public static final String EVENT_MEDIA_INFO = "onMediaInfo";

    /**
     * onMediaPrepared 回调
     */
    public static final String EVENT_MEDIA_PREPARED = "onMediaPrepared";

    /**
     * onBufferingStart 回调
     */
    public static final String EVENT_MEDIA_BUFFERING_START = "onBufferingStart";

    /**
     * onBufferingEnd 回调
     */
    public static final String EVENT_MEDIA_BUFFERING_END = "onBufferingEnd";

    /**
     * onMediaInfo中视频开始渲染 回调
     */
    public static final String EVENT_MEDIA_INFO_VIDEO_RENDERING_START = "MEDIA_INFO_VIDEO_RENDERING_START";

    private String event;
    private int what;
    private int extra;

    /**
     * With this constructor, what and extra keep their default value of 0.
     */
    public CNCMediaEvents(String event) {
        this.event = event;
    }

    /**
     * Used for info and error callbacks, where the two codes carry meaning.
     */
    public CNCMediaEvents(String event,int what,int extra) {
        this.event = event;
        this.what=what;
        this.extra=extra;
    }

    public String getEvent() {
        return event;
    }

    public int getWhat() {
        return what;
    }

    public int getExtra() {
        return extra;
    }
}
