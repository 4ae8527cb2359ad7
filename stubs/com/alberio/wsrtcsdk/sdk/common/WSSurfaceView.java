// Stand-in for com.alberio.wsrtcsdk.sdk.common.WSSurfaceView of the WSRTC SDK (not served): a renderer
// view (an Android SurfaceView) that takes the renderer calls and renders nothing, as no frame is
// decoded.
package com.alberio.wsrtcsdk.sdk.common;

import android.content.Context;
import android.view.SurfaceView;

import com.alberio.wsrtcsdk.stats.CameraProxy;
import com.alberio.wsrtcsdk.utils.render.RendererOptions;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

public class WSSurfaceView extends SurfaceView {

    public WSSurfaceView(Context context) {
        super(context);
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events) {
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents events, int[] configAttributes, RendererOptions options) {
    }

    public void release() {
    }

    public void setCameraProxy(CameraProxy cameraProxy) {
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setCameraManualFocusMode(boolean manualFocus) {
    }

    public void renderFrame(VideoRenderer.I420Frame frame) {
    }
}
