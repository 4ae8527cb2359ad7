/*
 * Describes one learning platform by id, name, logo and state, plus a selection flag that data
 * binding observes. Instances compare equal by spId alone and print as their name. They travel
 * between components as a Parcelable whose write and read steps use one fixed field order.
 */
package com.evveno.coschoolbase.vo;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.evveno.coschoolbase.BR;

/**
 * 学习平台实体
 */
public class PlatformVo extends BaseObservable implements Parcelable {

    /**
     * 平台ID
     */
    private int spId;

    /**
     * 学习平台名称
     */
    private String spName;

    /**
     * 平台logo
     */
    private String spLogo;

    /**
     * 状态
     */
    private String state;

    /**
     * Bindable: setSelected notifies the bound views of each change.
     */
    private boolean isSelected;

    public PlatformVo(){
    }

    /**
     * Sets only id and name; logo and state stay null and the flag stays false.
     */
    public PlatformVo(int spId,String spName){
        this.spId = spId;
        this.spName = spName;
    }

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getSpLogo() {
        return spLogo;
    }

    public void setSpLogo(String spLogo) {
        this.spLogo = spLogo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Fires BR.selected even when the value does not change, so bound views refresh on every call.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
        notifyPropertyChanged(BR.selected);
    }

    @Override
    public String toString() {
        return spName;
    }

    /**
     * Equality rests on spId alone, so two instances with the same id but different names or
     * selection states are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }else if(obj instanceof PlatformVo && spId == (((PlatformVo) obj).spId)){
            return true;
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the wire format. The Parcel constructor reads the same five values in
     * the same order, and the boolean travels as one byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.spId);
        dest.writeString(this.spName);
        dest.writeString(this.spLogo);
        dest.writeString(this.state);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected PlatformVo(Parcel in) {
        this.spId = in.readInt();
        this.spName = in.readString();
        this.spLogo = in.readString();
        this.state = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<PlatformVo> CREATOR = new Creator<PlatformVo>() {
        @Override
        public PlatformVo createFromParcel(Parcel source) {
            return new PlatformVo(source);
        }

        @Override
        public PlatformVo[] newArray(int size) {
            return new PlatformVo[size];
        }
    };

}
