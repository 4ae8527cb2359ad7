/*
 * Contract for a pluggable audio source that is initialised with an observer, sample rate and
 * channels, then started, stopped and released, and may accept pushed PCM and toggle built-in AEC
 * and NS.
 */
package org.webrtc.voiceengine;

public interface AudioCapturer {
  public boolean initRecording(WebRtcAudioRecord.AudioCapturerObserver audioCapturerObserver, int sampleRateInHz, int channels);
  public boolean startRecording();
  public boolean stopRecording();
  public boolean releaseRecording();
  public boolean isRecording();
  public boolean deliverExternalPcmData(byte[] buffer);
  public boolean enableBuiltInAEC(boolean enable);
  public boolean enableBuiltInNS(boolean enable);
}
