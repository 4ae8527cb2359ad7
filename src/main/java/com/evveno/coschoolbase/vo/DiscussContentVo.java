/*
 * Represents one message in a class discussion area: the sender's name and id, the sender's class
 * role as text, the message and its id, and a timestamp. Two constructors build it with or without
 * the timestamp. The Parcelable methods copy all six fields so a message can move between Android
 * components. The ROLE_ constants give integer role codes alongside the string role field.
 */
package com.evveno.coschoolbase.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 讨论区单条发言
 */
@SuppressWarnings("unused")
public class DiscussContentVo implements Parcelable {

    /** 自己 */
    public static final int ROLE_SELF = 1;
    /** 主讲老师 / 教师 */
    public static final int ROLE_MAIN_TEA = 2;
    /** 副讲老师 / 助教 */
    public static final int ROLE_ASSISS_TEA = 3;
    /** 消息 */
    public static final int ROLE_MSG = 4;
    /** 其他听课人 */
    public static final int ROLE_OTHER_LISTENER = 5;
    /** 管理员 */
    public static final int ROLE_ADMIN = 6;

    private String userName;
    private int userId;
    private String classUserRole;
    private String msg;
    private String msgId;
    private long timestamp;

    /**
     * Leaves timestamp at 0; use the six-argument constructor or setTimestamp when the send time
     * is known.
     */
    public DiscussContentVo(String userName, int userId, String classUserRole, String msg,
                            String msgId) {
        this.userName = userName;
        this.classUserRole = classUserRole;
        this.userId = userId;
        this.msg = msg;
        this.msgId = msgId;
    }

    public DiscussContentVo(String userName, int userId, String classUserRole,
                            String msg, String msgId,
                            long timestamp) {
        this.userName = userName;
        this.classUserRole = classUserRole;
        this.userId = userId;
        this.msg = msg;
        this.msgId = msgId;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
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

    public String getClassUserRole() {
        return classUserRole;
    }

    public void setClassUserRole(String classUserRole) {
        this.classUserRole = classUserRole;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is userName, classUserRole, userId, msg, msgId, timestamp, which is not the
        // declaration order. The Parcel constructor reads in exactly this order, so the two must
        // change together.
        dest.writeString(this.userName);
        dest.writeString(this.classUserRole);
        dest.writeInt(this.userId);
        dest.writeString(this.msg);
        dest.writeString(this.msgId);
        dest.writeLong(this.timestamp);
    }

    /**
     * Mirrors writeToParcel by position; reading one field out of turn would shift every later
     * value.
     */
    protected DiscussContentVo(Parcel in) {
        this.userName = in.readString();
        this.classUserRole = in.readString();
        this.userId = in.readInt();
        this.msg = in.readString();
        this.msgId = in.readString();
        this.timestamp = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild messages, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<DiscussContentVo> CREATOR = new Creator<DiscussContentVo>() {
        @Override
        public DiscussContentVo createFromParcel(Parcel source) {
            return new DiscussContentVo(source);
        }

        @Override
        public DiscussContentVo[] newArray(int size) {
            return new DiscussContentVo[size];
        }
    };
}
