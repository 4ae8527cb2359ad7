/*
 * Holds process-wide static overrides that other media code reads when it configures codecs,
 * camera capture, audio recording and signalling timeouts. Each nested class pairs public setters
 * with an update or get method that returns the stored value once one has been set, and otherwise
 * hands back the value the caller passed in. The decode and encode settings collect typed
 * MediaFormat keys in lazily created maps and copy them onto any format passed to
 * updateMediaFormat. getFieldTrials and the SDP timeout updates are one-shot: they clear their
 * modified flag after reporting, so the next call falls back to null or to the caller's value.
 */
package org.webrtc;

import android.graphics.ImageFormat;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WSExtraSettings {
  public static boolean DEBUG;

  /**
   * The constructor always stores the smaller dimension as width, so new Size(1280, 720) and new
   * Size(720, 1280) both hold width 720 and height 1280.
   */
  public static class Size{
    int width;
    int height;
    public Size(int w, int h) {
      if(w < h) {
        this.width = w;
        this.height = h;
      }else{
        this.width = h;
        this.height = w;
      }
    }
  }

  /**
   *  to control whether to use hw/sw codec.
   */
  public static class CodecHwAccelerationSettings {
    private static String FIELD_TRIAL_CODEC_HW_ENABLED = "";
    private static boolean decodeHwAccelerationEnabled = true;
    private static boolean encodeHwAccelerationEnabled = true;
    private static boolean codecHwModified = false;

    public static void enableDecodeHwAcceleration(boolean enable) {
      decodeHwAccelerationEnabled = enable;
      codecHwModified = true;
    }

    public static void enableEncodeHwAcceleration(boolean enable) {
      encodeHwAccelerationEnabled = enable;
      codecHwModified = true;
    }

    /**
     * Returns null until one of the enable methods has been called; otherwise appends the encode
     * entry, then the decode entry, resets the state and returns the result. For example, after
     * enableEncodeHwAcceleration(false) alone it returns
     * "WsRTC-Encode-HW/Disabled/WsRTC-Decode-HW/Enabled/", because decode keeps its default, and
     * an immediate second call returns null.
     */
    public static String getFieldTrials() {
      if(!codecHwModified) return null;

      if(encodeHwAccelerationEnabled)
        FIELD_TRIAL_CODEC_HW_ENABLED += "WsRTC-Encode-HW/Enabled/";
      else
        FIELD_TRIAL_CODEC_HW_ENABLED += "WsRTC-Encode-HW/Disabled/";

      if(decodeHwAccelerationEnabled)
        FIELD_TRIAL_CODEC_HW_ENABLED += "WsRTC-Decode-HW/Enabled/";
      else
        FIELD_TRIAL_CODEC_HW_ENABLED += "WsRTC-Decode-HW/Disabled/";

      String codecHwFT = FIELD_TRIAL_CODEC_HW_ENABLED;
      FIELD_TRIAL_CODEC_HW_ENABLED = "";
      codecHwModified = false;
      return codecHwFT;
    }
  }

  /**
   * Values persist until overwritten, so every format passed through updateMediaFormat later
   * receives all keys set so far.
   */
  public static class MediaCodecDecodeSettings {
    private static Map<String, Integer> integerMaps;
    private static Map<String, Long> longMaps;
    private static Map<String, Float> floatMaps;
    private static Map<String, String> stringMaps;
    private static Map<String, ByteBuffer> byteBufferMaps;
    private static int flags = 0x0001;
    private static boolean flagsModified = false;

    public static void setByteBuffer(String name, ByteBuffer bytes) {
      if(byteBufferMaps == null) byteBufferMaps = new HashMap<>();
      byteBufferMaps.put(name, bytes);
    }

    public static void setFlag(int flag) {
      flagsModified = true;
      flags = flag;
    }

    public static void setFloat(String name, float f) {
      if(floatMaps == null) floatMaps = new HashMap<>();
      floatMaps.put(name, f);
    }

    public static void setInteger(String name, int i) {
      if(integerMaps == null) integerMaps = new HashMap<>();
      integerMaps.put(name, i);
    }

    public static void setLong(String name, long l) {
      if(longMaps == null) longMaps = new HashMap<>();
      longMaps.put(name, l);
    }

    public static void setString(String name, String str) {
      if(stringMaps == null) stringMaps = new HashMap<>();
      stringMaps.put(name, str);
    }

    /**
     * Returns the caller's flag until setFlag has been called, and the stored flag on every call
     * after that.
     */
    static int updateFlag(int flag) {
      return (flagsModified ? flags : flag);
    }

    /**
     * Copies integers, then longs, floats, strings and byte buffers onto the given format and
     * returns that same object. A null format is returned as is, and a map that was never created
     * is skipped.
     */
    static MediaFormat updateMediaFormat(MediaFormat mediaFormat) {
      if(mediaFormat == null) return mediaFormat;
      if(integerMaps != null)
        for(Map.Entry<String, Integer> entry : integerMaps.entrySet())
          mediaFormat.setInteger(entry.getKey(), entry.getValue());
      if(longMaps != null)
        for(Map.Entry<String, Long> entry : longMaps.entrySet())
          mediaFormat.setLong(entry.getKey(), entry.getValue());
      if(floatMaps != null)
        for(Map.Entry<String, Float> entry : floatMaps.entrySet())
          mediaFormat.setFloat(entry.getKey(), entry.getValue());
      if(stringMaps != null)
        for(Map.Entry<String, String> entry : stringMaps.entrySet())
          mediaFormat.setString(entry.getKey(), entry.getValue());
      if(byteBufferMaps != null)
        for(Map.Entry<String, ByteBuffer> entry: byteBufferMaps.entrySet())
          mediaFormat.setByteBuffer(entry.getKey(), entry.getValue());
      return mediaFormat;
    }
  }

  /**
   * Same pattern as the decode settings, with its own maps and flag, plus a resolution white list
   * that is sent to native code on request.
   */
  public static class MediaCodecEncodeSettings {
    private static Map<String, Integer> integerMaps;
    private static Map<String, Long> longMaps;
    private static Map<String, Float> floatMaps;
    private static Map<String, String> stringMaps;
    private static Map<String, ByteBuffer> byteBufferMaps;
    private static int flags = 0x0001;
    private static boolean flagsModified = false;
    private static List<Size> codecResolutionWhiteList;

    public static void setByteBuffer(String name, ByteBuffer bytes) {
      if(byteBufferMaps == null) byteBufferMaps = new HashMap<>();
      byteBufferMaps.put(name, bytes);
    }

    /**
     * Keeps a sorted copy, so later changes to the caller's list have no effect here; null or
     * empty clears the list to null. Sorting is ascending by width, which Size makes the shorter
     * side, so 1920x1080 and 640x480 end up as 480x640 then 1080x1920.
     */
    public static void setEncodeResolutionWhiteList(List<Size> list) {
      if(list == null || list.isEmpty()) {
        codecResolutionWhiteList = null;
        return;
      }
      codecResolutionWhiteList = new ArrayList<>(list);
      Collections.sort(codecResolutionWhiteList, new Comparator<Size>() {
        @Override
        public int compare(Size o1, Size o2) {
          return o1.width - o2.width;
        }
      });
    }

    public static void setFlag(int flag) {
      flagsModified = true;
      flags = flag;
    }

    public static void setFloat(String name, float f) {
      if(floatMaps == null) floatMaps = new HashMap<>();
      floatMaps.put(name, f);
    }

    public static void setInteger(String name, int i) {
      if(integerMaps == null) integerMaps = new HashMap<>();
      integerMaps.put(name, i);
    }

    public static void setLong(String name, long l) {
      if(longMaps == null) longMaps = new HashMap<>();
      longMaps.put(name, l);
    }

    public static void setString(String name, String str) {
      if(stringMaps == null) stringMaps = new HashMap<>();
      stringMaps.put(name, str);
    }

    /**
     * setEncodeResolutionWhiteList alone does not reach native code; this passes the current list,
     * or null once cleared.
     */
    public static void updateEncodeResolutionWhiteList() {
      nativeSetEncodeResolutionWhiteList(codecResolutionWhiteList);
    }

    static int updateFlag(int flag) {
      return (flagsModified ? flags : flag);
    }

    static MediaFormat updateMediaFormat(MediaFormat mediaFormat) {
      if(mediaFormat == null) return mediaFormat;
      if(integerMaps != null)
        for(Map.Entry<String, Integer> entry : integerMaps.entrySet())
          mediaFormat.setInteger(entry.getKey(), entry.getValue());
      if(longMaps != null)
        for(Map.Entry<String, Long> entry : longMaps.entrySet())
          mediaFormat.setLong(entry.getKey(), entry.getValue());
      if(floatMaps != null)
        for(Map.Entry<String, Float> entry : floatMaps.entrySet())
          mediaFormat.setFloat(entry.getKey(), entry.getValue());
      if(stringMaps != null)
        for(Map.Entry<String, String> entry : stringMaps.entrySet())
          mediaFormat.setString(entry.getKey(), entry.getValue());
      if(byteBufferMaps != null)
        for(Map.Entry<String, ByteBuffer> entry: byteBufferMaps.entrySet())
          mediaFormat.setByteBuffer(entry.getKey(), entry.getValue());
      return mediaFormat;
    }

    private static native void nativeSetEncodeResolutionWhiteList(List<Size> sizeList);

  }

  /**
   * The NV21 initial value is never returned on its own, since updateCaptureImageFormat gives back
   * the caller's format until setCaptureImageFormat runs.
   */
  public static class CaptureImageFormatSettings {
    private static int imageFormat = ImageFormat.NV21;
    private static boolean imageFormatModified = false;

    public static void setCaptureImageFormat(int format) {
      imageFormatModified = true;
      imageFormat = format;
    }

    public static int updateCaptureImageFormat(int imgFmt) {
      return (imageFormatModified ? imageFormat : imgFmt);
    }
  }

  public static class AudioRecordSettings {
    private static boolean customCapture = false;
    private static int audioSource = 7;
    public static boolean isUseCustomCapture() {return customCapture;}

    public static int getAudioSource() {
      return audioSource;
    }

    public static void setUseCustomCapture(boolean capture) {
      customCapture = capture;
    }

    public static void setAudioSource(int audioSourceStr) {
      audioSource = audioSourceStr;
    }
  }

  /**
   * Both setters clamp to a floor of 100 ms: a timeout of 50 is stored as 100, while 250 is kept
   * as 250.
   */
  public static class SDPConnectionTimeoutMsSettings {
    private static int pullRemoteSDPTimeoutMs = 300;
    private static int pushLocalSDPTimeoutMs = 300;
    private static boolean pullModified = false;
    private static boolean pushModified = false;

    public static void setPullRemoteSDPTimeoutMs(int timeout) {
      pullModified = true;
      if(timeout <= 100) pullRemoteSDPTimeoutMs = 100;
      else pullRemoteSDPTimeoutMs = timeout;
    }

    public static void setPushLocalSDPTimeoutMs(int timeout) {
      pushModified = true;
      if(timeout <= 100) pushLocalSDPTimeoutMs = 100;
      else pushLocalSDPTimeoutMs = timeout;
    }

    /**
     * The first call after a setter returns the stored timeout and clears the flag, so later calls
     * return the caller's timeout again even though the stored value remains.
     */
    public static int updatePullRemoteSDPTimeoutMs(int timeout) {
      if(!pullModified) return timeout;
      pullModified = false;
      return pullRemoteSDPTimeoutMs;
    }

    public static int updatePushLocalSDPTimeoutMs(int timeout) {
      if(!pushModified) return timeout;
      pushModified = false;
      return pushLocalSDPTimeoutMs;
    }
  }

  public static class MediaCodecReleaseTimeoutMSSettings {
    private static int MEDIA_CODEC_RELEASE_TIMEOUT_MS = 5000;

    public static void setMediaCodecReleaseTimeoutMS(int timeout) {
      MEDIA_CODEC_RELEASE_TIMEOUT_MS = timeout;
    }

    /**
     * Overrides whenever the stored value is positive, so the 5000 ms default wins over the
     * caller's value; setting 0 or a negative number makes it return the caller's timeout instead.
     */
    static int updateMediaCodecReleaseTimeoutMS(int timeout) {
      return (MEDIA_CODEC_RELEASE_TIMEOUT_MS > 0 ? MEDIA_CODEC_RELEASE_TIMEOUT_MS : timeout);
    }
  }

}
