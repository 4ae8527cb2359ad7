/*
 * Captures the state of a live classroom at one moment as a set of nested holders: speaker,
 * sign-in, recording, overall class state, an in-class test and warm-up playback. It also carries
 * the class id and the channel id as strings. Each nested class is a static plain holder with
 * getters and setters, and its only logic is the whiteboard default in ClassDataBean. Any nested
 * holder field stays null until its setter is called, so readers should check it before reaching
 * into it.
 */
package com.evveno.coschoolbase.vo;

import java.util.List;

/**
 * 课堂场景
 */
public class LiveClassScene {

    private SpeakerDataBean speakerData;
    private SigninDataBean signinData;
    /**
     * Kept as a String, unlike the int liveclassId of LiveClassConfigVo, so matching the two needs
     * a conversion.
     */
    private String liveclassId;
    private RecordDataBean recordData;
    private ClassDataBean classData;
    /**
     * Channel id string, set separately from liveclassId; nothing here ties the two together.
     */
    private String channelId;
    private TestDataBean testData;
    private WarmingupDataBean warmingupData;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public ClassDataBean getClassData() {
        return classData;
    }

    public void setClassData(ClassDataBean classDataBean) {
        this.classData = classDataBean;
    }

    public String getLiveclassId() {
        return liveclassId;
    }

    public void setLiveclassId(String liveclassId) {
        this.liveclassId = liveclassId;
    }

    public RecordDataBean getRecordData() {
        return recordData;
    }

    public void setRecordData(RecordDataBean recordData) {
        this.recordData = recordData;
    }

    public SigninDataBean getSigninData() {
        return signinData;
    }

    public void setSigninData(SigninDataBean signinData) {
        this.signinData = signinData;
    }

    public SpeakerDataBean getSpeakerData() {
        return speakerData;
    }

    public void setSpeakerData(SpeakerDataBean speakerData) {
        this.speakerData = speakerData;
    }

    public TestDataBean getTestData() {
        return testData;
    }

    public void setTestData(TestDataBean testData) {
        this.testData = testData;
    }

    public WarmingupDataBean getWarmingupData() {
        return warmingupData;
    }

    public void setWarmingupData(WarmingupDataBean warmingupData) {
        this.warmingupData = warmingupData;
    }

    /**
     * Warm-up playback settings: a play type string and a list of source strings, which is null if
     * never set.
     */
    public static class WarmingupDataBean {
        private String playType;
        private List<String> sources;

        public String getPlayType() {
            return playType;
        }

        public void setPlayType(String playType) {
            this.playType = playType;
        }

        public List<String> getSources() {
            return sources;
        }

        public void setSources(List<String> sources) {
            this.sources = sources;
        }
    }

    /**
     * Test details: ids, three boolean flags, a long start time, a test type string, and int
     * totals and durations. No field is derived from another here.
     */
    public static class TestDataBean {
        private int classTestId;

        private boolean isExitTest;

        private boolean isTest;

        /**
         * A long, while ClassDataBean keeps startTime as an int and the speaker and record beans
         * keep it as text, so the values are not interchangeable without conversion.
         */
        private long startTime;

        private String testType;

        private int testId;

        private boolean isSubmit;

        private int totalNumber;

        private int duration;

        private int classTestTime;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getClassTestTime() {
            return classTestTime;
        }

        public void setClassTestTime(int classTestTime) {
            this.classTestTime = classTestTime;
        }

        public boolean isSubmit() {
            return isSubmit;
        }

        /**
         * Writes the isSubmit field; the matching getter is isSubmit().
         */
        public void setSubmit(boolean submit) {
            this.isSubmit = submit;
        }

        public int getClassTestId() {
            return classTestId;
        }

        public void setClassTestId(int classTestId) {
            this.classTestId = classTestId;
        }

        /**
         * The is-prefixed fields give doubled accessor names, isIsExitTest and isIsTest. Renaming
         * the fields or accessors changes the property names that any reflective reader sees.
         */
        public boolean isIsExitTest() {
            return isExitTest;
        }

        public void setIsExitTest(boolean isExitTest) {
            this.isExitTest = isExitTest;
        }

        public boolean isIsTest() {
            return isTest;
        }

        public void setIsTest(boolean isTest) {
            this.isTest = isTest;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getTestId() {
            return testId;
        }

        public void setTestId(int testId) {
            this.testId = testId;
        }

        public String getTestType() {
            return testType;
        }

        public void setTestType(String testType) {
            this.testType = testType;
        }

        public int getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(int totalNumber) {
            this.totalNumber = totalNumber;
        }
    }

    /**
     * Speaker details: an RTM account, a speaking state, a start time as text, a user id and a
     * name.
     */
    public static class SpeakerDataBean {

        private String rtmAccount;
        private String speakingState;
        private String startTime;
        private int userId;
        /**
         * Public with no getter or setter in this class, so it is read and written directly. It is
         * an int here, although LiveClassConfigVo keeps linkId as a String.
         */
        public int linkId;
        private String userName;

        public String getRtmAccount() {
            return rtmAccount;
        }

        public void setRtmAccount(String rtmAccount) {
            this.rtmAccount = rtmAccount;
        }

        public String getSpeakingState() {
            return speakingState;
        }

        public void setSpeakingState(String speakingState) {
            this.speakingState = speakingState;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Sign-in round details: a signed-in flag, a number string, an account, a start time, a
     * timeout, a user id and the remaining time.
     */
    public static class SigninDataBean {

        /**
         * A boxed Boolean, so it can be null when unset; unboxing getSignedIn() into a boolean
         * then throws NullPointerException.
         */
        private Boolean isSignedIn;
        private String number;
        private String rtmAccount;
        private long startTime;
        private int timeout;
        private int userId;
        // 剩余时间
        private int remainingTime;

        /**
         * Returned as stored; nothing here derives it from startTime and timeout, so whoever sets
         * it must keep it current.
         */
        public int getRemainingTime() {
            return remainingTime;
        }

        public void setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
        }

        public Boolean getSignedIn() {
            return isSignedIn;
        }

        public void setSignedIn(Boolean signedIn) {
            this.isSignedIn = signedIn;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRtmAccount() {
            return rtmAccount;
        }

        public void setRtmAccount(String rtmAccount) {
            this.rtmAccount = rtmAccount;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Recording status, with duration, state and start time all kept as strings.
     */
    public static class RecordDataBean {
        private String duration;
        private String recordState;
        private String startTime;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getRecordState() {
            return recordState;
        }

        public void setRecordState(String recordState) {
            this.recordState = recordState;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Overall class state: class and lock states, break timing, whiteboard and screen modes, chat
     * permission, online counts, video and stream ids, a share flag and the list of raised hands.
     */
    public static class ClassDataBean {
        private String classState;
        private String lockState; // 互动区上锁和未上锁(lock/unlock)
        /**
         * breakDuration, startBreakTime and currentTime are public longs with no accessors, read
         * and written directly.
         */
        public long breakDuration;
        public long startBreakTime;
        /** 电子云板锁定状态 */
        private String whiteboardState = "lock";
        public long currentTime;
        private String screenState; // (exclusive/wholeScreen)独占屏幕 半屏（讲台）/全屏
        /**
         * An int, so it holds at most 2147483647; a value on the scale of the long time fields
         * above would not fit.
         */
        private int startTime;
        /** 允许聊天 */
        private boolean allowChat;
        /**
         * Students online and all users online are separate counts; neither is computed from the
         * other here.
         */
        private int studentOnlineNum;
        private int userOnlineNum;
        private String videoId;
        private String stream;
        /**
         * Its accessors are isShare and setShare rather than isIsShare, unlike the is-prefixed
         * flags in TestDataBean.
         */
        private boolean isShare;
        /**
         * Ids of users with raised hands, stored as Longs; null until set.
         */
        private List<Long> handUpList;

        public boolean isShare() {
            return isShare;
        }

        public void setShare(boolean share) {
            isShare = share;
        }

        public String getWhiteboardState() {
            // Falls back to "lock" when the field is null, so setWhiteboardState(null) reads back
            // as "lock", matching the field's initial value.
            return whiteboardState == null ? "lock" : whiteboardState;
        }

        public void setWhiteboardState(String whiteboardState) {
            this.whiteboardState = whiteboardState;
        }

        public List<Long> getHandUpList() {
            return handUpList;
        }

        public void setHandUpList(List<Long> handUpList) {
            this.handUpList = handUpList;
        }

        public boolean isAllowChat() {
            return allowChat;
        }

        public void setAllowChat(boolean allowChat) {
            this.allowChat = allowChat;
        }

        public String getClassState() {
            return classState;
        }

        public void setClassState(String classState) {
            this.classState = classState;
        }

        public String getLockState() {
            return lockState;
        }

        public void setLockState(String lockState) {
            this.lockState = lockState;
        }

        public String getScreenState() {
            return screenState;
        }

        public void setScreenState(String screenState) {
            this.screenState = screenState;
        }

        public int getStartTime() {
            return startTime;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public String getStream() {
            return stream;
        }

        public void setStream(String stream) {
            this.stream = stream;
        }

        public int getStudentOnlineNum() {
            return studentOnlineNum;
        }

        public void setStudentOnlineNum(int studentOnlineNum) {
            this.studentOnlineNum = studentOnlineNum;
        }

        public int getUserOnlineNum() {
            return userOnlineNum;
        }

        public void setUserOnlineNum(int userOnlineNum) {
            this.userOnlineNum = userOnlineNum;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }
    }
}
