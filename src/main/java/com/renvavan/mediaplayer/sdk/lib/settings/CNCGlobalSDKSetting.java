/*
 * Holds one lazily created set of player options that each CNCSDKSettings instance reads and
 * writes through getInstance: credentials, log level, QoS reporting, live and rotation flags,
 * gesture layout, recording path and mute. The private constructor fills in the defaults once.
 * After that, a value set through any settings object stays visible to all others for the life of
 * the process. The int fields take the GESTURE_ and LOG_LEVEL_ constants declared at the end of
 * the class.
 */
package com.renvavan.mediaplayer.sdk.lib.settings;

public class CNCGlobalSDKSetting {
    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static CNCGlobalSDKSetting instance;

    /**
     * Settings shared by all CNCSDKSettings instances
     */
    private String authAppId;
    private String authKey;
    private int logLevel = LOG_LEVEL_ALL;
    private boolean enableQos;
    private String qosURL;
    private boolean live;
    private boolean autoRotate;
    private boolean usingGestureController;
    private boolean usingSelectVideoQuality;
    private int gestureBrightnessVolume;
    private String fileRecodingPath;
    private boolean mute;

    private CNCGlobalSDKSetting(){
        resetToDefaults();
    }

    /**
     * Called from the private constructor, so these defaults apply once per process. autoRotate is
     * not assigned here and keeps its field default of false. QoS reporting starts enabled with
     * the URL given here.
     */
    private void resetToDefaults() {
        authAppId = null;
        authKey = null;
        logLevel = LOG_LEVEL_ALL;
        qosURL = "http://qos.example/report.php";
        enableQos = true;
        live = false;
        usingGestureController = true;
        usingSelectVideoQuality = false;
        fileRecodingPath = "";
        mute = false;
        gestureBrightnessVolume = GESTURE_LEFT_BRIGHTNESS_RIGHT_VOLUME;
    }

    public static CNCGlobalSDKSetting getInstance() {
        if (instance == null){
            instance = new CNCGlobalSDKSetting();
        }
        return instance;
    }

    public String getAuthAppId() {
        return authAppId;
    }

    public void setAuthAppId(String authAppId) {
        this.authAppId = authAppId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAuthKey(String authKey) {
        this.authKey = authKey;
    }

    public int getLogLevel() {
        return logLevel;
    }

    /**
     * Expects LOG_LEVEL_ALL, LOG_LEVEL_WARN or LOG_LEVEL_NONE, but the number is stored without a
     * range check.
     */
    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public boolean isEnableQos() {
        return enableQos;
    }

    public void setEnableQos(boolean enableQos) {
        this.enableQos = enableQos;
    }

    public String getQosURL() {
        return qosURL;
    }

    public void setQosURL(String qosURL) {
        this.qosURL = qosURL;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isAutoRotate() {
        return autoRotate;
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    public boolean isUsingGestureController() {
        return usingGestureController;
    }

    public void setUsingGestureController(boolean usingGestureController) {
        this.usingGestureController = usingGestureController;
    }

    public boolean isUsingSelectVideoQuality() {
        return this.usingSelectVideoQuality;
    }

    public void setUsingSelectVideoQuality(boolean usingSelectVideoQuality) {
        this.usingSelectVideoQuality = usingSelectVideoQuality;
    }

    public String getFileRecodingPath() {
        return fileRecodingPath;
    }

    public void setFileRecodingPath(String fileRecodingPath){
        this.fileRecodingPath = fileRecodingPath;
    }

    /**
     * CNCSDKSettings clears this flag whenever one of its instances resets to defaults, both on
     * construction and on clear().
     */
    public boolean ismMute() {
        return mute;
    }

    public void setmMute(boolean mute) {
        this.mute = mute;
    }

    public int getGestureBrightnessVolume() {
        return gestureBrightnessVolume;
    }

    /**
     * Takes GESTURE_LEFT_BRIGHTNESS_RIGHT_VOLUME (1) or GESTURE_LEFT_VOLUME_RIGHT_BRIGHTNESS (2).
     * Any other number is stored as given.
     */
    public void setGestureBrightnessVolume(int gestureSettings) {
        this.gestureBrightnessVolume = gestureSettings;
    }

    /**
     * Gesture layouts for setGestureBrightnessVolume; layout 1 is the default that resetToDefaults
     * applies.
     */
    public static final int GESTURE_LEFT_BRIGHTNESS_RIGHT_VOLUME = 1;
    public static final int GESTURE_LEFT_VOLUME_RIGHT_BRIGHTNESS = 2;


    /**
     * LOG_LEVEL_ALL (0) is the starting value, set both by the field initializer and by
     * resetToDefaults.
     */
    public static final int LOG_LEVEL_ALL = 0;
    public static final int LOG_LEVEL_WARN = 1;
    public static final int LOG_LEVEL_NONE = 2;
}
