/*
 * Holds a snapshot of a live class's scene: string states, numeric ids and times, a set of on/off
 * flags, whiteboard dimensions and four lists of participants identified by cocoUserId. It is a
 * plain mutable bean with no logic of its own. Each getter returns the stored field and each
 * setter overwrites it, so lists and the whiteboard object are shared by reference with whoever
 * set them. Unset fields keep Java defaults: null for strings, lists and objects, 0 for ints and
 * false for booleans. A reader therefore cannot tell an absent value from a real 0 or false.
 */
package com.evveno.coschoolbase.vo;

import java.util.List;

public class LiveClassSceneVo {

    private String callId;
    private String classState;
    /**
     * Both classTestId and testId are primitive ints, so a missing value reads as 0 rather than
     * null.
     */
    private int classTestId;
    /**
     * Boolean fields keep the is prefix in their names, so their accessors become isIsX and
     * setIsX. Bean introspection reports these as properties named isX, which matches the field
     * names a field-based mapper would use.
     */
    private boolean isAllNoTalking;
    private boolean isSign;
    private boolean isSpeakerScreen;
    private boolean isTeacherScreen;
    private boolean isVideo;
    private boolean isVideoZoom;
    private boolean isWarmUp;
    private int recordInterval;
    private String recordState;
    private String speakerId;
    private String speakerName;
    private String speakerStream;
    /**
     * Held as a plain int, unlike the Date used for course times in MyLiveItemVo; its unit is
     * whatever the code filling this object supplies.
     */
    private int startTime;
    private int testId;
    private String testState;
    private String videoStream;
    private String warmUpPlayType;
    private String warmUpSrc;
    /**
     * Null until set; when present, width and height are separate ints that default to 0.
     */
    private WhiteboardRatio whiteboardRatio;
    private List<HandUpListEntity> handUpList;
    private List<SignListEntity> signList;
    private List<TalkingListEntity> talkingList;
    /**
     * Exposed through getTestResult and setTestResult rather than accessors named after the field.
     * A field-based mapper such as Gson reads and writes the key submitTestList, while bean-based
     * code sees a property called testResult.
     */
    private List<TestResultEntity> submitTestList;

    public WhiteboardRatio getWhiteboardRatio() {
        return whiteboardRatio;
    }

    public void setWhiteboardRatio(WhiteboardRatio whiteboardRatio) {
        this.whiteboardRatio = whiteboardRatio;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getClassState() {
        return classState;
    }

    public void setClassState(String classState) {
        this.classState = classState;
    }

    public int getClassTestId() {
        return classTestId;
    }

    public void setClassTestId(int classTestId) {
        this.classTestId = classTestId;
    }

    public boolean isIsAllNoTalking() {
        return isAllNoTalking;
    }

    public void setIsAllNoTalking(boolean isAllNoTalking) {
        this.isAllNoTalking = isAllNoTalking;
    }

    public boolean isIsSign() {
        return isSign;
    }

    public void setIsSign(boolean isSign) {
        this.isSign = isSign;
    }

    public boolean isIsSpeakerScreen() {
        return isSpeakerScreen;
    }

    public void setIsSpeakerScreen(boolean isSpeakerScreen) {
        this.isSpeakerScreen = isSpeakerScreen;
    }

    public boolean isIsTeacherScreen() {
        return isTeacherScreen;
    }

    public void setIsTeacherScreen(boolean isTeacherScreen) {
        this.isTeacherScreen = isTeacherScreen;
    }

    public boolean isIsVideo() {
        return isVideo;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public boolean isIsVideoZoom() {
        return isVideoZoom;
    }

    public void setIsVideoZoom(boolean isVideoZoom) {
        this.isVideoZoom = isVideoZoom;
    }

    public boolean isIsWarmUp() {
        return isWarmUp;
    }

    public void setIsWarmUp(boolean isWarmUp) {
        this.isWarmUp = isWarmUp;
    }

    public int getRecordInterval() {
        return recordInterval;
    }

    public void setRecordInterval(int recordInterval) {
        this.recordInterval = recordInterval;
    }

    public String getRecordState() {
        return recordState;
    }

    public void setRecordState(String recordState) {
        this.recordState = recordState;
    }

    public String getSpeakerId() {
        return speakerId;
    }

    public void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public String getSpeakerName() {
        return speakerName;
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
    }

    public String getSpeakerStream() {
        return speakerStream;
    }

    public void setSpeakerStream(String speakerStream) {
        this.speakerStream = speakerStream;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getTestState() {
        return testState;
    }

    public void setTestState(String testState) {
        this.testState = testState;
    }

    public String getVideoStream() {
        return videoStream;
    }

    public void setVideoStream(String videoStream) {
        this.videoStream = videoStream;
    }

    public String getWarmUpPlayType() {
        return warmUpPlayType;
    }

    public void setWarmUpPlayType(String warmUpPlayType) {
        this.warmUpPlayType = warmUpPlayType;
    }

    public String getWarmUpSrc() {
        return warmUpSrc;
    }

    public void setWarmUpSrc(String warmUpSrc) {
        this.warmUpSrc = warmUpSrc;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object; it is null until set.
     */
    public List<HandUpListEntity> getHandUpList() {
        return handUpList;
    }

    public void setHandUpList(List<HandUpListEntity> handUpList) {
        this.handUpList = handUpList;
    }

    public List<SignListEntity> getSignList() {
        return signList;
    }

    public void setSignList(List<SignListEntity> signList) {
        this.signList = signList;
    }

    public List<TalkingListEntity> getTalkingList() {
        return talkingList;
    }

    public void setTalkingList(List<TalkingListEntity> talkingList) {
        this.talkingList = talkingList;
    }

    /**
     * Returns the submitTestList field under a different name. Renaming either the field or this
     * accessor changes what field-based and bean-based tools see, and each in a different way.
     */
    public List<TestResultEntity> getTestResult() {
        return submitTestList;
    }

    public void setTestResult(List<TestResultEntity> submitTestList) {
        this.submitTestList = submitTestList;
    }

    // 学生提交试卷列表
    public static class TestResultEntity {

        /**
         * Each submitted entry identifies its submitter by cocoUserId alone; no other data is
         * carried per entry.
         */
        private String cocoUserId;

        public String getCocoUserId() {
            return cocoUserId;
        }

        public void setCocoUserId(String cocoUserId) {
            this.cocoUserId = cocoUserId;
        }
    }

    /**
     * Stores width and height as separate ints rather than a computed ratio. Both default to 0, so
     * code dividing one by the other must handle an unset object or a zero height.
     */
    public static class WhiteboardRatio {

        private int width;

        private int height;

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

    /**
     * HandUpListEntity, SignListEntity and TalkingListEntity have the same cocoUserId and userName
     * fields but are distinct types. An entry of one cannot be put into another's list without
     * copying both fields.
     */
    public static class HandUpListEntity {

        private String cocoUserId;
        private String userName;

        public String getCocoUserId() {
            return cocoUserId;
        }

        public void setCocoUserId(String cocoUserId) {
            this.cocoUserId = cocoUserId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    public static class SignListEntity {

        private String cocoUserId;
        private String userName;

        public String getCocoUserId() {
            return cocoUserId;
        }

        public void setCocoUserId(String cocoUserId) {
            this.cocoUserId = cocoUserId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Same two-field shape as the hand-up and sign entries. userName is stored as given, with no
     * check that it matches cocoUserId.
     */
    public static class TalkingListEntity {

        private String cocoUserId;
        private String userName;

        public String getCocoUserId() {
            return cocoUserId;
        }

        public void setCocoUserId(String cocoUserId) {
            this.cocoUserId = cocoUserId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
