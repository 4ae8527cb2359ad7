/*
 * Carries the access token and unionid from WeChat's access_token response, with the JSON key
 * access_token mapped onto accessToken by @SerializedName. It implements Parcelable so it can
 * travel in an Intent or Bundle. writeToParcel writes both strings, and CREATOR rebuilds the
 * object through the protected Parcel constructor, which reads them back.
 */
package com.evveno.coschoolbase.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 微信授权返回的结果实体(access_token接口的返回)
 */
@SuppressWarnings("WeakerAccess")
public class WeChatAccess implements Parcelable {
    @SerializedName("access_token")
    private String accessToken;

    private String unionid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUnionid() {
        return unionid;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match WeChatAccess(Parcel).
        dest.writeString(this.accessToken);
        dest.writeString(this.unionid);
    }

    @SuppressWarnings("unused")
    public WeChatAccess() {
    }

    protected WeChatAccess(Parcel in) {
        this.accessToken = in.readString();
        this.unionid = in.readString();
    }

    public static final Parcelable.Creator<WeChatAccess> CREATOR = new Parcelable.Creator<WeChatAccess>() {
        @Override
        public WeChatAccess createFromParcel(Parcel source) {
            return new WeChatAccess(source);
        }

        @Override
        public WeChatAccess[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new WeChatAccess[size];
        }
    };
}
