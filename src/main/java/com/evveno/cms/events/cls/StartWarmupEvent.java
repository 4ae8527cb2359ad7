/*
 * Start of a warm-up that ClsMsgModule fills by Gson from the start_warmup body and posts as is.
 * Both fields stay null if absent.
 */
package com.evveno.cms.events.cls;

import java.util.List;

/**
 * 开始暖场，消息体 {playType, sources}
 */
public class StartWarmupEvent {

    /**
     * 暖场资源类型，如 "image"
     */
    private String playType;

    /**
     * 暖场资源地址
     */
    private List<String> sources;

    public String getPlayType() {
        return playType;
    }

    public List<String> getSources() {
        return sources;
    }
}
