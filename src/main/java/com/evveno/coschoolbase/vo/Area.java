/*
 * Holds one region node with its id, its dash-separated path and optional children, and can pass
 * through Android Parcels. writeToParcel and the Parcel constructor handle the same three fields
 * in the same order. Children are written as a typed list of Areas, so a whole subtree travels
 * together. toString supplies the label a picker shows.
 */
package com.evveno.coschoolbase.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 行政区域
 */
public class Area implements Parcelable {
    /**
     * 区域Id
     */
    private String id;

    /**
     * 区域路径，如"全国-江苏-南京"
     */
    private String areaPath;

    /**
     * 下级区域，未加载时为null
     */
    private List<Area> children;

    public String getId() {
        return id;
    }

    public String getAreaPath() {
        return areaPath;
    }

    public void setAreaPath(String areaPath) {
        this.areaPath = areaPath;
    }

    public List<Area> getChildren() {
        return children;
    }

    public void setChildren(List<Area> children) {
        this.children = children;
    }

    /**
     * 选择器中显示区域名，即路径的最后一段
     */
    @Override
    public String toString() {
        if (areaPath == null) {
            return "";
        }
        // lastIndexOf gives -1 when there is no dash, so adding 1 yields 0 and a path with no dash
        // comes back whole.
        return areaPath.substring(areaPath.lastIndexOf('-') + 1);
    }

    public Area() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match Area(Parcel).
        dest.writeString(this.id);
        dest.writeString(this.areaPath);
        dest.writeTypedList(this.children);
    }

    protected Area(Parcel in) {
        this.id = in.readString();
        this.areaPath = in.readString();
        // Nested children are rebuilt recursively through CREATOR; a null list written by
        // writeTypedList reads back as null.
        this.children = in.createTypedArrayList(Area.CREATOR);
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel source) {
            return new Area(source);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
