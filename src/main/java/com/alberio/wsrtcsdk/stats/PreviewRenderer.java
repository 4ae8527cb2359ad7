/*
 * Adapts one preview view, either a WSSurfaceView or a WSTextureView, to the WebRTC renderer
 * callback, so frames and setup calls reach whichever view was given. The constructor fixes the
 * choice in useTextureView and sends a preview tracking event. Every later method checks that a
 * view exists and forwards to the matching one. With a null view every method does nothing, and
 * any other view type is rejected with an exception.
 */
package com.alberio.wsrtcsdk.stats;

import android.view.View;

import com.alberio.wsrtcsdk.sdk.common.WSSurfaceView;
import com.alberio.wsrtcsdk.sdk.common.WSTextureView;
import com.alberio.wsrtcsdk.utils.render.RendererOptions;
import com.alberio.wsrtcsdk.utils.tracking.EventTracker;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoRenderer;

public class PreviewRenderer implements VideoRenderer.Callbacks {
    /**
     * Selects which view field is live; the constructor sets at most one of them.
     */
    private boolean useTextureView;
    private WSSurfaceView surfaceView;
    private WSTextureView textureView;

    public PreviewRenderer(View v) {
        // A null view is allowed: both fields stay null, no tracking event is sent, and every
        // method below returns early.
        if (v == null)
            return;
        if (v instanceof WSSurfaceView) {
            surfaceView = (WSSurfaceView) v;
            useTextureView = false;
        } else if (v instanceof WSTextureView) {
            textureView = (WSTextureView) v;
            useTextureView = true;
        } else {
            throw new IllegalArgumentException("view must be WSSurfaceView or WSTextureView");
        }
        // Records, once per renderer, whether the texture-view path is in use.
        EventTracker.getInstance().category(EventTracker.Category.PREVIEW).describe("WSTextureView预览")
                .param("enableTextureView", "" + useTextureView).build().send();
    }

    /**
     * Releases the wrapped view; with no view it does nothing.
     */
    public void release() {
        if (surfaceView == null && textureView == null)
            return;
        if (useTextureView) {
            textureView.release();
        } else {
            surfaceView.release();
        }
    }

    public void setCameraProxy(CameraProxy cameraInterface) {
        if (surfaceView == null && textureView == null)
            return;
        if (useTextureView) {
            textureView.setCameraProxy(cameraInterface);
        } else {
            surfaceView.setCameraProxy(cameraInterface);
        }
    }

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents changeEvent) {
        if (surfaceView == null && textureView == null)
            return;
        if (useTextureView) {
            textureView.init(sharedContext, changeEvent);
        } else {
            surfaceView.init(sharedContext, changeEvent);
        }
    }

    /**
     * Same forwarding as init, with EGL config attributes and renderer options also passed to the
     * view.
     */
    public void initWithOptions(final EglBase.Context sharedContext, final RendererCommon.RendererEvents changeEvent, final int[] atts, final RendererOptions rendererOptions) {
        if (surfaceView == null && textureView == null)
            return;
        if (useTextureView) {
            textureView.init(sharedContext, changeEvent, atts, rendererOptions);
        } else {
            surfaceView.init(sharedContext, changeEvent, atts, rendererOptions);
        }
    }

    public void setScalingType(RendererCommon.ScalingType type) {
        if (surfaceView == null && textureView == null)
            return;
        if (useTextureView) {
            textureView.setScalingType(type);
        } else {
            surfaceView.setScalingType(type);
        }
    }

    public void setMirror(boolean mirror) {
        if (surfaceView == null && textureView == null)
            return;
        if (useTextureView) {
            textureView.setMirror(mirror);
        } else {
            surfaceView.setMirror(mirror);
        }
        // Sent after the view is updated; this is the only setter that is tracked.
        EventTracker.getInstance().category(EventTracker.Category.PREVIEW).action("setPreviewMirror")
                .param("mirror", "" + mirror).build().send();
    }

    public void setManualFocus(boolean manualFocus) {
        if (surfaceView == null && textureView == null)
            return;
        if (useTextureView) {
            textureView.setCameraManualFocusMode(manualFocus);
        } else {
            surfaceView.setCameraManualFocusMode(manualFocus);
        }
    }

    /**
     * Frame callback from WebRTC, passed unchanged to the chosen view.
     */
    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        if (surfaceView == null && textureView == null)
            return;
        if (useTextureView) {
            textureView.renderFrame(frame);
        } else {
            surfaceView.renderFrame(frame);
        }
    }
}
