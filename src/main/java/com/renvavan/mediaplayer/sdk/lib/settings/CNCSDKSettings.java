/*
 * Collects the options for one playback session: view type, decoding, buffering, live catch-up,
 * recording limits, proxy and transport flags, QoS, and loop and seek behaviour. Most values live
 * in this object. The auth, log level, QoS, live, rotation, gesture, quality-selection and
 * recording-path accessors instead read and write the CNCGlobalSDKSetting singleton, so a change
 * made through one instance reaches every instance. Both the constructor and clear() go through
 * resetDefaults, which also turns off the shared mute flag. Numeric setters store values
 * unchecked, so the MIN_ and MAX_ constants are not enforced here.
 */
package com.renvavan.mediaplayer.sdk.lib.settings;

/**
 * Used to setup configuration before playing video.
 */
public class CNCSDKSettings {

    /**
     * Core Option
     */
    public static final int DEFAULT_CONNECTION_TIMEOUT_IN_SECOND = 30;
    /**
     * Bounds for connectionTimeoutInSecond, which setConnectionTimeoutInSecond does not check.
     * resetDefaults does not use the default of 30; it sets 0 and leaves the timeout disabled.
     */
    public static final int MIN_CONNECTION_TIMEOUT_IN_SECOND = 5;
    public static final int MAX_CONNECTION_TIMEOUT_IN_SECOND = 300;
    /**
     * resetDefaults applies DEFAULT_FRAMEDROP (3), and setFramedrop accepts values outside -1 to
     * 120 unchanged.
     */
    public static final int DEFAULT_FRAMEDROP = 3;
    public static final int MIN_FRAMEDROP = -1;
    public static final int MAX_FRAMEDROP = 120;
    /**
     * The buffering default of 0 ms equals the minimum, and setBufferingTimeInMs does not clamp
     * values above 5000.
     */
    public static final int DEFAULT_BUFFERING_TIME_IN_MS = 0;
    public static final int MIN_BUFFERING_TIME_IN_MS = 0;
    public static final int MAX_BUFFERING_TIME_IN_MS = 5000;
    /**
     * The catch-up default of 6000 ms lies inside the 200 to 10000 range, and resetDefaults
     * restores it.
     */
    public static final int DEFAULT_CATCH_LIVE_DELAY_TIME_IN_MS = 6000;
    public static final int MIN_CATCH_LIVE_DELAY_TIME_IN_MS = 200;
    public static final int MAX_CATCH_LIVE_DELAY_TIME_IN_MS = 10000;



    private boolean enableReport;
    private String reportUrl;
    private int mp4DrmHeadKey;
    private int mp4DrmBodyKey;

    /**
     * Recoding Settings
     */
    private String fileRecodingName;
    private String fileRecodingTag;
    /**
     * Changed through setPrivSettings; resetDefaults turns it off.
     */
    private boolean enableBackgroundRecoding;
    /**
     * The recording time constants double as defaults: resetDefaults copies each one into the
     * matching field. For example, minMp4RecodingTimeInMs starts at 3000 and
     * maxMp4RecodingTimeInMs at 60000.
     */
    public static final int MIN_MP4_RECODING_TIME_IN_MS = 3000;
    public static final int MAX_MP4_RECODING_TIME_IN_MS = 60000;
    private int minMp4RecodingTimeInMs;
    private int maxMp4RecodingTimeInMs;
    public static final int MIN_GIF_RECODING_TIME_IN_MS = 100;
    public static final int MAX_GIF_RECODING_TIME_IN_MS = 30000;
    private int minGifRecodingTimeInMs;
    private int maxGifRecodingTimeInMs;
    private String extraText;

    private boolean usingHWHevcAvc;


    /**
     * Video Analysis Settings
     */
    private boolean interceptAVData;
    private boolean getAVDataFastest;


    /**
     * Video Connection Settings
     */
    private boolean usingSocks5;
    private String proxyHostname;
    private int proxyPort;
    private String proxyUsername;
    private String proxyPassword;
    private boolean usingSocks4;
    private boolean usingHttp;
    private boolean usingHttps;
    /**
     * usingHls, hlsVideoId and usingMp4Encryption are not touched by resetDefaults, so clear()
     * keeps whatever was last set; they start out as false and null.
     */
    private boolean usingHls;
    private String hlsVideoId;
    private boolean usingMp4Encryption;




    /**
     * View type flags. resetDefaults selects the surface view alone, and turning one flag on
     * through its setter does not turn the others off.
     */
    private boolean enableSurfaceView;
    private boolean enableTextureView;
    private boolean enableDetachedSurfaceTextureView;
    private boolean enableNoView;
    private boolean enableOverlayFlag;
    private boolean enableLegacyFlag;
    private boolean enableUnusedFlag;
    private boolean usingNextEpisodeBtn;
    private boolean usingCatchLiveDelay;
    /**
     * Restored to 6000 ms by resetDefaults. The low-delay flag below has no default assignment and
     * starts false.
     */
    private int catchLiveDelayTimeInMs;
    private boolean usingCatchLiveLowDelay;
    private boolean usingSpeedPlay;
    private boolean enableBackgroundPlay;
    private boolean disableDecodeVideoInBackground;

    /**
     * Decoder and output options: resetDefaults leaves MediaCodec off, its auto-rotate flag on,
     * and OpenSL ES off.
     */
    private boolean usingMediaCodec;
    private boolean usingMediaCodecAutoRotate;
    private boolean usingOpenSLES;
    private boolean usingLocalCache;
    private String overlayFormat;
    private int bufferingTimeInMs;
    private boolean enhanceVideoDecodeQuality;
    private boolean enableConnectionTimeout;
    /**
     * Meaningful only while enableConnectionTimeout is true; otherwise
     * getConnectionTimeoutInSecond reports -1 in its place.
     */
    private int connectionTimeoutInSecond;
    private int framedrop;
    private boolean enableFirstScreenAcceleration;
    private boolean usingCyclePlay;
    private int cyclePlayTimes;
    private boolean usingAccurateSeek;
    private boolean usingHlsAdaptation;
    private int initBitrate;


    /**
     * Field initializers, including globalSettings declared further down, run before this body.
     * resetDefaults therefore already has the shared settings object when it clears mute.
     */
    public CNCSDKSettings() {
        resetDefaults();
    }

    private void resetDefaults() {
        enableSurfaceView = true;
        enableTextureView = false;
        enableDetachedSurfaceTextureView = false;
        enableNoView = false;
        enableOverlayFlag = false;
        enableLegacyFlag = false;
        enableUnusedFlag = false;

        usingNextEpisodeBtn = false;
        usingCatchLiveDelay = false;
        usingSpeedPlay = false;
        catchLiveDelayTimeInMs = DEFAULT_CATCH_LIVE_DELAY_TIME_IN_MS;

        enableBackgroundPlay = true;
        disableDecodeVideoInBackground = true;

        usingMediaCodec = false;
        usingMediaCodecAutoRotate = true;
        usingOpenSLES = false;
        // The default overlay format is the RGB_888 constant declared at the end of the class.
        overlayFormat = RGB_888;
        bufferingTimeInMs = DEFAULT_BUFFERING_TIME_IN_MS;
        enhanceVideoDecodeQuality = false;
        enableConnectionTimeout = false;
        // Set to 0 with the flag off, so getConnectionTimeoutInSecond reports -1 until
        // setConnectionTimeoutInSecond is called.
        connectionTimeoutInSecond = 0;
        framedrop = DEFAULT_FRAMEDROP;
        // First-screen acceleration and background play start on, while video decoding in the
        // background is disabled.
        enableFirstScreenAcceleration = true;


        reportUrl = "http://qos.example/report.php";
        enableReport = true;

        mp4DrmHeadKey = 0;
        mp4DrmBodyKey = 0;

        fileRecodingName = null;
        fileRecodingTag = null;
        enableBackgroundRecoding = false;
        minMp4RecodingTimeInMs = MIN_MP4_RECODING_TIME_IN_MS;
        maxMp4RecodingTimeInMs = MAX_MP4_RECODING_TIME_IN_MS;
        minGifRecodingTimeInMs = MIN_GIF_RECODING_TIME_IN_MS;
        maxGifRecodingTimeInMs = MAX_GIF_RECODING_TIME_IN_MS;
        extraText = "";
        usingHWHevcAvc = false;

        interceptAVData = false;
        getAVDataFastest = false;

        usingSocks5 = false;
        usingSocks4 = false;
        usingHttp = false;
        usingHttps = false;
        proxyHostname = "";
        proxyPort = 0;
        proxyUsername = "";
        proxyPassword = "";
        // Cycle play, accurate seek and HLS adaptation are reset through their public setters,
        // each of which only assigns its field.
        setUsingCyclePlay(false);
        setCyclePlayTimes(0);
        setUsingAccurateSeek(false);
        setUsingHlsAdaptation(false);

        // This acts on the shared singleton, so creating or clearing any settings object unmutes
        // every instance.
        if (globalSettings.ismMute()) {
            globalSettings.setmMute(false);
        }
    }

    /**
     * Restores the construction defaults. It leaves as they were currentSpeed, usingLocalCache,
     * usingCatchLiveLowDelay, usingHls, hlsVideoId, usingMp4Encryption, initBitrate, and every
     * shared setting except mute.
     */
    public void clear() {
        resetDefaults();
    }


    private final String tag = CNCSDKSettings.class.getSimpleName();
    /**
     * Fetched as each object is built; every instance gets the same singleton, so the delegating
     * accessors below share state across instances.
     */
    private CNCGlobalSDKSetting globalSettings = CNCGlobalSDKSetting.getInstance();
    /**
     * Starts at 1.0 and is not restored by resetDefaults.
     */
    private float currentSpeed = 1.0f;

    public boolean isEnableNoView() {
        return enableNoView;
    }

    public boolean isEnableSurfaceView() {
        return enableSurfaceView;
    }

    public void setEnableSurfaceView(boolean enableSurfaceView) {
        this.enableSurfaceView = enableSurfaceView;
    }

    public boolean isEnableTextureView() {
        return enableTextureView;
    }

    public void setEnableTextureView(boolean enableTextureView) {
        this.enableTextureView = enableTextureView;
    }

    public boolean isEnableDetachedSurfaceTextureView() {
        return enableDetachedSurfaceTextureView;
    }

    /**
     * The rotation, live, gesture and quality-selection accessors forward to the singleton. Its
     * autoRotate starts false because the singleton's own reset does not assign it.
     */
    public boolean isAutoRotate() {
        return globalSettings.isAutoRotate();
    }

    public void setAutoRotate(boolean autoRotate) {
        globalSettings.setAutoRotate(autoRotate);
    }

    public boolean isLive() {
        return globalSettings.isLive();
    }

    public void setLive(boolean live) {
        globalSettings.setLive(live);
    }

    public int getGestureBrightnessVolume() {
        return globalSettings.getGestureBrightnessVolume();
    }

    /**
     * Forwards the GESTURE_ value unchecked to the singleton, where it starts at 1.
     */
    public void setGestureBrightnessVolume(int gestureSettings) {
       globalSettings.setGestureBrightnessVolume(gestureSettings);
    }

    public boolean isUsingGestureController() {
        return globalSettings.isUsingGestureController();
    }

    public void setUsingGestureController(boolean usingGestureController) {
        globalSettings.setUsingGestureController(usingGestureController);
    }

    public boolean isUsingSelectVideoQuality() {
        return globalSettings.isUsingSelectVideoQuality();
    }

    public void setUsingSelectVideoQuality(boolean usingSelectVideoQuality) {
        globalSettings.setUsingSelectVideoQuality(usingSelectVideoQuality);
    }

    public boolean isUsingNextEpisodeBtn() {
        return usingNextEpisodeBtn;
    }

    public void setUsingNextEpisodeBtn(boolean usingNextEpisodeBtn) {
        this.usingNextEpisodeBtn = usingNextEpisodeBtn;
    }

    public boolean isUsingCatchLiveDelay() {
        return usingCatchLiveDelay;
    }

    public void setUsingCatchLiveDelay(boolean usingCatchLiveDelay) {
        this.usingCatchLiveDelay = usingCatchLiveDelay;
    }

    public int getCatchLiveDelayTimeInMs() {
        return catchLiveDelayTimeInMs;
    }

    /**
     * Stores the value as given and always returns true, so 50 and 20000 are both accepted despite
     * the MIN_ and MAX_ constants.
     */
    public boolean setCatchLiveDelayTimeInMs(int catchLiveDelayTimeInMs) {
        this.catchLiveDelayTimeInMs = catchLiveDelayTimeInMs;
        return true;
    }

    public boolean isUsingCatchLiveLowDelay() {
        return usingCatchLiveLowDelay;
    }

    public void setUsingCatchLiveLowDelay(boolean usingCatchLiveLowDelay) {
        this.usingCatchLiveLowDelay = usingCatchLiveLowDelay;
    }

    public boolean isEnableBackgroundPlay() {
        return enableBackgroundPlay;
    }

    public void setEnableBackgroundPlay(boolean enableBackgroundPlay) {
        this.enableBackgroundPlay = enableBackgroundPlay;
    }

    public boolean isDisableDecodeVideoInBackground() {
        return disableDecodeVideoInBackground;
    }

    public void setDisableDecodeVideoInBackground(boolean disableDecodeVideoInBackground) {
        this.disableDecodeVideoInBackground = disableDecodeVideoInBackground;
    }

    public boolean isUsingMediaCodec() {
        return usingMediaCodec;
    }

    public void setUsingMediaCodec(boolean usingMediaCodec) {
        this.usingMediaCodec = usingMediaCodec;
    }

    public boolean isUsingMediaCodecAutoRotate() {
        return usingMediaCodecAutoRotate;
    }

    public boolean isUsingOpenSLES() {
        return usingOpenSLES;
    }

    public void setUsingLocalCache(boolean cache) {
        this.usingLocalCache = cache;
    }

    public boolean isUsingLocalCache() {
        return usingLocalCache;
    }

    public void setUsingOpenSLES(boolean usingOpenSLES) {
        this.usingOpenSLES = usingOpenSLES;
    }

    public String getOverlayFormat() {
        return overlayFormat;
    }

    public void setOverlayFormat(String overlayFormat) {
        this.overlayFormat = overlayFormat;
    }

    public int getBufferingTimeInMs() {
        return bufferingTimeInMs;
    }

    /**
     * Returns true for any input, so the result never signals an out-of-range buffering time.
     */
    public boolean setBufferingTimeInMs(int bufferingTimeInMs) {
        this.bufferingTimeInMs = bufferingTimeInMs;
        return true;
    }

    public boolean isEnhanceVideoDecodeQuality() {
        return enhanceVideoDecodeQuality;
    }

    public void setEnhanceVideoDecodeQuality(boolean enhanceVideoDecodeQuality) {
        this.enhanceVideoDecodeQuality = enhanceVideoDecodeQuality;
    }

    public boolean isEnableConnectionTimeout() {
        return enableConnectionTimeout;
    }

    /**
     * Returns -1 while the timeout is disabled, which is the state after construction or clear().
     * After setConnectionTimeoutInSecond(15) it returns 15.
     */
    public int getConnectionTimeoutInSecond() {
        return enableConnectionTimeout ? connectionTimeoutInSecond : -1;
    }

    /**
     * Any value, even 0 or a negative number, also enables the timeout. resetDefaults, through the
     * constructor or clear(), is what turns it off again.
     */
    public void setConnectionTimeoutInSecond(int connectionTimeoutInSecond) {
        enableConnectionTimeout = true;
        this.connectionTimeoutInSecond = connectionTimeoutInSecond;
    }

    public int getFramedrop() {
        return framedrop;
    }

    public void setFramedrop(int framedrop) {
        this.framedrop = framedrop;
    }

    public boolean isEnableFirstScreenAcceleration() {
        return enableFirstScreenAcceleration;
    }

    public void setEnableFirstScreenAcceleration(boolean enableFirstScreenAcceleration) {
        this.enableFirstScreenAcceleration = enableFirstScreenAcceleration;
    }

    public boolean isEnableQos() {
        return globalSettings.isEnableQos();
    }

    public void setEnableQos(boolean enableQos) {
        globalSettings.setEnableQos(enableQos);
    }

    public String getQosURL() {
        return globalSettings.getQosURL();
    }

    public void setQosURL(String qosURL) {
        globalSettings.setQosURL(qosURL);
    }


    public int getMp4DrmHeadKey() {
        return mp4DrmHeadKey;
    }

    public void setMp4DrmHeadKey(int mp4DrmHeadKey) {
        this.mp4DrmHeadKey = mp4DrmHeadKey;
    }

    public int getMp4DrmBodyKey() {
        return mp4DrmBodyKey;
    }

    public void setMp4DrmBodyKey(int mp4DrmBodyKey) {
        this.mp4DrmBodyKey = mp4DrmBodyKey;
    }

    /**
     * Credentials live in the singleton and stay null there until set.
     */
    public String getAuthAppId() {
        return globalSettings.getAuthAppId();
    }

    public void setAuthAppId(String authAppId) {
        globalSettings.setAuthAppId(authAppId);
    }

    public String getAuthKey() {
        return globalSettings.getAuthKey();
    }

    public void setAuthKey(String authKey) {
        globalSettings.setAuthKey(authKey);
    }

    public int getLogLevel() {
        return globalSettings.getLogLevel();
    }

    /**
     * Changes logging for every instance and takes the LOG_LEVEL_ constants defined in
     * CNCGlobalSDKSetting.
     */
    public void setLogLevel(int logLevel) {
        globalSettings.setLogLevel(logLevel);
    }

    public boolean isEnableBackgroundRecoding() {
        return enableBackgroundRecoding;
    }

    public int getMinMp4RecodingTimeInMs() {
        return minMp4RecodingTimeInMs;
    }

    /**
     * Stored as given, without any comparison to the maximum.
     */
    public void setMinMp4RecodingTimeInMs(int minMp4RecodingTimeInMs) {
        this.minMp4RecodingTimeInMs = minMp4RecodingTimeInMs;
    }

    public int getMaxMp4RecodingTimeInMs() {
        return maxMp4RecodingTimeInMs;
    }

    public void setMaxMp4RecodingTimeInMs(int maxMp4RecodingTimeInMs) {
        this.maxMp4RecodingTimeInMs = maxMp4RecodingTimeInMs;
    }

    public int getMinGifRecodingTimeInMs() {
        return minGifRecodingTimeInMs;
    }


    public int getMaxGifRecodingTimeInMs() {
        return maxGifRecodingTimeInMs;
    }

    public void setMaxGifRecodingTimeInMs(int maxGifRecodingTimeInMs) {
        this.maxGifRecodingTimeInMs = maxGifRecodingTimeInMs;
    }

    /**
     * The path is shared through the singleton and starts there as an empty string, while
     * fileRecodingName and fileRecodingTag in this class start null.
     */
    public String getFileRecodingPath() {
        return globalSettings.getFileRecodingPath();
    }

    public void setFileRecodingPath(String fileRecodingPath) {
        globalSettings.setFileRecodingPath(fileRecodingPath);
    }

    public boolean isUsingHWHevcAvc() {
        return usingHWHevcAvc;
    }

    public void setUsingHWHevcAvc(boolean usingHWHevcAvc) {
        this.usingHWHevcAvc = usingHWHevcAvc;
    }


    public boolean isInterceptAVData() {
        return interceptAVData;
    }

    /**
     * Both flags are overwritten on every call. Passing false for the first argument still sets
     * getAVDataFastest to the second.
     */
    public void setInterceptAVData(boolean interceptAVData, boolean getAVDataFastest) {
        this.interceptAVData = interceptAVData;
        this.getAVDataFastest = getAVDataFastest;
    }

    public boolean isGetAVDataFastest() {
        return getAVDataFastest;
    }

    public void setUsingHls(boolean usingHls) {
        this.usingHls = usingHls;
    }

    public void setHlsVideoId(String id) {
        hlsVideoId = id;
    }

    public String getHlsVideoId() {
        return hlsVideoId;
    }



    public boolean isUsingHls() {
        return usingHls;
    }

    /**
     * The four transport flags are independent booleans: enabling one does not clear the others,
     * and resetDefaults turns all four off.
     */
    public boolean isUsingSocks5() {
        return usingSocks5;
    }

    public boolean isUsingMp4Encryption() {
        return usingMp4Encryption;
    }

    public boolean isUsingSocks4() {
        return usingSocks4;
    }

    public void setUsingSocks5(boolean usingSocks5) {
        this.usingSocks5 = usingSocks5;
    }

    public void setUsingMp4Encryption(boolean usingMp4Encryption) {
        this.usingMp4Encryption = usingMp4Encryption;
    }

    public boolean isUsingHttp() {
        return usingHttp;
    }

    public boolean isUsingHttps() {
        return usingHttps;
    }

    public void setUsingSocks4(boolean usingSocks4) {
        this.usingSocks4 = usingSocks4;
    }

    public void setUsingHttp(boolean usingHttp) {
        this.usingHttp = usingHttp;
    }

    public void setUsingHttps(boolean usingHttps) {
        this.usingHttps = usingHttps;
    }

    public String getProxyHostname() {
        return proxyHostname;
    }

    public void setProxyHostname(String proxyHostname) {
        this.proxyHostname = proxyHostname;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public void setProxyPort(int proxyPort) {
        this.proxyPort = proxyPort;
    }

    public String getProxyUsername() {
        return proxyUsername;
    }

    public void setProxyUsername(String proxyUsername) {
        this.proxyUsername = proxyUsername;
    }

    public String getProxyPassword() {
        return proxyPassword;
    }

    public void setProxyPassword(String proxyPassword) {
        this.proxyPassword = proxyPassword;
    }

    /**
     * Only the type "enable_background_recoding" is recognized, and it sets
     * enableBackgroundRecoding to on. A null or any other type is ignored without error.
     */
    public void setPrivSettings(String type, boolean on) {
        if (type == null) {
            return;
        }
        if (type.equals("enable_background_recoding")) {
            this.enableBackgroundRecoding = on;
        }
    }

    public void setUsingSpeedPlay(boolean usingSpeedPlay) {
        this.usingSpeedPlay = usingSpeedPlay;
    }

    public boolean isUsingSpeedPlay() {
        return usingSpeedPlay;
    }

    /**
     * Kept apart from usingSpeedPlay: setting a speed does not enable speed play, and clear() does
     * not restore 1.0.
     */
    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public float getCurrentSelectedSpeed() {
        return currentSpeed;
    }

    public boolean isUsingCyclePlay() {
        return usingCyclePlay;
    }

    public void setUsingCyclePlay(boolean usingCyclePlay) {
        this.usingCyclePlay = usingCyclePlay;
    }

    public int getCyclePlayTimes() {
        return cyclePlayTimes;
    }

    /**
     * Stored as given; resetDefaults sets it to 0 along with usingCyclePlay false.
     */
    public void setCyclePlayTimes(int cyclePlayTimes) {
        this.cyclePlayTimes = cyclePlayTimes;
    }

    public boolean isUsingAccurateSeek() {
        return usingAccurateSeek;
    }

    public void setUsingAccurateSeek(boolean usingAccurateSeek) {
        this.usingAccurateSeek = usingAccurateSeek;
    }

    public boolean isUsingHlsAdaptation() {
        return usingHlsAdaptation;
    }

    public void setUsingHlsAdaptation(boolean usingHlsAdaptation) {
        this.usingHlsAdaptation = usingHlsAdaptation;
    }

    public int getInitBitrate() {
        return initBitrate;
    }

    public void setInitBitrate(int bitrate) {
        this.initBitrate = bitrate;
    }



    /**
     * Same values as the CNCGlobalSDKSetting gesture constants, so either set can be passed to
     * setGestureBrightnessVolume, which forwards to the singleton.
     */
    public static final int GESTURE_LEFT_VOLUME_RIGHT_BRIGHTNESS = 2;
    public static final int GESTURE_LEFT_BRIGHTNESS_RIGHT_VOLUME = 1;

    /**
     * Format strings for setOverlayFormat. The setter accepts any string, and RGB_888 is the
     * default.
     */
    public static final String RGB_565 = "fcc-rv16";
    public static final String RGB_888 = "fcc-rv24";
    public static final String RGBX_8888 = "fcc-rv32";
    public static final String YV12 = "fcc-yv12";
    public static final String OpenGL_ES2 = "fcc-_es2";

}
