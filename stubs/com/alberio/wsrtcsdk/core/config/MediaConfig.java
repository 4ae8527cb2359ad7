// Stand-in for com.alberio.wsrtcsdk.core.config.MediaConfig of the WSRTC SDK (not served): the media
// setup that push/pull event records describe.
package com.alberio.wsrtcsdk.core.config;

public class MediaConfig {

    public boolean videoEnabled;
    public boolean audioEnabled;
    public int width;
    public int height;
    public int bitrate;
    public int fps;
    public boolean hardwareCodec;
    /**
     * 0 is the rear camera, any other value the front one.
     */
    public int cameraFacing;
}
