/*
 * Collects the values for one kind of report event and sends it. The key given at construction
 * picks which event report() builds. The setters store normalized values in fields: a shortened
 * stream path, a formatted timestamp and an error-code name. report() copies the relevant ones,
 * with media settings read from the MediaConfig, into a fresh event passed to EventUtil.submit.
 * Fields keep their last values, so setters must run before report(), and one wrapper can report
 * again with the same data.
 */
package com.alberio.wsrtcsdk.utils.event;

import android.text.TextUtils;

import com.alberio.wsrtcsdk.core.config.MediaConfig;
import com.alberio.wsrtcsdk.utils.ALog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description: 事件日志管理，收集参数并生成、提交各类事件日志
 */
public class EventLogWrapper {

    /**
     * Chooses the case in report(). It must be non-null, since a switch on a null String throws
     * NullPointerException; unknown keys make report() do nothing.
     */
    private String eventKey;
    /**
     * Left null when the constructor gets null. Every report() case except mix_info reads it, so
     * those keys need a non-null config.
     */
    private MediaConfig config;

    private String funcName;
    private String funcPara;
    private String timestamp;
    private String streamPath;
    private String peers;
    private String sdkInfo;
    private String errInfo;
    /**
     * Holds the name chosen by setConnErrCode, not the numeric code.
     */
    private String connErrCode;

    private String deviceInfo;

    /**
     * Each event field holds a reference only while report() fills it; the case clears it after
     * submitting.
     */
    private PushStartEvent pushEvent;
    private MicExitEvent pullStopEvent;
    private PullStartEvent pullEvent;
    private MixInfoEvent mixEvent;
    private FuncProcEvent funcProcEvent;
    private FuncErrEvent funcErrEvent;
    private ConnErrEvent connErrEvent;
    private ConnSuccEvent connSuccEvent;
    private PushStopEvent pushStopEvent;

    private SimpleDateFormat dateFormat;

    public EventLogWrapper(String key, MediaConfig config) {
        this.eventKey = key;
        if (config != null) {
            this.config = config;
        }
    }

    /**
     * Video on with audio off gives video, and the reverse gives audio. Both on or both off give
     * av; the result is also kept in deviceInfo.
     */
    private String getMediaType() {
        deviceInfo = "av";
        if (config.videoEnabled && !config.audioEnabled) {
            deviceInfo = "video";
        }
        if (!config.videoEnabled && config.audioEnabled) {
            deviceInfo = "audio";
        }
        return deviceInfo;
    }


    public void report() {
        switch (eventKey) {
            case "push_start":
                ALog.d("EventLogWrapper", "PUSH_START");
                pushEvent = new PushStartEvent();
                pushEvent.micTm = timestamp;
                pushEvent.micType = getMediaType();
                pushEvent.micUrl = streamPath;
                // Resolution is written as width_height, e.g. 1280 and 720 give 1280_720.
                pushEvent.upRes = config.width + "_" + config.height;
                pushEvent.upVbr = config.bitrate;
                pushEvent.upFps = TextUtils.isEmpty(String.valueOf(config.fps)) ? -1 : config.fps;
                // One hardwareCodec flag sets both the audio and video modes, to HW or to SW
                // together.
                if (config.hardwareCodec) {
                    pushEvent.audioEncMode = "HW";
                    pushEvent.videoEncMode = "HW";
                } else {
                    pushEvent.audioEncMode = "SW";
                    pushEvent.videoEncMode = "SW";
                }
                // cameraFacing 0 maps to REAR and any other value to FRONT.
                pushEvent.cameraInfo = (config.cameraFacing == 0) ? "REAR" : "FRONT";
                EventUtil.submit(pushEvent);
                pushEvent = null;
                break;
            case "pull_start":
                ALog.d("EventLogWrapper", "PULL_START");
                pullEvent = new PullStartEvent();
                pullEvent.micTm = timestamp;
                pullEvent.micUrl = streamPath;
                if (config.hardwareCodec) {
                    pullEvent.adecMode = "HW";
                    pullEvent.vdecMode = "HW";
                } else {
                    pullEvent.adecMode = "SW";
                    pullEvent.vdecMode = "SW";
                }
                EventUtil.submit(pullEvent);
                pullEvent = null;
                break;
            case "mix_info":
                ALog.d("EventLogWrapper", "MIX_INFO");
                mixEvent = new MixInfoEvent();
                mixEvent.micTm = timestamp;
                mixEvent.peers = peers;
                EventUtil.submit(mixEvent);
                mixEvent = null;
                break;
            case "func_proc":
                ALog.d("EventLogWrapper", "FUNC_PROC");
                funcProcEvent = new FuncProcEvent();
                funcProcEvent.micUrl = streamPath;
                funcProcEvent.micType = getMediaType();
                funcProcEvent.funcName = funcName;
                funcProcEvent.funcPara = funcPara;
                EventUtil.submit(funcProcEvent);
                funcProcEvent = null;
                break;
            // The key spelled fun_err produces the FUNC_ERR event.
            case "fun_err":
                ALog.d("EventLogWrapper", "FUNC_ERR");
                funcErrEvent = new FuncErrEvent();
                funcErrEvent.micType = getMediaType();
                funcErrEvent.micUrl = streamPath;
                funcErrEvent.funcName = funcName;
                funcErrEvent.errInfo = errInfo;
                EventUtil.submit(funcErrEvent);
                funcErrEvent = null;
                break;
            case "conn_err":
                ALog.d("EventLogWrapper", "CONN_ERR");
                connErrEvent = new ConnErrEvent();
                connErrEvent.micType = getMediaType();
                connErrEvent.micUrl = streamPath;
                // The connection type comes from the value stored by setSdkInfo.
                connErrEvent.connType = sdkInfo;
                // Null if setConnErrCode was never called, which leaves err_type out of the JSON.
                connErrEvent.errType = this.connErrCode;
                connErrEvent.errInfo = errInfo;
                EventUtil.submit(connErrEvent);
                connErrEvent = null;
                break;
            case "conn_succ":
                ALog.d("EventLogWrapper", "CONN_SUCC");
                connSuccEvent = new ConnSuccEvent();
                connSuccEvent.micType = getMediaType();
                connSuccEvent.micUrl = streamPath;
                connSuccEvent.connType = sdkInfo;
                connSuccEvent.errType = this.connErrCode;
                EventUtil.submit(connSuccEvent);
                connSuccEvent = null;
                break;
            case "push_stop":
                ALog.d("EventLogWrapper", "PUSH_STOP");
                pushStopEvent = new PushStopEvent();
                pushStopEvent.micType = getMediaType();
                pushStopEvent.micUrl = streamPath;
                EventUtil.submit(pushStopEvent);
                pushStopEvent = null;
                break;
            // pull_stop reports a MicExitEvent, named MIC_EXIT.
            case "pull_stop":
                ALog.d("EventLogWrapper", "PULL_STOP");
                pullStopEvent = new MicExitEvent();
                pullStopEvent.micType = getMediaType();
                pullStopEvent.micUrl = streamPath;
                EventUtil.submit(pullStopEvent);
                pullStopEvent = null;
                break;
        }
    }

    public void setConnErrCode(int connErrCode) {
        // 2106, 2107 and 2108 map to TIMEOUT, INEXIST and REFUSED. Any other code, including 0 or
        // a negative one, becomes UNKNOWN.
        switch (connErrCode) {
            case 2106:
                this.connErrCode = "TIMEOUT";
                break;
            case 2107:
                this.connErrCode = "INEXIST";
                break;
            case 2108:
                this.connErrCode = "REFUSED";
                break;
            default:
                this.connErrCode = "UNKNOWN";
        }
    }

    public void setStreamPath(String streamPath) {
        String micPath = "";
        if (!TextUtils.isEmpty(streamPath) && streamPath.startsWith("wsrtc://")) {
            String path = streamPath.substring(8);
            String[] pathArray = path.split("/");
            if (pathArray.length >= 4) {
                micPath = pathArray[0] + "/" + pathArray[1] + "_" + pathArray[2] + "/" + pathArray[3];
            }
        }
        this.streamPath = micPath;
    }

    public void setTimestamp(Date timestamp) {
        if (dateFormat == null) {
            // The same 17-digit pattern as the event time, created once per wrapper.
            dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        }
        this.timestamp = dateFormat.format(timestamp);
    }

    public void setSdkInfo(String sdkInfo) {
        // This and the setters below ignore null or empty input and keep the earlier value, so
        // they cannot clear a field.
        if (!TextUtils.isEmpty(sdkInfo)) {
            this.sdkInfo = sdkInfo;
        }
    }

    public void setPeers(String peers) {
        if (!TextUtils.isEmpty(peers)) {
            this.peers = peers;
        }
    }

    public void setFuncName(String funcName) {
        if (!TextUtils.isEmpty(funcName)) {
            this.funcName = funcName;
        }
    }

    public void setFuncPara(String funcPara) {
        if (!TextUtils.isEmpty(funcPara)) {
            this.funcPara = funcPara;
        }

    }

    public void setErrInfo(String errInfo) {
        if (!TextUtils.isEmpty(errInfo)) {
            this.errInfo = errInfo;
        }
    }
}
