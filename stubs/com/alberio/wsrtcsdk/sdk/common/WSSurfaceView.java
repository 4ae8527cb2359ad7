// Stand-in for com.alberio.wsrtcsdk.sdk.common.WSSurfaceView of the WSRTC SDK (not served): a renderer
// view (an Android SurfaceView) that takes the renderer calls and keeps their settings, but renders
// nothing, as no frame is decoded.
package com.alberio.wsrtcsdk.sdk.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.alberio.wsrtcsdk.stats.CameraProxy;
import com.alberio.wsrtcsdk.utils.render.RendererOptions;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

public class WSSurfaceView extends SurfaceView {
    private boolean mInitialized;
    private RendererCommon.ScalingType mScalingType;
    private boolean mMirror;
    private boolean mManualFocus;
    private CameraProxy mCameraProxy;
    private int mFrameWidth;
    private int mFrameHeight;

    public WSSurfaceView(Context context) {
        super(context);
    }

    public WSSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
        mInitialized = true;
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events, int[] configAttributes, RendererOptions options) {
        init(sharedContext, events);
    }

    public void release() {
        mInitialized = false;
        mCameraProxy = null;
    }

    public void setCameraProxy(CameraProxy cameraProxy) {
        mCameraProxy = cameraProxy;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        mScalingType = scalingType;
    }

    public void setMirror(boolean mirror) {
        mMirror = mirror;
    }

    public void setCameraManualFocusMode(boolean manualFocus) {
        mManualFocus = manualFocus;
    }

    /**
     * Keeps the frame size while initialised; the frame itself is not drawn.
     */
    public void renderFrame(VideoRenderer.I420Frame frame) {
        if (!mInitialized || frame == null) {
            return;
        }
        mFrameWidth = frame.width;
        mFrameHeight = frame.height;
    }
}
