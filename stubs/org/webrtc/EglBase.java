// Stand-in for org.webrtc.EglBase of the old WebRTC Java API (not served): only the shared EGL
// context type that the renderer views take. Nothing is rendered, so it holds no EGL state.
package org.webrtc;

public class EglBase {

    /**
     * An EGL context handed to a renderer so it can share textures; only passed around here.
     */
    public interface Context {
    }
}
