/*
 * Identifies an institution by id, name and logo. It can travel both as Serializable and as
 * Parcelable. The Parcelable side writes and reads the three fields in one fixed order through
 * writeToParcel and the Parcel constructor.
 */
package com.evveno.coschoolbase.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 用户加入的机构，序列化后缓存到数据库，也通过Bundle传递
 */
public class InstituteVo implements Parcelable, Serializable {
    /**
     * 机构Id
     */
    private int orgId;

    /**
     * 机构名称
     */
    private String orgName;

    /**
     * 机构logo
     */
    private String orgLogo;

    public int getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOrgLogo() {
        return orgLogo;
    }

    public InstituteVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match InstituteVo(Parcel).
        dest.writeInt(this.orgId);
        dest.writeString(this.orgName);
        dest.writeString(this.orgLogo);
    }

    protected InstituteVo(Parcel in) {
        // orgId comes first as an int; reading it with another type or position would shift the
        // two strings after it.
        this.orgId = in.readInt();
        this.orgName = in.readString();
        this.orgLogo = in.readString();
    }

    public static final Creator<InstituteVo> CREATOR = new Creator<InstituteVo>() {
        @Override
        public InstituteVo createFromParcel(Parcel source) {
            return new InstituteVo(source);
        }

        @Override
        public InstituteVo[] newArray(int size) {
            return new InstituteVo[size];
        }
    };
}
