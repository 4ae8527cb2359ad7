/*
 * Groups the connection settings for a live class into one mutable bean. The top level holds a
 * download URL, a plugin version and a guidance flag, plus four nested setting objects: CDN, DMC,
 * messaging and rs. Each nested object is a separate static class of plain string fields, reached
 * through the top-level getters. Each is null until set, so a chain such as
 * getCdnSetting().getHost() must check the parent first. Getters return the stored references, so
 * nested objects are shared with whoever supplied them.
 */
package com.evveno.coschoolbase.vo;

public class LiveClassSetting {

    private CdnSettingBean cdnSetting;
    private String chromeDownloadUrl;
    private DmcSettingBean dmcSetting;
    /**
     * Accessors are isIsGuidance and setIsGuidance, which bean introspection maps to a property
     * named isGuidance, the same as the field.
     */
    private boolean isGuidance;
    private MsgSettingBean msgSetting;
    /**
     * Kept as a string, so any version comparison is left to the caller rather than done
     * numerically here.
     */
    private String pluginVersion;
    private RsSettingBean rsSetting;

    public CdnSettingBean getCdnSetting() {
        return cdnSetting;
    }

    public void setCdnSetting(CdnSettingBean cdnSetting) {
        this.cdnSetting = cdnSetting;
    }

    public String getChromeDownloadUrl() {
        return chromeDownloadUrl;
    }

    public void setChromeDownloadUrl(String chromeDownloadUrl) {
        this.chromeDownloadUrl = chromeDownloadUrl;
    }

    public DmcSettingBean getDmcSetting() {
        return dmcSetting;
    }

    public void setDmcSetting(DmcSettingBean dmcSetting) {
        this.dmcSetting = dmcSetting;
    }

    public boolean isIsGuidance() {
        return isGuidance;
    }

    public void setIsGuidance(boolean isGuidance) {
        this.isGuidance = isGuidance;
    }

    public MsgSettingBean getMsgSetting() {
        return msgSetting;
    }

    public void setMsgSetting(MsgSettingBean msgSetting) {
        this.msgSetting = msgSetting;
    }

    public String getPluginVersion() {
        return pluginVersion;
    }

    public void setPluginVersion(String pluginVersion) {
        this.pluginVersion = pluginVersion;
    }

    public RsSettingBean getRsSetting() {
        return rsSetting;
    }

    public void setRsSetting(RsSettingBean rsSetting) {
        this.rsSetting = rsSetting;
    }

    /**
     * Has the same five fields as LiveClassSettingVo.CdnSettingVO, but the two are unrelated
     * classes. Moving values between them means copying each field.
     */
    public static class CdnSettingBean {

        private String appId;
        private String appKey;
        private String host;
        private String masterUrl;
        private String speakerUrl;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppKey() {
            return appKey;
        }

        public void setAppKey(String appKey) {
            this.appKey = appKey;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getMasterUrl() {
            return masterUrl;
        }

        public void setMasterUrl(String masterUrl) {
            this.masterUrl = masterUrl;
        }

        public String getSpeakerUrl() {
            return speakerUrl;
        }

        public void setSpeakerUrl(String speakerUrl) {
            this.speakerUrl = speakerUrl;
        }
    }

    /**
     * Holds two server addresses as strings; nothing here checks their format.
     */
    public static class DmcSettingBean {

        private String dmcServer;
        private String rtmpServer;

        public String getDmcServer() {
            return dmcServer;
        }

        public void setDmcServer(String dmcServer) {
            this.dmcServer = dmcServer;
        }

        public String getRtmpServer() {
            return rtmpServer;
        }

        public void setRtmpServer(String rtmpServer) {
            this.rtmpServer = rtmpServer;
        }
    }

    /**
     * accessId, appId and token are stored together as strings, exactly as given, and each is
     * exposed through a plain getter.
     */
    public static class MsgSettingBean {

        private String accessId;
        private String appId;
        private String token;

        public String getAccessId() {
            return accessId;
        }

        public void setAccessId(String accessId) {
            this.accessId = accessId;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Carries resUriHttps in addition to the four fields of LiveClassSettingVo.RsSettingEntity, so
     * copying from this class to that one drops it.
     */
    public static class RsSettingBean {

        private String areaCode;
        private String clientId;
        private String resUriHttps;
        /**
         * sequence is stored as a string, not a number, so ordering by it is textual unless the
         * caller parses it.
         */
        private String sequence;
        private String serverHost;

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
}
