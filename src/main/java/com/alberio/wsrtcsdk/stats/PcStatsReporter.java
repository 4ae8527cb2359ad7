/*
 * Turns periodic WebRTC StatsReport snapshots into a flat Bundle of string metrics for one stream,
 * either the sending (push) side or the receiving (pull) side, chosen once in the constructor.
 * Each getStatsBundle call subtracts the packet, loss and byte counters saved from the previous
 * call to get per-interval loss rates and kbit/s bitrates, then stores the new counters. The same
 * call adds a sample to a VideoStatsRecord (push) or AudioStatsRecord (pull). Every 60 samples the
 * record is averaged, given loss rates measured against baselines saved when its window opened,
 * and passed to StatsUploader. A call with publish set flushes a partial window instead of adding
 * a sample. reportUrl stays null in uploads until setStreamUrl accepts a URL.
 */
package com.alberio.wsrtcsdk.stats;

import android.os.Bundle;
import android.text.TextUtils;

import com.alberio.wsrtcsdk.utils.ALog;
import com.alberio.wsrtcsdk.utils.SdkConfig;
import com.alberio.wsrtcsdk.utils.event.AudioStatsRecord;
import com.alberio.wsrtcsdk.utils.event.StatsUploader;
import com.alberio.wsrtcsdk.utils.event.VideoStatsRecord;

import java.util.HashMap;
import java.util.Map;

import org.webrtc.StatsReport;

/**
 * One instance tracks one stream, and its counter fields carry state from one getStatsBundle call
 * to the next, so snapshots should be passed once each and in order.
 */
public class PcStatsReporter {

    /**
     * Samples per upload window; with one getStatsBundle call per stats poll, a record is uploaded
     * after every 60 polls.
     */
    private static final int BUFF_SIZE = 60;
    /**
     * Cumulative receive-side video counters from the previous pull snapshot, plus the wall-clock
     * millis of that snapshot; the next snapshot subtracts these to get interval deltas.
     */
    private long recvVideoBytes;
    private long recvVideoLost;
    private long recvVideoPackets;
    private long recvVideoTime;

    /**
     * Same previous-snapshot counters and timestamp for received audio.
     */
    private long recvAudioBytes;
    private long recvAudioLost;
    private long recvAudioPackets;
    private long recvAudioTime;

    /**
     * Cumulative send-side counters from the previous push snapshot; sentAudioTime is the millis
     * of the last audio sample. No byte counter or time is kept for sent video, because its
     * bitrate comes from the bandwidth-estimation report.
     */
    private long sentVideoLost;
    private long sentVideoPackets;
    private long sentAudioBytes;
    private long sentAudioLost;
    private long sentAudioPackets;
    private long sentAudioTime;

    /**
     * Loss counters captured when the current upload window opened: lostBaseline holds the video
     * count and totalBaseline the audio count, taken from the sent or received counters depending
     * on mode.
     */
    private long lostBaseline;
    private long totalBaseline;

    /**
     * Last cumulative framesEncoded value, used to get the frames encoded since the previous push
     * sample.
     */
    private int framesEncoded;

    private boolean pushMode;

    /**
     * Samples in the current window; zero means the next accumulate call opens a new record. Both
     * accumulators share it, which holds together because an instance only runs one mode.
     */
    private int sampleCount;
    /**
     * Open window record; null between an upload and the next sample.
     */
    private VideoStatsRecord videoRecord;
    private AudioStatsRecord audioRecord;
    private StreamConfig config;
    /**
     * Transport label written into records. It starts as the UDP variant for the SdkConfig mode
     * and switches to the TCP variant once any candidate pair reports tcp, with no way back.
     */
    private String transportName;
    private String reportUrl;

    private String userInfo;

    /**
     * av, video or audio from the config flags, recomputed on every snapshot before accumulation.
     */
    private String mediaKind;

    public PcStatsReporter(boolean pushMode, String userInfo, StreamConfig config) {
        transportName = SdkConfig.scMode ? "sc_udp" : "rtc_udp";
        // Only config is checked; a null userInfo is accepted and goes into every bundle as null.
        if (config == null) {
            throw new IllegalArgumentException("parameters can't be null.");
        }
        this.pushMode = pushMode;
        this.config = config;
        this.userInfo = userInfo;
    }

    /**
     * Flattens a report's name/value list; a repeated name keeps its last value. Absent stats come
     * back as null from this map, which the callers treat as missing.
     */
    private Map<String, String> valuesToMap(StatsReport report) {
        Map<String, String> dict = new HashMap<>();
        for (StatsReport.Value v : report.values) {
            dict.put(v.name, v.value);
        }
        return dict;
    }

    /**
     * Closes the push window: sums become averages by dividing by sampleCount, and the packet
     * baselines stored at window start become packet counts for the window. Loss rates are then
     * losses since the baseline over packets sent, capped at 1. Example: 1000 packets at start and
     * 1600 now, 10 lost then 22, gives 600 packets and 12 / 600 = 0.02. targetBitrate keeps the
     * last sample's value. Both callers only reach this with sampleCount above zero.
     */
    private void reportVideo() {
        videoRecord.streamUrl = reportUrl;
        videoRecord.transport = transportName;
        videoRecord.encodedFrames /= sampleCount;
        videoRecord.fps /= sampleCount;
        videoRecord.transmitBitrate /= sampleCount;
        videoRecord.audioBitrate /= sampleCount;
        videoRecord.retransmitBitrate /= sampleCount;
        videoRecord.videoPackets = sentVideoPackets - videoRecord.videoPackets;
        videoRecord.audioPackets = sentAudioPackets - videoRecord.audioPackets;
        // In double arithmetic a zero packet count gives NaN or infinity rather than an exception;
        // the zero check below replaces it with 0.0.
        double videoRate = (double)(sentVideoLost - lostBaseline) / videoRecord.videoPackets;
        double audioRate = (double)(sentAudioLost - totalBaseline) / videoRecord.audioPackets;
        videoRecord.videoLossRate = videoRecord.videoPackets == 0 ? (0.0) : (videoRate > 1 ? 1 : videoRate);
        videoRecord.audioLossRate = videoRecord.audioPackets == 0 ? (0.0) : (audioRate > 1 ? 1 : audioRate);
        videoRecord.mediaType = mediaKind;
        StatsUploader.uploadVideoStats(videoRecord);
        // Dropping the record and zeroing the count makes the next accumulate call open a fresh
        // window with new baselines.
        videoRecord = null;
        sampleCount = 0;
    }
    /**
     * Adds one push sample to the window, opening the window first when sampleCount is zero. The
     * string inputs come straight from the stats map and may be null.
     */
    private void accumulateVideo(boolean publish, String fps, String actualBitrate,
                                 String retransmitBitrate, String targetEncBitrate, long audioTotalBitrate, int frameDelta) {
        // Window start: the record's packet fields hold the cumulative sent totals as baselines
        // until reportVideo replaces them with deltas, and the loss totals go to the shared
        // baseline fields.
        if (sampleCount == 0) {
            videoRecord = new VideoStatsRecord();
            videoRecord.videoPackets = sentVideoPackets;
            videoRecord.audioPackets = sentAudioPackets;
            lostBaseline = sentVideoLost;
            totalBaseline = sentAudioLost;
        }
        // A final call flushes a partially filled window.
        if(publish) {
            // sampleCount is reset after every upload, so this is true exactly when one or more
            // samples are pending; an empty window is not uploaded. A publish call with
            // sampleCount 0 still creates a record and takes baselines first.
            if(sampleCount % BUFF_SIZE != 0) {
                reportVideo();
            }
            return;
        }
        sampleCount++;

        // frameDelta and the audio bitrate are already numbers, so they are added even when the
        // string parsing below fails.
        videoRecord.encodedFrames += frameDelta;
        videoRecord.audioBitrate += audioTotalBitrate;
        // Parsing stops at the first bad value: a null fps (parseInt throws NumberFormatException
        // on null) skips the three bitrate updates too, yet the sample still counts toward the
        // average.
        try {
            videoRecord.fps += Integer.parseInt(fps);
            videoRecord.transmitBitrate += Long.parseLong(actualBitrate);
            videoRecord.retransmitBitrate += Long.parseLong(retransmitBitrate);
            // Overwritten, not summed.
            videoRecord.targetBitrate = Long.parseLong(targetEncBitrate);
        } catch (NumberFormatException e) {}

        // Upload on the 60th sample; reportVideo sets sampleCount back to zero.
        if (sampleCount % BUFF_SIZE == 0) {
            reportVideo();
        }
    }

    /**
     * Reads one push snapshot. Outbound video and audio ssrc reports give frame size, fps, codec,
     * encode time and packet counters. The bweforvideo report gives encoder and transmit bitrates,
     * and candidate pairs give the active transport. Counter deltas are taken against the sent*
     * fields, which are then updated, before the sample goes to accumulateVideo.
     */
    private Bundle buildPushBundle(StatsReport[] reports, boolean publish) {

        StringBuilder bweInfo = new StringBuilder();
        StringBuilder connInfo = new StringBuilder();
        StringBuilder pushInfo = new StringBuilder();

        String actualSentFps = null;
        String actualSentVideoWidth = null;
        String actualSentVideoHeight = null;
        String actualEncVideoBr = null;
        String actualTransmitVideoBr = null;
        String actualRetransmitVideoBr = null;
        String actualSentAudioBr = null;
        String targetEncVideoBr = null;
        String actualPushVideoLossRate = null;
        String actualPushVideoLossTotal = null;
        String actualPushVideoSentTotal = null;
        String actualPushAudioLossRate = null;
        String actualPushAudioLossTotal = null;
        String actualPushAudioSentTotal = null;
        String actualTransmitConnType = null;
        String actualPushVideoEncodeAvgMs = null;
        String actualPushVideoEncodeName = null;
        String actualPushAudioEncodeName = null;

        // Defaults for a media type with no outbound ssrc report in this snapshot: rates and
        // audioSentSpeed stay 0, and the matching string fields stay null in the bundle.
        double videoLostRate = 0;
        long videoLost = 0;
        long videoTotal = 0;
        double audioLostRate = 0;
        long audioLost = 0;
        long audioTotal;
        long audioSentSpeed = 0;
        int frameDelta = 0;
        int iframeCount = 0;

        for(StatsReport report : reports) {
            if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("send")) {

                Map<String, String> dict = valuesToMap(report);
                String trackId = dict.get("mediaType");
                if(trackId != null && trackId.equals("video")) {
                    actualSentFps = dict.get("googFrameRateSent");
                    actualSentVideoWidth = dict.get("googFrameWidthSent");
                    actualSentVideoHeight = dict.get("googFrameHeightSent");
                    actualPushVideoEncodeAvgMs = dict.get("googAvgEncodeMs");
                    actualPushVideoEncodeName = dict.get("googCodecName");
                    // Starting from the previous counters means a missing or unparsable value
                    // gives a zero delta. Long.valueOf(null) throws NumberFormatException, which
                    // is swallowed; if packetsSent parses and packetsLost does not, only the sent
                    // count moves.
                    videoTotal = sentVideoPackets;
                    videoLost = sentVideoLost;
                    try {
                        videoTotal = Long.valueOf(dict.get("packetsSent"));
                        videoLost = Long.valueOf(dict.get("packetsLost"));
                    } catch (Exception e) {}
                    // Interval loss rate = new losses / (new losses + new packets sent). Example:
                    // previous 1000 sent and 10 lost, now 1090 and 20, gives 10 / (10 + 90) =
                    // 0.10, formatted as "0.10". No new packets at all gives 0.0 instead of
                    // dividing by zero.
                    videoLostRate = videoLost - sentVideoLost + videoTotal - sentVideoPackets == 0 ?
                            (0.0d) : (double) (videoLost - sentVideoLost) / (videoLost - sentVideoLost + videoTotal - sentVideoPackets);
                    // Saving the totals here makes the next snapshot diff from this one;
                    // reportVideo also reads them as the current totals.
                    sentVideoPackets = videoTotal;
                    sentVideoLost = videoLost;

                    actualPushVideoLossRate = String.format("%.2f", videoLostRate);
                    actualPushVideoLossTotal = String.valueOf(videoLost);
                    actualPushVideoSentTotal = String.valueOf(videoTotal);

                    try {
                        iframeCount = Integer.valueOf(dict.get("framesEncoded"));
                    } catch (Exception e) {}
                    // Frames encoded since the previous snapshot; the stored total is replaced so
                    // the next call diffs from here.
                    frameDelta = iframeCount - framesEncoded;
                    framesEncoded = iframeCount;
                    pushInfo.append("video::").append("\n");
                    for (StatsReport.Value v : report.values){
                        // Removes every "goog" in the stat name, e.g. googFrameRateSent becomes
                        // FrameRateSent.
                        String key = v.name.replace("goog", "");
                        pushInfo.append("[").append(key).append(": ").append(v.value).append("]");
                    }
                    pushInfo.append("\n");
                }
                if (trackId != null && trackId.equals("audio")) {
                    actualPushAudioEncodeName = dict.get("googCodecName");
                    long audioSpeed = sentAudioBytes;
                    try {
                        audioSpeed = Long.valueOf(dict.get("bytesSent"));
                    } catch (Exception e) {}
                    long nowTime = System.currentTimeMillis();
                    // Bytes times 8 over elapsed milliseconds is bits per millisecond, i.e.
                    // kbit/s, truncated by integer division. Example: 12500 new bytes over 1000 ms
                    // gives 100000 / 1000 = 100. On the first sample sentAudioTime is still 0, so
                    // the divisor is the whole epoch time and the result is near 0.
                    audioSentSpeed = (audioSpeed - sentAudioBytes) * 8 / (nowTime - sentAudioTime);
                    sentAudioTime = nowTime;
                    sentAudioBytes = audioSpeed;
                    actualSentAudioBr = String.valueOf(audioSentSpeed);
                    audioTotal = sentAudioPackets;
                    audioLost = sentAudioLost;
                    try {
                        audioTotal = Long.valueOf(dict.get("packetsSent"));
                        audioLost = Long.valueOf(dict.get("packetsLost"));
                    } catch (Exception e) {}
                    // Same interval loss formula as video, with the numerator widened to double
                    // before dividing.
                    double audioRate = audioLost - sentAudioLost;
                    audioLostRate = audioLost - sentAudioLost + audioTotal - sentAudioPackets == 0 ?
                            (0.0d) : audioRate / (audioLost - sentAudioLost + audioTotal - sentAudioPackets);
                    sentAudioPackets = audioTotal;
                    sentAudioLost = audioLost;

                    actualPushAudioLossRate = String.format("%.2f", audioLostRate);
                    actualPushAudioLossTotal = String.valueOf(audioLost);
                    actualPushAudioSentTotal = String.valueOf(audioTotal);
                    pushInfo.append("audio::").append("\n");
                    for (StatsReport.Value v : report.values) {
                        String key = v.name.replace("goog", "");
                        pushInfo.append("[").append(key).append(": ").append(v.value).append("]");
                    }
                    pushInfo.append("\n");
                }
            } else if (report.id.equals("bweforvideo")) {
                Map<String, String> dict = valuesToMap(report);
                // trimBitrate cuts the last three digits, roughly a divide by 1000, and yields "0"
                // for an absent stat, so these three always reach accumulateVideo as parsable
                // strings.
                actualEncVideoBr = trimBitrate(dict.get("googActualEncBitrate"));
                actualTransmitVideoBr = trimBitrate(dict.get("googTransmitBitrate"));
                actualRetransmitVideoBr = trimBitrate(dict.get("googRetransmitBitrate"));
                targetEncVideoBr = trimBitrate(dict.get("googTargetEncBitrate"));
                bweInfo.append(report.id).append("\n");
                for (StatsReport.Value v : report.values){
                    String key = v.name.replace("goog", "").replace("Available", "");
                    bweInfo.append("[").append(key).append(": ").append(v.value).append("]");
                }
            } else if (report.type.equals("googCandidatePair")) {
                Map<String, String> dict = valuesToMap(report);
                String activeConnection = dict.get("googActiveConnection");
                // Only the active pair supplies the connection type for the bundle.
                if (activeConnection != null && activeConnection.equals("true")) {
                    actualTransmitConnType = dict.get("googTransportType");
                    connInfo.append(report.id).append("\n");
                    for (StatsReport.Value v : report.values){
                        String key = v.name.replace("goog", "");
                        connInfo.append("[").append(key).append(": ").append(v.value).append("]");
                    }
                }
                // Checked on every candidate pair, active or not, so one tcp candidate is enough
                // to switch the label.
                String tType = dict.get("googTransportType");
                if(tType != null && tType.equals("tcp")) {
                    transportName = SdkConfig.scMode ? "sc_tcp" : "rtc_tcp";
                }
            }
        }
        // Both flags false also leave av.
        mediaKind = "av";
        if(config.videoEnabled && !config.audioEnabled) {
            mediaKind = "video";
        }
        if(!config.videoEnabled && config.audioEnabled) {
            mediaKind = "audio";
        }
        // Runs after all reports are scanned, so a window opened here takes this snapshot's
        // updated totals as its baselines; with publish set it flushes instead of adding the
        // sample.
        accumulateVideo(publish, actualSentFps, actualTransmitVideoBr, actualRetransmitVideoBr, targetEncVideoBr, audioSentSpeed, frameDelta);

        // Target values come from the config, actual values from this snapshot; stats that were
        // absent are stored as null.
        Bundle bundle = new Bundle();
        bundle.putString("USER_ACTION", "PUSH");
        bundle.putString("USER_INFO", userInfo);
        bundle.putString("TARGET_VIDEO_FPS", String.valueOf(config.videoFps));
        bundle.putString("TARGET_VIDEO_WIDTH", String.valueOf(config.videoWidth));
        bundle.putString("TARGET_VIDEO_HEIGHT", String.valueOf(config.videoHeight));
        bundle.putString("TARGET_VIDEO_BR", String.valueOf(config.videoBitrate));
        bundle.putString("ACTUAL_SENT_VIDEO_FPS", actualSentFps);
        bundle.putString("ACTUAL_SENT_VIDEO_WIDTH", actualSentVideoWidth);
        bundle.putString("ACTUAL_SENT_VIDEO_HEIGHT", actualSentVideoHeight);
        bundle.putString("ACTUAL_ENC_VIDEO_BR", actualEncVideoBr);
        bundle.putString("ACTUAL_TRANSMIT_VIDEO_BR", actualTransmitVideoBr);
        bundle.putString("ACTUAL_RETRANSMIT_VIDEO_BR", actualRetransmitVideoBr);
        bundle.putString("ACTUAL_SENT_AUDIO_BR", actualSentAudioBr);
        bundle.putString("ACTUAL_PUSH_VIDEO_LOSS_RATE", actualPushVideoLossRate);
        bundle.putString("ACTUAL_PUSH_VIDEO_LOSS_TOTAL", actualPushVideoLossTotal);
        bundle.putString("ACTUAL_PUSH_VIDEO_SENT_TOTAL", actualPushVideoSentTotal);
        bundle.putString("ACTUAL_PUSH_AUDIO_LOSS_RATE", actualPushAudioLossRate);
        bundle.putString("ACTUAL_PUSH_AUDIO_LOSS_TOTAL", actualPushAudioLossTotal);
        bundle.putString("ACTUAL_PUSH_AUDIO_SENT_TOTAL", actualPushAudioSentTotal);
        bundle.putString("ACTUAL_PUSH_VIDEO_ENCODE_AVG_MS", actualPushVideoEncodeAvgMs);
        bundle.putString("ACTUAL_TRANSMIT_CONN_TYPE", actualTransmitConnType);
        bundle.putString("ACTUAL_PUSH_VIDEO_ENCODE_NAME", actualPushVideoEncodeName);
        bundle.putString("ACTUAL_PUSH_AUDIO_ENCODE_NAME", actualPushAudioEncodeName);
        return bundle;
    }

    // Drops the last three characters; missing or shorter values become "0".
    private String trimBitrate(String value) {
        // Example: "1234567" becomes "1234", and "999" becomes "0".
        if (value != null && value.length() > 3) {
            return value.substring(0, value.length() - 3);
        }
        return "0";
    }

    /**
     * Closes the pull window the same way as reportVideo but against received counters: frame
     * rates and bitrates are averaged over sampleCount, and loss rates are losses since the
     * window's baselines over packets received, capped at 1.
     */
    private void reportAudio() {
        audioRecord.streamUrl = reportUrl;
        audioRecord.transport = transportName;
        audioRecord.decodedFps /= sampleCount;
        audioRecord.receivedFps /= sampleCount;
        audioRecord.videoPackets = recvVideoPackets - audioRecord.videoPackets;
        audioRecord.audioPackets = recvAudioPackets - audioRecord.audioPackets;
        audioRecord.videoBitrate /= sampleCount;
        audioRecord.audioBitrate /= sampleCount;
        double videoRate = (double)(recvVideoLost - lostBaseline) / audioRecord.videoPackets;
        double audioRate = (double)(recvAudioLost - totalBaseline) / audioRecord.audioPackets;
        audioRecord.videoLossRate = audioRecord.videoPackets == 0 ? (0.0) : (videoRate > 1 ? 1 : videoRate);
        audioRecord.audioLossRate = audioRecord.audioPackets == 0 ? (0.0) : (audioRate > 1 ? 1 : audioRate);
        audioRecord.mediaType = mediaKind;
        StatsUploader.uploadAudioStats(audioRecord);
        audioRecord = null;
        sampleCount = 0;
    }

    /**
     * Adds one pull sample, with the same window opening, flushing and 60-sample upload rules as
     * accumulateVideo.
     */
    private void accumulateAudio(boolean publish, String fps, String actualBitrate,
                                 String retransmitBitrate, String targetEncBitrate) {
        if (sampleCount == 0) {
            audioRecord = new AudioStatsRecord();
            audioRecord.videoPackets = recvVideoPackets;
            audioRecord.audioPackets = recvAudioPackets;
            lostBaseline = recvVideoLost;
            totalBaseline = recvAudioLost;
        }
        // A final call flushes a partially filled window.
        if(publish) {
            if(sampleCount % BUFF_SIZE != 0) {
                reportAudio();
            }
            return;
        }
        sampleCount++;
        // The audio bitrate parses in its own try, so a bad audio value does not block the video
        // fields, and a bad video value does not block this one.
        try {
            audioRecord.audioBitrate += Long.parseLong(targetEncBitrate);
        } catch (NumberFormatException e) {}
        try {
            // A failure in the first parse skips receivedFps and videoBitrate for this sample,
            // though it still counts.
            audioRecord.decodedFps += Integer.parseInt(fps);
            audioRecord.receivedFps += Integer.parseInt(actualBitrate);
            audioRecord.videoBitrate += Long.parseLong(retransmitBitrate);

        } catch (NumberFormatException e) {}
        if (sampleCount % BUFF_SIZE == 0) {
            reportAudio();
        }
    }

    /**
     * Reads one pull snapshot. Inbound video and audio ssrc reports give frame size, decoded and
     * received fps, codec, decode time, delay and cumulative byte and packet counters. These
     * counters are diffed against the recv* fields to get kbit/s and interval loss rates. Receive
     * bitrates come from bytesReceived, while bweforvideo only feeds the text dump.
     */
    private Bundle buildPullBundle(StatsReport[] reports, boolean publish) {
        StringBuilder bweInfo = new StringBuilder();
        StringBuilder connInfo = new StringBuilder();
        StringBuilder pullInfo = new StringBuilder();

        String actualRecvVideoFps = null;
        String actualRecvVideoWidth = null;
        String actualRecvVideoHeight = null;
        String actualRecvVideoFrameRate = null;
        String actualRecvAudioBr = null;
        String actualDecVideoBr = null;
        String actualPullVideoLossRate = null;
        String actualPullVideoLossTotal = null;
        String actualPullVideoRecvTotal = null;
        String actualPullAudioLossRate = null;
        String actualPullAudioLossTotal = null;
        String actualPullAudioRecvTotal = null;
        String actualTransmitConnType = null;
        String actualPullVideoDecodeName = null;
        String actualPullVideoDecodeMs = null;
        String actualPullAudioDecodeName = null;
        String actualPullAudioDelayMS = null;

        double videoLostRate = 0;
        long videoLost = 0;
        long videoTotal = 0;
        double audioLostRate = 0;
        long audioLost = 0;
        long audioTotal;

        for(StatsReport report : reports) {
            if (report.type.equals("ssrc") && report.id.contains("ssrc") && report.id.contains("recv")) {
                Map<String, String> dict = valuesToMap(report);
                String trackId = dict.get("mediaType");
                if(trackId != null && trackId.equals("video")) {
                    actualRecvVideoWidth = dict.get("googFrameWidthReceived");
                    actualRecvVideoHeight = dict.get("googFrameHeightReceived");
                    actualRecvVideoFps = dict.get("googFrameRateDecoded");
                    actualRecvVideoFrameRate = dict.get("googFrameRateReceived");
                    actualPullVideoDecodeName = dict.get("googCodecName");
                    actualPullVideoDecodeMs = dict.get("googDecodeMs");

                    // A missing bytesReceived leaves the old total in place, so the bitrate comes
                    // out 0 for this interval.
                    long videoSpeed = recvVideoBytes;
                    try {
                        videoSpeed = Long.valueOf(dict.get("bytesReceived"));
                    } catch (Exception e) {}
                    long nowTime = System.currentTimeMillis();
                    // Bits per millisecond equals kbit/s; e.g. 250000 bytes over 2000 ms gives
                    // 2000000 / 2000 = 1000.
                    long videoRecvSpeed = (videoSpeed - recvVideoBytes) * 8 / (nowTime - recvVideoTime);
                    recvVideoTime = nowTime;
                    recvVideoBytes = videoSpeed;
                    actualDecVideoBr = String.valueOf(videoRecvSpeed);

                    videoTotal = recvVideoPackets;
                    videoLost = recvVideoLost;
                    try {
                        videoTotal = Long.valueOf(dict.get("packetsReceived"));
                        videoLost = Long.valueOf(dict.get("packetsLost"));
                    } catch (Exception e) {}
                    // Interval loss rate as on the push side, with packetsReceived in place of
                    // packetsSent.
                    videoLostRate = videoLost - recvVideoLost + videoTotal - recvVideoPackets == 0 ?
                            (0.0d) : (double) (videoLost - recvVideoLost) / (videoLost - recvVideoLost + videoTotal - recvVideoPackets);
                    recvVideoPackets = videoTotal;
                    recvVideoLost = videoLost;
                    actualPullVideoLossRate = String.format("%.2f", videoLostRate);
                    actualPullVideoLossTotal = String.valueOf(videoLost);
                    actualPullVideoRecvTotal = String.valueOf(videoTotal);
                    pullInfo.append("video::").append("\n");
                    for (StatsReport.Value v : report.values){
                        String key = v.name.replace("goog", "");
                        pullInfo.append("[").append(key).append(": ").append(v.value).append("]");
                    }
                    pullInfo.append("\n");
                }
                if (trackId != null && trackId.equals("audio")) {
                    actualPullAudioDecodeName = dict.get("googCodecName");
                    actualPullAudioDelayMS = dict.get("googCurrentDelayMs");
                    long audioSpeed = recvAudioBytes;
                    try {
                        audioSpeed = Long.valueOf(dict.get("bytesReceived"));
                    } catch (Exception e) {}
                    long nowTime = System.currentTimeMillis();
                    // Same kbit/s formula and first-sample behaviour as the video branch.
                    long audioRecvSpeed = (audioSpeed - recvAudioBytes) * 8 / (nowTime - recvAudioTime);
                    recvAudioTime = nowTime;
                    recvAudioBytes = audioSpeed;
                    actualRecvAudioBr = String.valueOf(audioRecvSpeed);

                    audioTotal = recvAudioPackets;
                    audioLost = recvAudioLost;
                    try {
                        audioTotal = Long.valueOf(dict.get("packetsReceived"));
                        audioLost = Long.valueOf(dict.get("packetsLost"));
                    } catch (Exception e) {}
                    double audioRate = audioLost - recvAudioLost;
                    audioLostRate = audioLost - recvAudioLost + audioTotal - recvAudioPackets == 0 ?
                            (0.0d) : audioRate / (audioLost - recvAudioLost + audioTotal - recvAudioPackets);
                    recvAudioPackets = audioTotal;
                    recvAudioLost = audioLost;

                    actualPullAudioLossRate = String.format("%.2f", audioLostRate);
                    actualPullAudioLossTotal = String.valueOf(audioLost);
                    actualPullAudioRecvTotal = String.valueOf(audioTotal);
                    pullInfo.append("audio::").append("\n");
                    for (StatsReport.Value v : report.values) {
                        String key = v.name.replace("goog", "");
                        pullInfo.append("[").append(key).append(": ").append(v.value).append("]");
                    }
                    pullInfo.append("\n");
                }
            } else if (report.id.equals("bweforvideo")) {
                bweInfo.append(report.id).append("\n");
                for (StatsReport.Value v : report.values){
                    String key = v.name.replace("goog", "").replace("Available", "");
                    bweInfo.append("[").append(key).append(": ").append(v.value).append("]");
                }
            } else if (report.type.equals("googCandidatePair")) {
                Map<String, String> dict = valuesToMap(report);
                String activeConnection = dict.get("googActiveConnection");
                if (activeConnection != null && activeConnection.equals("true")) {
                    actualTransmitConnType = dict.get("googTransportType");
                    connInfo.append(report.id).append("\n");
                    for (StatsReport.Value v : report.values){
                        String key = v.name.replace("goog", "");
                        connInfo.append("[").append(key).append(": ").append(v.value).append("]");
                    }
                }
                String tType = dict.get("googTransportType");
                if(tType != null && tType.equals("tcp")) {
                    transportName = SdkConfig.scMode ? "sc_tcp" : "rtc_tcp";
                }
            }
        }
        mediaKind = "av";
        if(config.videoEnabled && !config.audioEnabled) {
            mediaKind = "video";
        }
        if(!config.videoEnabled && config.audioEnabled) {
            mediaKind = "audio";
        }
        // Traced by position through accumulateAudio: decoded fps feeds decodedFps, received frame
        // rate feeds receivedFps, video kbit/s feeds videoBitrate and audio kbit/s feeds
        // audioBitrate.
        accumulateAudio(publish, actualRecvVideoFps, actualRecvVideoFrameRate, actualDecVideoBr, actualRecvAudioBr);

        // Pull bundles carry no target values, only what this snapshot measured.
        Bundle bundle = new Bundle();
        bundle.putString("USER_ACTION", "PULL");
        bundle.putString("USER_INFO", userInfo);
        bundle.putString("ACTUAL_RECV_VIDEO_FPS", actualRecvVideoFps);
        bundle.putString("ACTUAL_RECV_VIDEO_WIDTH", actualRecvVideoWidth);
        bundle.putString("ACTUAL_RECV_VIDEO_HEIGHT", actualRecvVideoHeight);
        bundle.putString("ACTUAL_DEC_VIDEO_BR", actualDecVideoBr);
        bundle.putString("ACTUAL_RECV_AUDIO_BR", actualRecvAudioBr);
        bundle.putString("ACTUAL_PULL_VIDEO_LOSS_RATE", actualPullVideoLossRate);
        bundle.putString("ACTUAL_PULL_VIDEO_LOSS_TOTAL", actualPullVideoLossTotal);
        bundle.putString("ACTUAL_PULL_VIDEO_RECV_TOTAL", actualPullVideoRecvTotal);
        bundle.putString("ACTUAL_PULL_AUDIO_LOSS_RATE", actualPullAudioLossRate);
        bundle.putString("ACTUAL_PULL_AUDIO_LOSS_TOTAL", actualPullAudioLossTotal);
        bundle.putString("ACTUAL_PULL_AUDIO_RECV_TOTAL", actualPullAudioRecvTotal);
        bundle.putString("ACTUAL_TRANSMIT_CONN_TYPE", actualTransmitConnType);
        bundle.putString("ACTUAL_PULL_VIDEO_DECODE_NAME", actualPullVideoDecodeName);
        bundle.putString("ACTUAL_PULL_VIDEO_DECODE_MS", actualPullVideoDecodeMs);
        bundle.putString("ACTUAL_PULL_AUDIO_DECODE_NAME", actualPullAudioDecodeName);
        bundle.putString("ACTUAL_PULL_AUDIO_DELAY_MS", actualPullAudioDelayMS);
        return bundle;
    }

    /**
     * Entry point for each stats poll; pushMode from the constructor picks the side. Each call
     * advances the saved counters and adds a window sample. Passing publish true on the last call
     * uploads a partial window.
     */
    public Bundle getStatsBundle(StatsReport[] reports, boolean publish) {
        if(pushMode) {
            return buildPushBundle(reports, publish);
        }else {
            return buildPullBundle(reports , publish);
        }
    }

    public void setStreamUrl(String url) {
        if(TextUtils.isEmpty(url) || !url.startsWith("wsrtc://")) {
            ALog.e("PCStatsStatisticWrapper", "setMicUrl. url invalid");
            return;
        }
        String[] res = url.substring(8).split("/");
        // split drops trailing empty strings, so a trailing slash does not add a segment.
        if(res.length < 4) {
            ALog.e("PCStatsStatisticWrapper", "setMicUrl. url invalid");
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(res[0]).append("/").append(res[1]).append("_")
                .append(res[2]).append("/").append(res[3]);
        reportUrl = sb.toString();
    }

}
