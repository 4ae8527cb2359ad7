// Stand-in for com.alberio.wsrtcsdk.utils.event.AudioStatsRecord of the WSRTC SDK (not served): one
// window of pull-side stats, filled by PcStatsReporter and handed to StatsUploader.
package com.alberio.wsrtcsdk.utils.event;

public class AudioStatsRecord {

    public String streamUrl;
    public String transport;
    public String mediaType;
    public long decodedFps;
    public long receivedFps;
    public long videoBitrate;
    public long audioBitrate;
    public long videoPackets;
    public long audioPackets;
    public double videoLossRate;
    public double audioLossRate;

    @Override
    public String toString() {
        return "AudioStatsRecord{streamUrl=" + streamUrl + ", transport=" + transport
                + ", mediaType=" + mediaType + ", decodedFps=" + decodedFps
                + ", receivedFps=" + receivedFps + ", videoBitrate=" + videoBitrate
                + ", audioBitrate=" + audioBitrate + ", videoPackets=" + videoPackets
                + ", audioPackets=" + audioPackets + ", videoLossRate=" + videoLossRate
                + ", audioLossRate=" + audioLossRate + "}";
    }
}
