/*
 * Groups cached items by course for display, holding the course id, name, album and the earliest
 * add time of the group. It extends BaseObservable so data-bound views refresh when the name or
 * album changes. It implements Parcelable so a group can be passed between components.
 */
package com.evveno.coschoolbase.vo;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.databinding.library.baseAdapters.BR;
import com.evveno.coschoolbase.domain.cache.entity.CacheItem;

/**
 * 缓存分组
 */

public class CacheGroup extends BaseObservable implements Parcelable {
    private int courseId;
    private String courseName;
    private String courseAlbum;
    private long minAddTime;

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    @Bindable
    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
        // Only the name and album setters notify bindings; changing courseId or minAddTime does
        // not refresh bound views.
        notifyPropertyChanged(BR.courseName);
    }

    @Bindable
    public String getCourseAlbum() {
        return courseAlbum;
    }

    public void setCourseAlbum(String courseAlbum) {
        this.courseAlbum = courseAlbum;
        notifyPropertyChanged(BR.courseAlbum);
    }

    public boolean isCaching() {
        // The value -1 is the only one that makes this return true; every other courseId,
        // including 0, returns false.
        return courseId == -1;
    }

    public long getMinAddTime() {
        return minAddTime;
    }

    public void setMinAddTime(long minAddTime) {
        this.minAddTime = minAddTime;
    }

    public CacheGroup() {
    }

    /**
     * Requires item and its attach info to be non-null, since both are dereferenced without
     * checks.
     */
    public CacheGroup(CacheItem item) {
        this.courseId = item.getAttachInfo().getCourseId();
        this.courseName = item.getAttachInfo().getCourseName();
        this.courseAlbum = item.getAttachInfo().getCourseAlbum();
        // The seed item's add time becomes the initial minimum; keeping it the minimum as more
        // items join is left to the caller through setMinAddTime.
        this.minAddTime = item.getAddTime();
    }

    protected CacheGroup(Parcel in) {
        this.courseId = in.readInt();
        this.courseName = in.readString();
        this.courseAlbum = in.readString();
        this.minAddTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads. Binding listeners are not
        // written, so an unparcelled copy starts with none.
        dest.writeInt(this.courseId);
        dest.writeString(this.courseName);
        dest.writeString(this.courseAlbum);
        dest.writeLong(this.minAddTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CacheGroup> CREATOR = new Creator<CacheGroup>() {
        @Override
        public CacheGroup createFromParcel(Parcel source) {
            return new CacheGroup(source);
        }

        @Override
        public CacheGroup[] newArray(int size) {
            return new CacheGroup[size];
        }
    };

}
