/*
 * Observable user profile for data binding: most setters store a value and fire its BR id so bound
 * views update, and isMale and isFeMale derive flags from gender. It is also Parcelable, and the
 * Parcel constructor reads fields in exactly the order writeToParcel writes them. spId,
 * homeworkNumber and pointRuleUrl are not written, so a copy rebuilt from a Parcel holds their
 * initial values. The nested School type holds one organisation entry and is parceled the same
 * way.
 */
package com.evveno.coschoolbase.vo;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.evveno.coschoolbase.BR;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */

public class UserInfo extends BaseObservable implements Parcelable {

    /** 男 */
    public static final String MALE = "MALE";

    /** 女 */
    public static final String FEMALE = "FEMALE";

    private int userId;

    private String userName;

    private String gender;

    /**
     * Starts as an empty string and is not parceled, so a rebuilt copy holds "".
     */
    public String spId = "";

    /**
     * Starts as an empty list; after a Parcel round-trip it is the list built by
     * createTypedArrayList with School.CREATOR.
     */
    public List<School> orgInfoList = new ArrayList<>();

    public boolean nameReadonlyFlag;

    private String birthday;

    private String profile;

    private Area sysAreaModel;

    private String mugshot;

    private String userNumber;

    private int unreadMessages;

    /**
     * Not parceled, so a rebuilt copy holds 0.
     */
    public int homeworkNumber;

    public String learningPoints = "";

    public String pointRuleUrl = "";

    public boolean isModified;

    @Bindable
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
        notifyPropertyChanged(BR.userId);
    }

    @Bindable
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        notifyPropertyChanged(BR.userName);
    }

    @Bindable
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
        // Notifies gender and the flags derived from it.
        notifyPropertyChanged(BR.gender);
        notifyPropertyChanged(BR.male);
        notifyPropertyChanged(BR.feMale);
    }

    @Bindable
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        notifyPropertyChanged(BR.birthday);
    }

    @Bindable
    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
        notifyPropertyChanged(BR.profile);
    }

    public Area getSysAreaModel() {
        return sysAreaModel;
    }

    public void setSysAreaModel(Area sysAreaModel) {
        this.sysAreaModel = sysAreaModel;
    }

    @Bindable
    public String getMugshot() {
        return mugshot;
    }

    public void setMugshot(String mugshot) {
        this.mugshot = mugshot;
        notifyPropertyChanged(BR.mugshot);
    }

    /**
     * 男性
     */
    @Bindable
    public boolean isMale() {
        // Exact, case-sensitive match against MALE. A null or differently cased gender makes both
        // this and isFeMale false; for example, "male" gives false.
        return MALE.equals(gender);
    }

    /**
     * 女性
     */
    @Bindable
    public boolean isFeMale() {
        return FEMALE.equals(gender);
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public void setUnreadMessages(int unreadMessages) {
        this.unreadMessages = unreadMessages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public UserInfo() {
    }

    /**
     * The write order is the wire format: strings, the read-only flag as one byte, the School
     * list, more strings, userId, the Area parcelable, unreadMessages, the modified flag and
     * learningPoints. Any change must be mirrored in UserInfo(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.gender);
        dest.writeByte(this.nameReadonlyFlag ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.orgInfoList);
        dest.writeString(this.birthday);
        dest.writeString(this.profile);
        dest.writeString(this.mugshot);
        dest.writeString(this.userNumber);
        dest.writeInt(this.userId);
        dest.writeParcelable(this.sysAreaModel, flags);
        dest.writeInt(this.unreadMessages);
        dest.writeByte(this.isModified ? (byte) 1 : (byte) 0);
        dest.writeString(this.learningPoints);

    }

    protected UserInfo(Parcel in) {
        this.userName = in.readString();
        this.gender = in.readString();
        this.nameReadonlyFlag = in.readByte() != 0;
        this.orgInfoList = in.createTypedArrayList(School.CREATOR);
        this.birthday = in.readString();
        this.profile = in.readString();
        this.mugshot = in.readString();
        this.userNumber = in.readString();
        this.userId = in.readInt();
        // Area's own class loader lets the nested parcelable be rebuilt as its concrete type.
        this.sysAreaModel = in.readParcelable(Area.class.getClassLoader());
        this.unreadMessages = in.readInt();
        this.isModified = in.readByte() != 0;
        this.learningPoints = in.readString();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel source) {
            return new UserInfo(source);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * One organisation entry with two strings that default to empty. It is parceled as those two
     * strings in field order, and createTypedArrayList uses its CREATOR to rebuild orgInfoList.
     */
    public static class School implements Parcelable {
        public String groupNameList = "";
        public String orgName = "";

        public School() {}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.groupNameList);
            dest.writeString(this.orgName);
        }

        protected School(Parcel in) {
            this.groupNameList = in.readString();
            this.orgName = in.readString();
        }

        public static final Creator<School> CREATOR = new Creator<School>() {
            @Override
            public School createFromParcel(Parcel source) {
                return new School(source);
            }

            @Override
            public School[] newArray(int size) {
                return new School[size];
            }
        };
    }

}
