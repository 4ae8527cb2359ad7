/*
 * Describes one attachment together with the course, unit and period it belongs to, with a getter
 * and setter for every field. It can be stored, copied and parcelled. Room skips the two @Ignore
 * fields, and clone gives a field-by-field copy. writeToParcel and the Parcel constructor handle
 * all fifteen fields in one fixed order. isImage and makePreviewTitle derive display choices from
 * contentFormat, attachName and periodName.
 */
package com.evveno.coschoolbase.vo;

import android.arch.persistence.room.Ignore;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 附件信息：附件和它所在的课程、单元、课时。
 * 缓存项(CacheItem)以@Embedded保存它，除附件Id和名称外每个字段是一列。
 */
public class AttachInfo implements Parcelable, Cloneable {
    /**
     * 截止时间(作业)
     */
    private String endTime;

    /**
     * 课程Id
     */
    private int courseId;

    /**
     * 课程名称
     */
    private String courseName;

    /**
     * 课程封面
     */
    private String courseAlbum;

    /**
     * 课时Id
     */
    private int periodId;

    /**
     * 课时名称
     */
    private String periodName;

    /**
     * 课时在单元中的序号，从0开始
     */
    private int periodSort;

    /**
     * 单元Id
     */
    private int unitId;

    /**
     * 单元名称
     */
    private String unitName;

    /**
     * 单元序号，从0开始
     */
    private int unitSort;

    /**
     * 格式，扩展名如 MP4 / PDF / JPG
     */
    private String contentFormat;

    /**
     * 时长(毫秒)
     */
    private int duration;

    /**
     * 大小(字节)
     */
    private long size;

    /**
     * 附件Id，CacheItem自己有这一列
     */
    @Ignore
    private int attachId;

    /**
     * 附件名称
     */
    @Ignore
    private String attachName;

    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public AttachInfo() {
    }

    public String getEndTime() {
        // Deadline text for homework attachments; no format is checked here.
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseAlbum() {
        return courseAlbum;
    }

    public void setCourseAlbum(String courseAlbum) {
        this.courseAlbum = courseAlbum;
    }

    public int getPeriodId() {
        return periodId;
    }

    public void setPeriodId(int periodId) {
        this.periodId = periodId;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public int getPeriodSort() {
        return periodSort;
    }

    public void setPeriodSort(int periodSort) {
        this.periodSort = periodSort;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUnitSort() {
        return unitSort;
    }

    public void setUnitSort(int unitSort) {
        this.unitSort = unitSort;
    }

    public String getContentFormat() {
        return contentFormat;
    }

    public void setContentFormat(String contentFormat) {
        this.contentFormat = contentFormat;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getSize() {
        // Byte size is a long, so files larger than 2 GB still fit.
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getAttachId() {
        // attachId and attachName are not Room columns of this type, but they still take part in
        // clone and in parcelling.
        return attachId;
    }

    public void setAttachId(int attachId) {
        this.attachId = attachId;
    }

    public String getAttachName() {
        return attachName;
    }

    public void setAttachName(String attachName) {
        this.attachName = attachName;
    }

    /**
     * 是否图片
     */
    public boolean isImage() {
        // A null format never counts as an image.
        if (contentFormat == null) {
            return false;
        }
        // Lower-casing makes the match case-insensitive, so "JPG" passes. endsWith also accepts
        // longer values such as ".png" or "image/jpeg".
        String format = contentFormat.toLowerCase();
        return format.endsWith("jpg")
                || format.endsWith("png")
                || format.endsWith("jpeg")
                || format.endsWith("gif")
                || format.endsWith("bmp");
    }

    /**
     * 预览页的标题：附件名称，没有时用课时名称
     */
    public String makePreviewTitle() {
        // An empty attachName counts as missing, just like null; periodName is then returned as
        // is, even when it is null.
        return attachName != null && !attachName.isEmpty() ? attachName : periodName;
    }

    @Override
    public AttachInfo clone() {
        try {
            // super.clone copies every field. All fields are primitives or immutable strings, so
            // changing the copy through its setters leaves the original untouched.
            return (AttachInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cloneable is implemented, so this cannot happen.
            throw new AssertionError(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match AttachInfo(Parcel).
        dest.writeString(this.endTime);
        dest.writeInt(this.courseId);
        dest.writeString(this.courseName);
        dest.writeString(this.courseAlbum);
        dest.writeInt(this.periodId);
        dest.writeString(this.periodName);
        dest.writeInt(this.periodSort);
        dest.writeInt(this.unitId);
        dest.writeString(this.unitName);
        dest.writeInt(this.unitSort);
        dest.writeString(this.contentFormat);
        dest.writeInt(this.duration);
        // size is the only field written as a long and must be read back with readLong, or every
        // later field shifts.
        dest.writeLong(this.size);
        dest.writeInt(this.attachId);
        dest.writeString(this.attachName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a null string written there
     * comes back as null.
     */
    protected AttachInfo(Parcel in) {
        this.endTime = in.readString();
        this.courseId = in.readInt();
        this.courseName = in.readString();
        this.courseAlbum = in.readString();
        this.periodId = in.readInt();
        this.periodName = in.readString();
        this.periodSort = in.readInt();
        this.unitId = in.readInt();
        this.unitName = in.readString();
        this.unitSort = in.readInt();
        this.contentFormat = in.readString();
        this.duration = in.readInt();
        this.size = in.readLong();
        this.attachId = in.readInt();
        this.attachName = in.readString();
    }

    public static final Creator<AttachInfo> CREATOR = new Creator<AttachInfo>() {
        @Override
        public AttachInfo createFromParcel(Parcel source) {
            // Each AttachInfo read from a Parcel is rebuilt here through the protected
            // constructor.
            return new AttachInfo(source);
        }

        @Override
        public AttachInfo[] newArray(int size) {
            // Array form required by Parcelable; its slots start out null.
            return new AttachInfo[size];
        }
    };
}
