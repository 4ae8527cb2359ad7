/*
 * Describes one downloadable attachment row, keyed in a Room table by user number, attachment id
 * and sort together, and tracks download progress against file size. The Parcelable methods pass
 * the same six fields between Android components, writing and reading them in one fixed order.
 */
package com.evveno.coschoolbase.vo;

import android.arch.persistence.room.Entity;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
 * 附件
 */
@Entity(primaryKeys = {"userNo", "attachId", "sort"})
public class Attach implements Parcelable {
    // Part of the composite primary key with attachId and sort, so two rows may share an attachId
    // when the user or sort differs.
    @NonNull
    public String userNo;
    public int attachId;
    public int sort;
    public String filePath;
    /** 文件大小 */
    public long size;
    /** 已下载大小 */
    public long progress;

    /**
     * 是否完成
     * @return 完成返回true，否则为false
     */
    public boolean isDone() {
        // Compares downloaded bytes with total size; an entity whose size was never set keeps 0
        // and reports done even with no progress.
        return progress >= size;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        // Takes the text after the last slash, so "a/b/c.pdf" gives "c.pdf". A path with no slash
        // gives the whole path because lastIndexOf returns -1 and -1 + 1 is 0. Needs filePath to
        // be non-null.
        return filePath.substring(filePath.lastIndexOf('/') + 1);
    }

    public boolean isPdf() {
        // Case-sensitive suffix check, so "x.PDF" returns false.
        return filePath.endsWith(".pdf");
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public Attach() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below, since Parcel values are read
        // back by position.
        dest.writeString(this.userNo);
        dest.writeInt(this.attachId);
        dest.writeInt(this.sort);
        dest.writeString(this.filePath);
        dest.writeLong(this.size);
        dest.writeLong(this.progress);
    }

    protected Attach(Parcel in) {
        this.userNo = in.readString();
        this.attachId = in.readInt();
        this.sort = in.readInt();
        this.filePath = in.readString();
        this.size = in.readLong();
        this.progress = in.readLong();
    }

    public static final Parcelable.Creator<Attach> CREATOR = new Parcelable.Creator<Attach>() {
        @Override
        public Attach createFromParcel(Parcel source) {
            return new Attach(source);
        }

        @Override
        public Attach[] newArray(int size) {
            return new Attach[size];
        }
    };
}
