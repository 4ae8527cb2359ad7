/*
 * Push-start event: build() writes the stream time, mic type, URL, upload resolution, bitrate,
 * frame rate, encode modes, camera side, network info and device model under PUSH_START. It
 * returns this so report() can follow.
 */
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.utils.SdkMode;

import org.json.JSONException;
import org.json.JSONObject;

public class PushStartEvent extends BaseEvent {
    public String micTm;
    public String micType;
    public String micUrl;
    public String upRes;
    /**
     * A primitive double, so it is written even when never set.
     */
    public double upVbr;
    public int upFps;
    public String audioEncMode;
    public String videoEncMode;
    public String cameraInfo;

    @Override
    public BaseEvent build() {
        json = new JSONObject();
        try {
            json.put("evt_tm", getTime());
            json.put("evt_seq", seqCounter.get());
            json.put("evt_name", getEventName());
            json.put("mic_tm", micTm);
            json.put("mic_type", micType);
            json.put("trace_id", buildTraceId());
            if (!SdkMode.isSc) {
                json.put("room_id", roomId);
            }
            json.put("mic_url", micUrl);
            json.put("up_res", upRes);
            // up_vbr is passed through EventUtil.round with 3 as the second argument before
            // writing.
            json.put("up_vbr", EventUtil.round(upVbr, 3));
            // An int is always written, 0 when never assigned.
            json.put("up_fps", upFps);
            json.put("aenc_mode", audioEncMode);
            json.put("venc_mode", videoEncMode);
            // REAR or FRONT as chosen by the wrapper from the camera facing value.
            json.put("camera_info", cameraInfo);
            json.put("net_info", getNetInfo());
            json.put("net_oprt", getNetOprt());
            json.put("sys_info", sysInfo);
            json.put("dev_info", devInfo);
            json.put("sdk_type", sdkType);
            json.put("sdk_info", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


    @Override
    protected String getEventName() {
        return "PUSH_START";
    }
}
