/*
 * Models the settings a live class client receives as a tree of mutable beans. The top level holds
 * a CDN block, a coco block with its nested dms routes, a function-switch block, a hand-up member,
 * a time interval and a speaker string. The Gson SerializedName annotations show the tree is read
 * with Gson. By default Gson maps each JSON key to the Java field of the same name, so field names
 * here, not getter names, set the expected keys. Nested objects and lists are null until set, and
 * int fields read 0 when their keys are absent.
 */
package com.evveno.coschoolbase.vo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveClassSettingVo {

    /**
     * Under Gson's default naming this field matches the key cdnSettingVO, not cdnSetting, which
     * is the name LiveClassSetting uses for its own CDN block.
     */
    private CdnSettingVO cdnSettingVO;
    private CocoSettingEntity cocoSetting;
    private FunSettingEntity funSetting;
    /**
     * Holds one HandUpMembersEntity object rather than a list.
     */
    private HandUpMembersEntity handUpMembers;
    /**
     * Primitive int, so an absent key reads as 0; this class does not fix the unit.
     */
    private int liveTimeInterval;
    private RsSettingEntity rsSetting;
    /**
     * A single plain string, unlike the separate speakerId and speakerName fields carried in
     * LiveClassSceneVo.
     */
    private String speaker;

    public CdnSettingVO getCdnSettingVO() {
        return cdnSettingVO;
    }

    public void setCdnSettingVO(CdnSettingVO cdnSettingVO) {
        this.cdnSettingVO = cdnSettingVO;
    }

    public CocoSettingEntity getCocoSetting() {
        return cocoSetting;
    }

    public void setCocoSetting(CocoSettingEntity cocoSetting) {
        this.cocoSetting = cocoSetting;
    }

    public FunSettingEntity getFunSetting() {
        return funSetting;
    }

    public void setFunSetting(FunSettingEntity funSetting) {
        this.funSetting = funSetting;
    }

    public HandUpMembersEntity getHandUpMembers() {
        return handUpMembers;
    }

    public void setHandUpMembers(HandUpMembersEntity handUpMembers) {
        this.handUpMembers = handUpMembers;
    }

    public int getLiveTimeInterval() {
        return liveTimeInterval;
    }

    public void setLiveTimeInterval(int liveTimeInterval) {
        this.liveTimeInterval = liveTimeInterval;
    }

    public RsSettingEntity getRsSetting() {
        return rsSetting;
    }

    public void setRsSetting(RsSettingEntity rsSetting) {
        this.rsSetting = rsSetting;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    /**
     * Same five string fields as LiveClassSetting.CdnSettingBean, but a separate type, so values
     * must be copied field by field between them.
     */
    public static class CdnSettingVO {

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
     * Combines access credentials, a group id, host names, a server name and two int ports with
     * the nested dms routing object. port and sslPort read 0 when not supplied, so a caller
     * connecting with them has to treat 0 as unset.
     */
    public static class CocoSettingEntity {

        private String accessId;
        private String accessToken;
        /**
         * Null until set; getDms returns the shared nested object, not a copy.
         */
        private DmsEntity dms;
        private String groupId;
        private int port;
        private String rtmpServer;
        private String serverHost;
        private String serverHttpsHost;
        private String serverName;
        private int sslPort;

        public String getAccessId() {
            return accessId;
        }

        public void setAccessId(String accessId) {
            this.accessId = accessId;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public DmsEntity getDms() {
            return dms;
        }

        public void setDms(DmsEntity dms) {
            this.dms = dms;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public String getRtmpServer() {
            return rtmpServer;
        }

        public void setRtmpServer(String rtmpServer) {
            this.rtmpServer = rtmpServer;
        }

        public String getServerHost() {
            return serverHost;
        }

        public void setServerHost(String serverHost) {
            this.serverHost = serverHost;
        }

        public String getServerHttpsHost() {
            return serverHttpsHost;
        }

        public void setServerHttpsHost(String serverHttpsHost) {
            this.serverHttpsHost = serverHttpsHost;
        }

        public String getServerName() {
            return serverName;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public int getSslPort() {
            return sslPort;
        }

        public void setSslPort(int sslPort) {
            this.sslPort = sslPort;
        }

        /**
         * Splits routes into external and internal lists alongside one HTTP server URL. Each list
         * is null until set and may also arrive empty, so a caller picking a route must handle
         * both cases before indexing.
         */
        public static class DmsEntity {

            private String httpServerUrl;
            private List<ExternalEntity> external;
            private List<InternalEntity> internal;

            public String getHttpServerUrl() {
                return httpServerUrl;
            }

            public void setHttpServerUrl(String httpServerUrl) {
                this.httpServerUrl = httpServerUrl;
            }

            public List<ExternalEntity> getExternal() {
                return external;
            }

            public void setExternal(List<ExternalEntity> external) {
                this.external = external;
            }

            public List<InternalEntity> getInternal() {
                return internal;
            }

            public void setInternal(List<InternalEntity> internal) {
                this.internal = internal;
            }

            /**
             * External routes carry a dmsUrl in addition to the isp, rtmpUrl and socketUrl that
             * internal routes have. Entries are tagged by the isp string, and nothing here
             * enforces one entry per isp.
             */
            public static class ExternalEntity {

                private String dmsUrl;
                private String isp;
                private String rtmpUrl;
                private String socketUrl;

                public String getDmsUrl() {
                    return dmsUrl;
                }

                public void setDmsUrl(String dmsUrl) {
                    this.dmsUrl = dmsUrl;
                }

                public String getIsp() {
                    return isp;
                }

                public void setIsp(String isp) {
                    this.isp = isp;
                }

                public String getRtmpUrl() {
                    return rtmpUrl;
                }

                public void setRtmpUrl(String rtmpUrl) {
                    this.rtmpUrl = rtmpUrl;
                }

                public String getSocketUrl() {
                    return socketUrl;
                }

                public void setSocketUrl(String socketUrl) {
                    this.socketUrl = socketUrl;
                }
            }

            public static class InternalEntity {

                private String isp;
                private String rtmpUrl;
                private String socketUrl;

                public String getIsp() {
                    return isp;
                }

                public void setIsp(String isp) {
                    this.isp = isp;
                }

                public String getRtmpUrl() {
                    return rtmpUrl;
                }

                public void setRtmpUrl(String rtmpUrl) {
                    this.rtmpUrl = rtmpUrl;
                }

                public String getSocketUrl() {
                    return socketUrl;
                }

                public void setSocketUrl(String socketUrl) {
                    this.socketUrl = socketUrl;
                }
            }
        }
    }

    /**
     * Each feature switch is a string, not a boolean, so callers compare against the string values
     * the sender uses; an absent key leaves the field null rather than false.
     */
    public static class FunSettingEntity {

        private String answer;
        private String discuss;
        private String handUp;
        private String speakerVideo;
        private String teacherVideo;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getDiscuss() {
            return discuss;
        }

        public void setDiscuss(String discuss) {
            this.discuss = discuss;
        }

        public String getHandUp() {
            return handUp;
        }

        public void setHandUp(String handUp) {
            this.handUp = handUp;
        }

        public String getSpeakerVideo() {
            return speakerVideo;
        }

        public void setSpeakerVideo(String speakerVideo) {
            this.speakerVideo = speakerVideo;
        }

        public String getTeacherVideo() {
            return teacherVideo;
        }

        public void setTeacherVideo(String teacherVideo) {
            this.teacherVideo = teacherVideo;
        }
    }

    public static class HandUpMembersEntity {

        /**
         * Gson reads and writes this field under the literal key Object.nickName. The dot is part
         * of the key, not a path into a nested object, and other JSON libraries ignore this
         * annotation.
         */
        @SerializedName("Object.nickName")
        private String nickName;
        /**
         * Same literal-key mapping, here to the key Object.userName.
         */
        @SerializedName("Object.userName")
        private String userName;
        /**
         * Has no annotation, so Gson maps it to the plain key named key.
         */
        private String key;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Same as LiveClassSetting.RsSettingBean minus resUriHttps; the two are separate classes with
     * no shared parent.
     */
    public static class RsSettingEntity {

        private String areaCode;
        private String clientId;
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
