/*
 * Carries a whole whiteboard message as an org.json JSONObject rather than as a Gson tree.
 */
package com.evveno.cms.events.whiteboard;

import org.json.JSONObject;

/**
 * 白板消息，带整条消息 {name, body}
 */
public class WhiteBoardEvent {

    public JSONObject message;

    public WhiteBoardEvent(JSONObject message) {
        this.message = message;
    }
}
