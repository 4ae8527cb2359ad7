// Stand-in for the WSRTC SDK's StreamConfig (not served), used without import by PcStatsReporter in
// this package: the target setup of a stream that stats bundles report against.
package com.alberio.wsrtcsdk.stats;

public class StreamConfig {

    public boolean videoEnabled;
    public boolean audioEnabled;
    public int videoFps;
    public int videoWidth;
    public int videoHeight;
    public int videoBitrate;
}
