// Stand-in for com.alberio.wsrtcsdk.utils.event.VideoStatsRecord of the WSRTC SDK (not served): one
// window of push-side stats, filled by PcStatsReporter and handed to StatsUploader.
package com.alberio.wsrtcsdk.utils.event;

public class VideoStatsRecord {

    public String streamUrl;
    public String transport;
    public String mediaType;
    public long encodedFrames;
    public long fps;
    public long transmitBitrate;
    public long retransmitBitrate;
    public long targetBitrate;
    public long audioBitrate;
    public long videoPackets;
    public long audioPackets;
    public double videoLossRate;
    public double audioLossRate;

    @Override
    public String toString() {
        return "VideoStatsRecord{streamUrl=" + streamUrl + ", transport=" + transport
                + ", mediaType=" + mediaType + ", encodedFrames=" + encodedFrames + ", fps=" + fps
                + ", transmitBitrate=" + transmitBitrate + ", retransmitBitrate=" + retransmitBitrate
                + ", targetBitrate=" + targetBitrate + ", audioBitrate=" + audioBitrate
                + ", videoPackets=" + videoPackets + ", audioPackets=" + audioPackets
                + ", videoLossRate=" + videoLossRate + ", audioLossRate=" + audioLossRate + "}";
    }
}
