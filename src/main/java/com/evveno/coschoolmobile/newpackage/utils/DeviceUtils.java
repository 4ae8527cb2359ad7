/*
 * Gathers device, app, network and carrier details into one SystemLogRequest.DeviceDetailInfo and
 * returns it serialized as a JSON string for reporting. Hardware values come from the device
 * library and screen size from ScreenUtils, while network type and carrier names come from
 * NetUtils.
 */
package com.evveno.coschoolmobile.newpackage.utils;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.evveno.coschoolbase.domain.BaseApp;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.SystemLogRequest;

public class DeviceUtils {

    public static String getDeviceInfo(Context context) {
        //上报设备信息
        SystemLogRequest.DeviceDetailInfo deviceDetailInfo = new SystemLogRequest.DeviceDetailInfo();
        deviceDetailInfo.setBrand(com.evveno.devicelibrary.DeviceUtils.getBrand());
        deviceDetailInfo.setModel(com.evveno.devicelibrary.DeviceUtils.getModel());
        // CPU details are joined into one labeled text field holding the core count, the
        // architecture type and the supported ABIs.
        deviceDetailInfo.setCpu(" CPU核数:" + com.evveno.devicelibrary.DeviceUtils.getCpuProcessors() + " CPU位数:"
                + com.evveno.devicelibrary.DeviceUtils.getCpuArchitectureType() + " CPU位数:"
                + com.evveno.devicelibrary.DeviceUtils.getCpuArchitectureType() + " CPU指令集:"
                + com.evveno.devicelibrary.DeviceUtils.getAbis());


        deviceDetailInfo.setRam(" 内存:共" + com.evveno.devicelibrary.DeviceUtils.getTotalMemory() + "," +
                com.evveno.devicelibrary.DeviceUtils.getAvailMemory(context) + "" +
                "可用");
        // Resolution is the pixel width and height joined by '*'.
        deviceDetailInfo.setResolution(ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
        deviceDetailInfo.setOs("Android");
        deviceDetailInfo.setOsVersion(com.evveno.devicelibrary.DeviceUtils.getSdkVersionName());

        //上报APP信息
        deviceDetailInfo.setAppVersion(BaseApp.get().versionName());
        //返回网络类型
        deviceDetailInfo.network = NetUtils.getNetworkState(context);
        //返回运营商
        deviceDetailInfo.setCarrier(NetUtils.getOperatorName(context));

        // The network field holds the label from NetUtils.getNetworkState, and the carrier reads
        // 未知 on API levels below 22.
        return GsonUtils.toJson(deviceDetailInfo);
    }
}
