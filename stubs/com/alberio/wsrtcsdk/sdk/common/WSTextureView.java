// Stand-in for com.alberio.wsrtcsdk.sdk.common.WSTextureView of the WSRTC SDK (not served): a renderer
// view (an Android TextureView) that takes the renderer calls and renders nothing, as no frame is
// decoded.
package com.alberio.wsrtcsdk.sdk.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.alberio.wsrtcsdk.stats.CameraProxy;
import com.alberio.wsrtcsdk.utils.render.RendererOptions;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

public class WSTextureView extends TextureView {

    public WSTextureView(Context context) {
        super(context);
    }

    public WSTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
