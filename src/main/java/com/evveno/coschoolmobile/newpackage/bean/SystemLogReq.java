/*
 * Request for a system log entry. It holds the class role, course and period names, device type,
 * log type and log details, and keeps the device details as a string.
 */
package com.evveno.coschoolmobile.newpackage.bean;

/**
 * 维护
 *
 */

public class SystemLogReq {


    /**
     * classRole :
     * courseName :
     * deviceDetailInfo : {"appVersion":"","brand":"","carrier":"","cpu":"","model":"","network":"","os":"","osVersion":"","ram":"","resolution":"","whitePadVersion":""}
     * deviceType :
     * logDetailInfo :
     * logType :
     * periodName :
     */

    public String classRole;
    public String courseName;
    public String deviceDetailInfo;
    public String deviceType;
    public String logDetailInfo;
    public String logType;
    public String periodName;

    /**
     * appVersion :
     * brand :
     * carrier :
     * cpu :
     * model :
     * network :
     * os :
     * osVersion :
     * ram :
     * resolution :
     * whitePadVersion :
     */
    public static class DeviceDetailInfo {
        /**
         * Of the device properties, carrier, network and whitePadVersion start as empty strings,
         * while every other field starts null.
         */
        public String appVersion;
        public String brand;
        public String carrier="";
        public String cpu;
        public String model;
        public String network="";
        public String os;
        public String osVersion;
        public String ram;
        public String resolution;
        public String whitePadVersion="";
    }
}
