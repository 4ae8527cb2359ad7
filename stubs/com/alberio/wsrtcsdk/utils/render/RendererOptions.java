// Stand-in for com.alberio.wsrtcsdk.utils.render.RendererOptions of the WSRTC SDK (not served):
// extra options handed to a renderer view's init; the stand-in views render nothing, so it has none.
package com.alberio.wsrtcsdk.utils.render;

public class RendererOptions {
}
