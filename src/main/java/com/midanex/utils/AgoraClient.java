/*
 * Wraps one process-wide RtcEngine for live-broadcast video and audio calls, shared through
 * getInstance. initializeAgoraEngine must run first: it creates the engine and stores the Context
 * used later to build renderer views. Some engine callbacks are forwarded to the
 * IEngineEventListener; the rest only call the superclass. A typical order is
 * initializeAgoraEngine, setChannelProfile, setupVideoProfile, joinChannel, then the start and
 * stop methods, and finally destroy.
 */
package com.midanex.utils;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.midanex.eventListener.IEngineEventListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public  class AgoraClient  {

  /**
   * Stays null until initializeAgoraEngine succeeds; every method except destroy uses it without a
   * null check.
   */
  RtcEngine mRtcEngine;
  /**
   * Kept from initializeAgoraEngine so the startPlay methods can create SurfaceView renderers.
   */
  private   Context context;
   public static final AgoraClient getInstance() {

        return LazyHolder.instance;
    }

  /**
   * The holder class is initialized only on the first getInstance call, and JVM class
   * initialization creates exactly one instance even with concurrent callers.
   */
  private static class LazyHolder {
    private static final AgoraClient instance = new AgoraClient();
  }
    /**
     * Static SDK query, so it works before the engine exists.
     */
    public  String getSDK(){
      return   RtcEngine.getSdkVersion();
    }
    /**
     * Calling this again replaces mRtcEngine and the listener used by the callbacks.
     */
    public  void    initializeAgoraEngine(Context mContext, String APP_ID, final IEngineEventListener mEngineEventListener ) {

      context=mContext;
      try {
        mRtcEngine = RtcEngine.create(mContext, APP_ID, new IRtcEngineEventHandler() {

          @Override
          public void onFirstRemoteVideoDecoded(int uid,int width, int height, int elapsed){
            super.onFirstRemoteVideoDecoded(uid, width, height,  elapsed);
            // onFirstRemoteVideoDecoded is the only callback that checks the listener for null,
            // and it passes no arguments on.
            if(mEngineEventListener!=null){

              mEngineEventListener.onFirstRemoteVideoDecoded();
            }

          }

          @Override
          public void onFirstLocalVideoFrame(int width, int height, int elapsed){
            super.onFirstLocalVideoFrame(width,height,elapsed);
          }

          @Override
          public void onWarning(int warn){
            super.onWarning(warn);
          }

          @Override
          public void onError(int err){
            super.onError(err);
            mEngineEventListener.onError(err);
          }
          @Override
          public void onJoinChannelSuccess(String channel, int uid, int elapsed) {

            super.onJoinChannelSuccess(channel, uid, elapsed);
            mEngineEventListener.onJoinChannelSuccess(channel, uid, elapsed);
          }

          @Override
          public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

            super.onRejoinChannelSuccess(channel, uid, elapsed);
          }

          @Override
          public void onLeaveChannel(RtcStats state) {

            super.onLeaveChannel(state);
          }

          @Override
          public void onClientRoleChanged(int oldRole, int newRole) {

            super.onClientRoleChanged(oldRole, newRole);
          }

          @Override
          public void onUserJoined(int uid, int elapsed) {

            super.onUserJoined(uid, elapsed);
            mEngineEventListener.onUserJoined(uid, elapsed);
          }

          @Override
          public void onUserOffline(int uid, int reason) {

            super.onUserOffline(uid, reason);
          }

          @Override
          public void onConnectionStateChanged(int state, int reason) {

            super.onConnectionStateChanged(state, reason);
            mEngineEventListener.onConnectionStateChanged(state, reason);
          }

          @Override
          public void onConnectionLost() {

            super.onConnectionLost();
            mEngineEventListener.onConnectionLost();
          }

          @Override
          public void onAudioRouteChanged(int routing)  {

            super.onAudioRouteChanged(routing);
            // Logs the new audio route at error level only; it is not forwarded.
            Log.e("onAudioRouteChanged",routing+"");
          }
        });

      }catch (Exception e) {

        // Turns any creation failure into an unchecked exception carrying the stack trace text, so
        // the caller does not continue with a null engine.
        throw new RuntimeException("NEED TO check rtc sdk init fatal error" + Log.getStackTraceString(e));

      }
    }
     public void setChannelProfile(  ){
         // Turns on web SDK interoperability and selects the live-broadcasting profile, which is
         // the profile that uses the broadcaster and audience roles.
         mRtcEngine.enableWebSdkInteroperability(true);
         mRtcEngine.setChannelProfile(io.agora.rtc.Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
     }
     public void setClientRole(  int role ){
         mRtcEngine.setClientRole(role);

     }



  /**
   * Enables video but mutes the given user's remote video and audio, so nothing plays until
   * startPlayRemoteVideo unmutes them; encodes at 320x240 and 15 fps with adaptive orientation.
   */
  public void setupVideoProfile(int userId) {
    mRtcEngine.enableVideo();
    mRtcEngine.muteRemoteVideoStream(userId, true);
    mRtcEngine.muteRemoteAudioStream(userId, true);
    mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
      VideoEncoderConfiguration.VD_320x240,
      VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
      0,
      VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
    ));
  }
    public void joinChannel( String  channel,int userID) {
        // Joins with a null token, a fixed optional-info string and the caller's uid.
        mRtcEngine.joinChannel(null, channel, "Extra Optional Data", userID);
    }
    public void leaveChannel() {
        mRtcEngine.leaveChannel();
    }
    public void destroy() {
        // The guard skips leaving when initialization never ran, but the static destroy still
        // runs.
        if (mRtcEngine != null) {
            mRtcEngine.leaveChannel();
        }
        RtcEngine.destroy();

    }

  /**
   * Switches to broadcaster, turns on camera and microphone, then binds a new renderer view to the
   * local preview; RENDER_MODE_HIDDEN crops to fill the frame.
   */
  public void startPlayLocalVideo(int userId, FrameLayout frameLayout) {

    setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
    mRtcEngine.enableLocalVideo(true);
    mRtcEngine.enableLocalAudio(true);
    SurfaceView surface = RtcEngine.CreateRendererView(context);
    surface.setZOrderMediaOverlay(true);

    surface.setTag(userId);
    frameLayout.addView(surface);
    mRtcEngine.setupLocalVideo(new VideoCanvas(
      surface, VideoCanvas.RENDER_MODE_HIDDEN, userId));
  }

  public void startPlayRemoteVideo(int userId, FrameLayout frameLayout) {
     mRtcEngine.muteRemoteVideoStream(userId, false);
     mRtcEngine.muteRemoteAudioStream(userId, false);

    // If the frame already holds a view, it returns without adding another, but the unmute calls
    // above have already run, so a repeat call only re-enables playback.
    if (frameLayout.getChildCount() >= 1) {
      return;
    }
    SurfaceView surface = RtcEngine.CreateRendererView(context);
    surface.setTag(userId);
    surface.setZOrderMediaOverlay(true);
    frameLayout.addView(surface);
    mRtcEngine.setupRemoteVideo(new VideoCanvas(
      surface, VideoCanvas.RENDER_MODE_HIDDEN, userId));
  }
  /**
   * Shares a user's screen with video on and audio kept muted. RENDER_MODE_FIT shows the whole
   * picture instead of cropping it, and the surface is not set as a media overlay.
   */
  public void startPlayDesktopVideo(int userId, FrameLayout frameLayout) {
    mRtcEngine.muteRemoteVideoStream(userId, false);
     mRtcEngine.muteRemoteAudioStream(userId, true);
    if (frameLayout.getChildCount() >= 1) {
      return;
    }
    SurfaceView surface = RtcEngine.CreateRendererView(context);
    surface.setTag(userId);
    frameLayout.addView(surface);
    mRtcEngine.setupRemoteVideo(new VideoCanvas(
      surface, VideoCanvas.RENDER_MODE_FIT, userId));
  }

  /**
   * Audio-only broadcasting: broadcaster role, camera off, microphone on and unmuted.
   */
  public void startPlayLocalAudio( ) {
     setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
     mRtcEngine.enableLocalVideo(false);
     mRtcEngine.enableLocalAudio(true);
     mRtcEngine.muteLocalAudioStream(false);

  }

  public void startPlayRemoteAudio(int userId) {

     mRtcEngine.muteRemoteAudioStream(userId, false);

  }
  /**
   * Returns to the audience role and turns off the microphone; local video is left as it was.
   */
  public void stopPlayLocalAudio() {
     setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
     mRtcEngine.enableLocalAudio(false);

  }

  /**
   * Audience role with both camera and microphone off.
   */
  public void stopPlayLocalVideo() {
     setClientRole(io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
     mRtcEngine.enableLocalVideo(false);
     mRtcEngine.enableLocalAudio(false);

  }
  public void stopPlayRemoteAudio(int userId) {

    mRtcEngine.muteRemoteAudioStream(userId, true);

  }

  /**
   * Mutes both streams; the renderer view stays in its frame.
   */
  public void stopPlayRemoteVideo(int userId) {
     mRtcEngine.muteRemoteVideoStream(userId, true);
     mRtcEngine.muteRemoteAudioStream(userId, true);

  }

    public void setEnableSpeakerphone(boolean bool) {

        mRtcEngine.setEnableSpeakerphone(bool);
    }
  public void switchCamera(boolean isFrontCamera) {

  }




}
