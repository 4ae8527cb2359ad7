/*
 * Version check result: update text, a force-update flag, a version and the phone area code
 * resource. It implements Parcelable so it can travel inside Android bundles and intents.
 * writeToParcel and the Parcel constructor form a pair that must write and read the six strings in
 * the same order.
 */
package com.evveno.coschoolbase.domain.datasource.api.response;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckNewVersion implements Parcelable {

    /**
     * dedicateUrl : 学生端课程请求路径
     * description : 1642前端问题更新
     * forceUpdate : false (是否强制更新：true:是；false：否)
     * version : 1642
     */
    private String areaCodeVersion;           // 手机区号版本
    private String areaCodeUrl;           // 手机区号资源 url

    private String dedicateUrl;
    private String description;
    /**
     * Held as a String, not a boolean, so callers must compare the text themselves, such as "true"
     * against "false".
     */
    private String forceUpdate;
    private String version;

    public String getDedicateUrl() {
        return dedicateUrl;
    }

    public void setDedicateUrl(String dedicateUrl) {
        this.dedicateUrl = dedicateUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: dedicateUrl, description, forceUpdate, version,
        // areaCodeVersion, areaCodeUrl. Adding a field means appending it here and reading it at
        // the same position in the Parcel constructor.
        dest.writeString(this.dedicateUrl);
        dest.writeString(this.description);
        dest.writeString(this.forceUpdate);
        dest.writeString(this.version);
        dest.writeString(this.areaCodeVersion);
        dest.writeString(this.areaCodeUrl);
    }

    public CheckNewVersion() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; a mismatch would
     * silently put values into the wrong fields.
     */
    protected CheckNewVersion(Parcel in) {
        this.dedicateUrl = in.readString();
        this.description = in.readString();
        this.forceUpdate = in.readString();
        this.version = in.readString();
        this.areaCodeVersion = in.readString();
        this.areaCodeUrl = in.readString();
    }

    /**
     * Android rebuilds the object through this static CREATOR, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<CheckNewVersion> CREATOR = new Creator<CheckNewVersion>() {
        @Override
        public CheckNewVersion createFromParcel(Parcel source) {
            return new CheckNewVersion(source);
        }

        @Override
        public CheckNewVersion[] newArray(int size) {
            return new CheckNewVersion[size];
        }
    };

    public String getAreaCodeVersion() {
        return areaCodeVersion;
    }

    public void setAreaCodeVersion(String areaCodeVersion) {
        this.areaCodeVersion = areaCodeVersion;
    }

    public String getAreaCodeUrl() {
        return areaCodeUrl;
    }

    public void setAreaCodeUrl(String areaCodeUrl) {
        this.areaCodeUrl = areaCodeUrl;
    }
}
