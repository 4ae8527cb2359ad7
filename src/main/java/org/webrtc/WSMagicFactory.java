/*
 * Declares native entry points for setting a minimum and maximum bitrate and for enabling and
 * feeding PCM to an external audio renderer.
 */
package org.webrtc;

public class WSMagicFactory {

  public static native void setMinMaxBitrate(int min, int max);

  public static native void enableExternAudioRender(boolean enable);

  public static native void pushExternRenderData(
          int sample_rate, int number_of_channels,
          int number_of_frames, int bits_per_sample,
          boolean little_endian, byte[] pcmBuffer);
}
