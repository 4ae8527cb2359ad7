/*
 * Mutable holder for a stream's container format and bitrate, plus the description of one audio
 * track and one video track. Most members are plain getter/setter pairs that start at Java
 * defaults (0 or null) until set. Channel layout and frame rate are stored raw and read back only
 * in derived form: getChannel turns the layout bitmask into a label, and getFps divides the stored
 * numerator by the denominator.
 */
package com.renvavan.mediaplayer.sdk.lib.mediainfo;

import java.util.Locale;

public class MediaMetaEntry {
    private String mFormat;
    private long mBitrate;

    private int mAudioIndex;
    private String mAudioLanguage;
    private String mAudioCodecName;
    private String mAudioCodecProfile;
    private String mAudioCodecLongName;
    private int mSampleRate;
    /**
     * Raw layout value with no getter of its own; it is exposed only through getChannel.
     */
    private long mChannelLayout;

    private int mVideoIndex;
    private String mVideoLanguage;
    private String mVideoCodecName;
    private String mVideoCodecProfile;
    private String mVideoCodecLongName;
    /**
     * Numerator and denominator are set separately, and getFps needs both to be positive before it
     * divides.
     */
    private int mFpsNum;
    private int mFpsDen;
    private String mPixelFormat;
    private int mGopTime;

    public String getFormat() {
        return mFormat;
    }

    public void setFormat(String format) {
        mFormat = format;
    }

    public long getBitrate() {
        return mBitrate;
    }

    public void setBitrate(long bitrate) {
        mBitrate = bitrate;
    }

    public int getAudioIndex() {
        return mAudioIndex;
    }

    public void setAudioIndex(int audioIndex) {
        mAudioIndex = audioIndex;
    }

    public String getAudioLanguage() {
        return mAudioLanguage;
    }

    public void setAudioLanguage(String audioLanguage) {
        mAudioLanguage = audioLanguage;
    }

    public String getAudioCodecName() {
        return mAudioCodecName;
    }

    public void setAudioCodecName(String audioCodecName) {
        mAudioCodecName = audioCodecName;
    }

    public String getAudioCodecProfile() {
        return mAudioCodecProfile;
    }

    public void setAudioCodecProfile(String audioCodecProfile) {
        mAudioCodecProfile = audioCodecProfile;
    }

    public String getAudioCodecLongName() {
        return mAudioCodecLongName;
    }

    public void setAudioCodecLongName(String audioCodecLongName) {
        mAudioCodecLongName = audioCodecLongName;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    public String getChannel() {
        // An unset layout (default 0) or a negative one yields null, so callers must handle a null
        // channel label.
        if (mChannelLayout <= 0) {
            return null;
        }

        // Exactly 0x04 gives "mono" and 0x03 gives "stereo". Any other positive value is printed
        // as lowercase hex with no prefix, e.g. 0x3F becomes "3f".
        if (mChannelLayout == 0x04) {
            return "mono";
        } else if (mChannelLayout == 0x03) {
            return "stereo";
        } else {
            return String.format(Locale.US, "%x", mChannelLayout);
        }
    }

    public void setChannelLayout(long channelLayout) {
        mChannelLayout = channelLayout;
    }

    public int getVideoIndex() {
        return mVideoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        mVideoIndex = videoIndex;
    }

    public String getVideoLanguage() {
        return mVideoLanguage;
    }

    public void setVideoLanguage(String videoLanguage) {
        mVideoLanguage = videoLanguage;
    }

    public String getVideoCodecName() {
        return mVideoCodecName;
    }

    public void setVideoCodecName(String videoCodecName) {
        mVideoCodecName = videoCodecName;
    }

    public String getVideoCodecProfile() {
        return mVideoCodecProfile;
    }

    public void setVideoCodecProfile(String videoCodecProfile) {
        mVideoCodecProfile = videoCodecProfile;
    }

    public String getVideoCodecLongName() {
        return mVideoCodecLongName;
    }

    public void setVideoCodecLongName(String videoCodecLongName) {
        mVideoCodecLongName = videoCodecLongName;
    }

    public void setFpsNum(int fpsNum) {
        this.mFpsNum = fpsNum;
    }

    public void setFpsDen(int fpsDen) {
        this.mFpsDen = fpsDen;
    }

    public float getFps() {
        // Casting before the divide keeps the fraction, so 30000/1001 gives about 29.97 rather
        // than 29. The guard means a zero or unset denominator returns 0 instead of Infinity or
        // NaN.
        if (mFpsNum > 0 && mFpsDen > 0) {
            return (float)mFpsNum / mFpsDen;
        } else {
            return 0f;
        }
    }



    public String getPixelFormat() {
        return mPixelFormat;
    }

    public void setPixelFormat(String pixelFormat) {
        mPixelFormat = pixelFormat;
    }

    public int getGopTime() {
        return mGopTime;
    }

    public void setGopTime(int gopTime) {
        mGopTime = gopTime;
    }
}
