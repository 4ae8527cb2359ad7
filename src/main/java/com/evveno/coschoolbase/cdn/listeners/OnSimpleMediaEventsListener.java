/*
 * Implements every callback of the media player's event listener as an empty method, so a subclass
 * overrides only the events it cares about and all other events are ignored.
 */
package com.evveno.coschoolbase.cdn.listeners;

import com.renvavan.mediaplayer.sdk.lib.videoview.IMediaEventsListener;

/**
 * <p>播放事件监听的空实现，只需覆写关心的回调</p>
 */
public class OnSimpleMediaEventsListener implements IMediaEventsListener {

    @Override
    public void onBufferingStart() {
    }

    @Override
    public void onBufferingEnd() {
    }

    @Override
    public void onMediaPrepared() {
    }

    @Override
    public void onMediaStart() {
    }

    @Override
    public void onMediaPause() {
    }

    @Override
    public void onMediaCompletion() {
    }

    @Override
    public void onMediaError(int errNo, int wsdkErrNo) {
    }

    @Override
    public void onMediaInfo(int what, int extra) {
    }
}
