/*
 * Wraps a JSON reply; the player plays its result field only when its message field equals
 * "success".
 */
package com.evveno.coschoolmobile.ui.course.live.event;

import org.json.JSONObject;

/**
 * 播放源
 */
public class VideoPathEvent {
    private JSONObject path;

    public VideoPathEvent(JSONObject path) {
        this.path = path;
    }

    public JSONObject getPath() {
        return path;
    }
}
