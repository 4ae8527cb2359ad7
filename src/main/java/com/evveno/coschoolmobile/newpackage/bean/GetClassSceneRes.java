/*
 * Snapshot of live class state, split into sign-in, recording, class, speaker, warm-up and test
 * sections. The result and most sections are created eagerly, so readers can reach nested fields
 * without null checks. recordData is the one section left null until the server supplies it.
 */
package com.evveno.coschoolmobile.newpackage.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 拿到课堂上的相关状态数据信息
 */

public class GetClassSceneRes {

    /**
     * Created eagerly, so result is non-null on a fresh instance.
     */
    public ResultBean result =  new ResultBean();;
    public String message;
    public String status;

    public static class ResultBean {

        public SigninDataBean signinData = new SigninDataBean();
        public String channelId;
        /**
         * Not initialised, unlike its sibling sections, so check it for null before reading
         * recording fields.
         */
        public RecordDataBean recordData;
        public ClassDataBean classData = new ClassDataBean();
        public SpeakerDataBean speakerData = new SpeakerDataBean();
        public WarmingupDataBean warmingupData = new WarmingupDataBean();
        /**
         * The live class id is a String here, while the scene request sends it as an int.
         */
        public String liveclassId;
        public TestDataBean testData = new TestDataBean();

        public static class SigninDataBean {

            public int timeout; // 倒计时
            public boolean isSignedIn; // 是否已经签到
            public long startTime; // 用于和服务器时间对比的dmc的开始时间
            public String rtmAccount; // 签到ID 用于移除签到通知
            public int userId;
            public int remainingTime; // 这里的时间表示是signin到达的时间 对于自己则表示倒数什么时候结束
            public long number;
        }

        public static class RecordDataBean {

            public int duration;
            public String recordState;
            public String startTime;
        }

        public static class ClassDataBean {

            /**
             * startTime is an int here, while startBreakTime, currentTime and breakDuration are
             * longs.
             */
            public int startTime;
            public boolean isShare;
            public long startBreakTime; //课间开始时间
            public String classState;
            public long currentTime; // 当前时间
            /**
             * Defaults to lock until the server sends another whiteboard state.
             */
            public String whiteboardState = "lock";
            /**
             * Starts as an empty list, so it can be iterated before any hand-up data arrives.
             */
            public List<Long> handUpList = new ArrayList<>();
            public long breakDuration; //课间到底多少时间
            public boolean allowChat;
            public String screenState;
            public String keyboardState;
            public int userOnlineNum;
            public int studentOnlineNum; // 当前的在线学生数目
            public String stream;
            public String videoId;
        }

        public static class SpeakerDataBean {

            public String rtmAccount;
            /**
             * Speaking state and user name default to empty strings, so equals checks on them
             * never meet null.
             */
            public String speakingState = "";
            public String userName = "";
            public int linkId;
            public long userId;
            public long startTime;
        }

        public static class WarmingupDataBean {

            public String playType = "";
            /**
             * Starts as an empty list, so the warm-up sources can be looped over even when none
             * are sent.
             */
            public List<String> sources = new ArrayList<>();
        }

        public static class TestDataBean {

            /**
             * Plain primitives with no defaults, so each one reads as zero or false when the
             * server omits it.
             */
            public long startTime;
            public String testType;
            public int testId;
            public boolean isExitTest;
            public int totalNumber;
            public boolean isTest;
            public int duration;
            public int classTestId;
            public int classTestTime;
        }
    }
}
