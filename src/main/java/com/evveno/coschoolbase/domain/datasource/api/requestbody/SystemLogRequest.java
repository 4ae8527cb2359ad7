/*
 * Request body for uploading a client log entry tied to a device, a classroom role, a course and a
 * lesson, together with the log type and text. Device details are gathered in the nested
 * DeviceDetailInfo but travel in deviceDetailInfo as a JSON string rather than as a nested object,
 * so the caller serializes that object first and passes the text to setDeviceDetailInfo. Every
 * field starts null and is filled by its setter.
 */
package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 系统日志的请求实体
 */
public class SystemLogRequest {
    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 课堂角色
     */
    private String classRole;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课时名称
     */
    private String periodName;

    /**
     * 设备信息，DeviceDetailInfo的json串
     */
    private String deviceDetailInfo;

    /**
     * 日志类型
     */
    private String logType;

    /**
     * 日志内容
     */
    private String logDetailInfo;

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setClassRole(String classRole) {
        this.classRole = classRole;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    /**
     * Takes text that is already serialized; this class neither parses nor checks it, so whatever
     * string is given goes out as is.
     */
    public void setDeviceDetailInfo(String deviceDetailInfo) {
        this.deviceDetailInfo = deviceDetailInfo;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setLogDetailInfo(String logDetailInfo) {
        this.logDetailInfo = logDetailInfo;
    }

    /**
     * 设备信息
     */
    public static class DeviceDetailInfo {
        /**
         * 品牌
         */
        private String brand;

        /**
         * 型号
         */
        private String model;

        /**
         * cpu信息
         */
        private String cpu;

        /**
         * 内存信息
         */
        private String ram;

        /**
         * 分辨率
         */
        private String resolution;

        /**
         * 系统
         */
        private String os;

        /**
         * 系统版本
         */
        private String osVersion;

        /**
         * 应用版本
         */
        private String appVersion;

        /**
         * 运营商
         */
        private String carrier;

        /**
         * 网络类型
         */
        public String network;

        /**
         * Every device field is a string, so values such as RAM size or screen resolution are
         * formatted by the caller before being set.
         */
        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setCpu(String cpu) {
            this.cpu = cpu;
        }

        public void setRam(String ram) {
            this.ram = ram;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        /**
         * network has no setter because the field itself is public, so callers assign it directly.
         */
        public void setCarrier(String carrier) {
            this.carrier = carrier;
        }
    }
}
