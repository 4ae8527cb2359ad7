/*
 * Wraps the unionId returned by a QQ binding so it can be passed as a Parcelable; that one string
 * is its only state, written and read back as a single value.
 */
package com.evveno.coschoolbase.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * QQ绑定返回的结果实体
 */
@SuppressWarnings("WeakerAccess")
public class QQAccess implements Parcelable {
    private String unionId;

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.unionId);
    }

    @SuppressWarnings("unused")
    public QQAccess() {
    }

    /**
     * Reads the one string written by writeToParcel, so a null unionId round-trips as null.
     */
    protected QQAccess(Parcel in) {
        this.unionId = in.readString();
    }

    public static final Parcelable.Creator<QQAccess> CREATOR = new Parcelable.Creator<QQAccess>() {
        @Override
        public QQAccess createFromParcel(Parcel source) {
            return new QQAccess(source);
        }

        @Override
        public QQAccess[] newArray(int size) {
            return new QQAccess[size];
        }
    };
}
