/*
 * Class configuration response. Its result groups resource-server, messaging, streaming-server and
 * CDN settings with plugin and guidance fields. Nothing is pre-created, so result and every
 * section are null until the server fills them. Only the resource-server section has getters and
 * setters; the other sections are read through public fields.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.io.Serializable;

/**
 * 获取课堂Id相关设置
 */


/**
 * 获取课堂id相关的配置和状态数据
 */

public class GetClassSettingRes implements Serializable {

    public ResultBean result;
    public String message;
    public String status;

    /**
     * Serializable like the outer class. MsgSettingBean also implements Serializable, while
     * RsSettingBean, DmcSettingBean and CdnSettingBean do not.
     */
    public static class ResultBean implements Serializable {

        public RsSettingBean rsSetting;
        public MsgSettingBean msgSetting;
        public DmcSettingBean dmcSetting; // 自研dmc
        public CdnSettingBean cdnSetting; // 微吼视频
        public String chromeDownloadUrl; // 插件谷歌浏览器下载地址
        public String classPlan; // 教案类型 PPT 老师上传的ppt等
        public boolean isGuidance; // 是否进行引导
        public String pluginVersion; // 插件版本

        /**
         * The accessor pairs here only read and write the public fields, so direct field access
         * and the getters always see the same values.
         */
        public static class RsSettingBean {

            public String areaCode;
            public String clientId;
            public String serverHost;
            public String sequence;// 上传必备
            public String resUriHttps;

            public String getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getClientId() {
                return clientId;
            }

            public void setClientId(String clientId) {
                this.clientId = clientId;
            }

            public String getResUriHttps() {
                return resUriHttps;
            }

            public void setResUriHttps(String resUriHttps) {
                this.resUriHttps = resUriHttps;
            }

            public String getSequence() {
                return sequence;
            }

            public void setSequence(String sequence) {
                this.sequence = sequence;
            }

            public String getServerHost() {
                return serverHost;
            }

            public void setServerHost(String serverHost) {
                this.serverHost = serverHost;
            }
        }

        /**
         * Messaging credentials with an access id, an app id and a token, all strings and null
         * until set.
         */
        public static class MsgSettingBean implements Serializable {
            public String accessId;
            public String appId;
            public String token;// ticket == token 传递给服务器使用
        }

        /**
         * Holds two server addresses as strings; neither has a default.
         */
        public static class DmcSettingBean {
            public String rtmpServer; // 直播推流地址 连麦推流地址
            public String dmcServer; //连麦地址
        }

        /**
         * CDN playback settings with URLs, a key, a host and an app id, all null until set.
         */
        public static class CdnSettingBean {

            public String masterUrl; // 直播地址
            public String appKey;
            public String host;
            public String speakerUrl; // 连麦推流地址
            public String appId;// 微吼的appId
        }
    }
}
