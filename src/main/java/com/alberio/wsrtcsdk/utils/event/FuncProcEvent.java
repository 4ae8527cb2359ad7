/*
 * Function-call event: build() writes the common fields, mic type, shortened URL, function name
 * and its parameter under FUNC_PROC. It returns this for report().
 */
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.utils.SdkMode;

import org.json.JSONException;
import org.json.JSONObject;

public class FuncProcEvent extends BaseEvent {
    public String micType;
    public String micUrl;
    public String funcName;
    public String funcPara;

    @Override
    public BaseEvent build() {
        json = new JSONObject();
        try {
            json.put("evt_tm", getTime());
            // The sequence number is read now and advanced only by report(), so an event built
            // twice without reporting repeats it.
            json.put("evt_seq", seqCounter.get());
            json.put("evt_name", getEventName());
            json.put("mic_type", micType);
            json.put("trace_id", buildTraceId());
            // room_id is skipped in SC mode, and unset string fields drop their keys.
            if (!SdkMode.isSc) {
                json.put("room_id", roomId);
            }
            json.put("mic_url", micUrl);
            json.put("net_info", getNetInfo());
            json.put("sys_info", sysInfo);
            json.put("func_name", funcName);
            json.put("func_para", funcPara);
            json.put("sdk_type", sdkType);
            json.put("sdk_info", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    protected String getEventName() {
        return "FUNC_PROC";
    }
}
