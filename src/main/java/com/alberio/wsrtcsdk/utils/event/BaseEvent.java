/*
 * Base for the report events. Each subclass's build() fills the shared json object with its own
 * fields plus the common platform, device and SDK fields held here, and returns itself. report()
 * then queues the event and advances the static sequence counter, and toLogString() turns the json
 * into a log line under a type header. The counter, roomId and userId are static, so every event
 * reads the same values.
 */
package com.alberio.wsrtcsdk.utils.event;

import android.os.Build;
import android.text.TextUtils;

import com.alberio.wsrtcsdk.core.global.SdkGlobal;
import com.alberio.wsrtcsdk.utils.SdkMode;
import com.alberio.wsrtcsdk.utils.network.LogItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Description: 基础事件信息类，包含有所有事件信息的公共基础字段信息，建议上报事件时继承此类
 */
public abstract class BaseEvent extends LogItem {
    /**
     * 事件序列号
     */
    protected static AtomicInteger seqCounter = new AtomicInteger(1);
    /**
     * 标识是否属于注册事件
     */
    protected int registerFlag;

    // 公共字段信息
    protected String sysInfo = "Android_" + Build.VERSION.RELEASE; // 系统平台信息，使用Android_系统版本
    protected String devInfo = Build.MODEL;    // 设备信息（手机型号）

    protected String sdkType = SdkMode.isSc ? "sc_android" : "rtc_android"; // 上报客户端的类型

    protected String sdkVersion = "2.4.5.00"; //SDK版本号


    /**
     * Null until build() runs; toLogString reads it without a check, so build() must come first.
     */
    protected JSONObject json;

    private SimpleDateFormat timeFormat;

    /**
     * 生成带日志头的日志行，JSON 去掉开头的大括号并还原转义的斜杠
     */
    @Override
    public String toLogString() {

        // A nonzero registerFlag selects the webrtc-reg type. Both headers end in an open object
        // already holding local_time and remote_ip, and the event's own fields continue it.
        String startMsg = registerFlag != 0 ? "#Type webrtc-reg\r\n" + "#Lineheader {\"local_time\":\"[$local_time]\",\"remote_ip\":\"[$remove_ip]\",\r\n" : "#Type webrtc\r\n" + "#Lineheader {\"local_time\":\"[$local_time]\",\"remote_ip\":\"[$remove_ip]\",\r\n";
        String tmpString = json.toString();
        // Dropping the opening brace joins the fields onto the header's object, e.g. {"evt_seq":1}
        // becomes "evt_seq":1} after the header line.
        tmpString = tmpString.substring(1);
        tmpString = tmpString.replace("\\/", "/");
        return startMsg + tmpString;
    }


    /**
     * 由子类实现build方法，生成事件的JSON内容，子类直接写入非公共字段即可
     */
    public abstract BaseEvent build();

    protected abstract String getEventName();

    /**
     * 上报事件，并递增事件序列号
     */
    public void report() {
        EventLogManager.getInstance().add(this);
        // Incremented after queuing, so build(), which reads the counter, stamps this event with
        // the current value and the next one with one more, starting at 1.
        seqCounter.incrementAndGet();
    }

    /**
     * trace-id：SC 模式为 android_sc_秒级时间戳，
     * 否则为 Android_appId_userId_秒级时间戳（userId 为空时用 -1）
     */
    protected String buildTraceId() {
        // The ternary covers the whole concatenation, so SC mode uses only its fixed prefix.
        // Otherwise appId 7 with an empty userId gives Android_7_-1_, and 1234567 ms appends 1234.
        String prefix = SdkMode.isSc ? "android_sc_" : "Android_" + SdkGlobal.appId + "_" + (TextUtils.isEmpty(userId) ? -1 : userId) + "_";
        return prefix + System.currentTimeMillis() / 1000;
    }

    protected String getNetInfo() {
        return NetInfoUtil.getNetInfo(SdkGlobal.appContext);
    }

    public String getNetOprt() {
        return NetInfoUtil.getNetOperator(SdkGlobal.appContext);
    }

    /**
     * The formatter is made on first use per event; the 17-digit result runs from year to
     * milliseconds with no separators.
     */
    protected String getTime() {
        if (timeFormat == null) {
            timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        }
        return timeFormat.format(new Date());
    }


    /**
     * Static, so one room id is shared by every event; it is written as room_id only outside SC
     * mode.
     */
    protected static String roomId;
    /**
     * Static and public; null or empty becomes -1 in the trace id.
     */
    public static String userId;
}
