package com.evveno.coschoolbase.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.renvavan.mediaplayer.sdk.lib.videoview.CNCVideoView;

/**
 * 视频播放画面：CNC 播放器（ijkplayer 内核）的视频控件，由 MediaCtrl 控制播放
 */
public class IjkView extends CNCVideoView {

    public IjkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
