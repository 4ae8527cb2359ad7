/*
 * Function-error event: build() writes the common fields, mic type, shortened URL, function name
 * and error text under FUNC_ERR. It returns this so report() can follow.
 */
package com.alberio.wsrtcsdk.utils.event;

import com.alberio.wsrtcsdk.utils.SdkMode;

import org.json.JSONException;
import org.json.JSONObject;

public class FuncErrEvent extends BaseEvent {
    public String micType;
    public String micUrl;
    public String funcName;
    public String errInfo;

    @Override
    public BaseEvent build() {
        json = new JSONObject();
        try {
            json.put("evt_tm", getTime());
            json.put("evt_seq", seqCounter.get());
            json.put("evt_name", getEventName());
            json.put("mic_type", micType);
            json.put("trace_id", buildTraceId());
            // room_id appears only outside SC mode; a null field such as an unset errInfo leaves
            // its key out.
            if (!SdkMode.isSc) {
                json.put("room_id", roomId);
            }
            json.put("mic_url", micUrl);
            json.put("net_info", getNetInfo());
            json.put("sys_info", sysInfo);
            json.put("func_name", funcName);
            json.put("sdk_type", sdkType);
            json.put("sdk_info", sdkVersion);
            json.put("err_info", errInfo);
        } catch (JSONException e) {
            // On a JSONException the fields after the failing put are missing, but the event is
            // still returned.
            e.printStackTrace();
        }
        return this;
    }

    @Override
    protected String getEventName() {
        return "FUNC_ERR";
    }
}
