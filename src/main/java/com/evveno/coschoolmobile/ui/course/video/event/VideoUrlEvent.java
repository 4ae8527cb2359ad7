/*
 * Carries a list of video URLs plus a position that defaults to zero. The single-URL constructors
 * wrap the URL in a fresh list. The list constructors keep the caller's list itself, so later
 * changes to that list show through getUrls.
 */
package com.evveno.coschoolmobile.ui.course.video.event;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频 url 事件
 */

public class VideoUrlEvent {
    private int position;
    private List<String> mUrls = new ArrayList<>();

    public VideoUrlEvent(String url) {
        mUrls.add(url);
    }

    public VideoUrlEvent(String url, int position) {
        mUrls.add(url);
        this.position = position;
    }

    public VideoUrlEvent(ArrayList<String> urls) {
        mUrls = urls;
    }

    public VideoUrlEvent(ArrayList<String> urls, int position) {
        this.position = position;
        mUrls = urls;
    }

    public List<String> getUrls() {
        return mUrls;
    }

    public int getPosition() {
        return position;
    }
}
