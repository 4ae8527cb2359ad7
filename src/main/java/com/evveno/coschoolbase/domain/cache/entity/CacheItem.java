/*
 * Represents one user's cached attachment download: a Room entity keyed by user number and
 * attachment id, an observable bound to the UI, and a Parcelable passed between components. State
 * and progress setters fire property-change events for the derived bindable values (paused,
 * pausedOrFailed, percentPos), so bound views refresh without polling. Equality and hashing use
 * only the two key fields, matching the table's composite key. The attachment list is ignored by
 * Room but parceled, while the selection flag and throttle timestamp are neither stored nor
 * parceled.
 */
package com.evveno.coschoolbase.domain.cache.entity;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.BR;
import com.evveno.coschoolbase.vo.Attach;
import com.evveno.coschoolbase.vo.AttachInfo;

import java.util.List;
import java.util.Objects;

/**
 * 缓存项目
 */
@Entity(primaryKeys = {"userNo", "attachId"})
public class CacheItem extends BaseObservable implements Parcelable, Cloneable {
    // States are compared with == everywhere and never masked, so each code stands on its own: 0,
    // 1, 2, 4, 8 and 10.
    public static final int STATUS_PENDING = 0;// 等待下载中
    public static final int STATUS_START = 1; // 请求发出状态
    public static final int STATUS_RUNNING = 1 << 1;// 下载中
    public static final int STATUS_PAUSED = 1 << 2;// 暂停中
    public static final int STATUS_SUCCESSFUL = 1 << 3;// 下载完成
    public static final int STATUS_FAILED = 10;// 下载失败

    public static final Creator<CacheItem> CREATOR = new Creator<CacheItem>() {
        @Override
        public CacheItem createFromParcel(Parcel source) {
            return new CacheItem(source);
        }

        @Override
        public CacheItem[] newArray(int size) {
            return new CacheItem[size];
        }
    };

    @NonNull
    private String userNo;

    private int attachId;

    @Ignore
    private List<Attach> mAttachList;

    @Embedded
    private AttachInfo mAttachInfo;

    private String name;

    // Volatile so that isRunning, isCaching and the other checks, when called from another thread,
    // see the latest state written.
    private volatile int state;

    private long progress;

    private long totalSize;

    private String thumbUrl;

    private long addTime;

    @Bindable
    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Does nothing when the state is unchanged. For example, PAUSED to RUNNING notifies state,
        // paused and pausedOrFailed, while RUNNING to SUCCESSFUL notifies only state.
        int originState = this.state;
        if (originState != state) {
            this.state = state;
            notifyPropertyChanged(BR.state);
            // 暂停状态影响是否进行中
            if (originState == STATUS_PAUSED || state == STATUS_PAUSED) {
                notifyPropertyChanged(BR.paused);
            }
            if (originState == STATUS_PAUSED || state == STATUS_PAUSED
                    || originState == STATUS_FAILED || state == STATUS_FAILED) {
                notifyPropertyChanged(BR.pausedOrFailed);
            }
        }
    }

    /**
     * Set the progress
     *
     * @param progress byte position
     */
    public void setProgress(long progress) {
        // Always notifies percentPos, unlike increaseProgress, so it suits a final or absolute
        // position.
        this.progress = progress;
        notifyPropertyChanged(BR.percentPos);
    }

    @Ignore
    private long mLastProgressUpdateTime;

    /**
     * Increase the progress
     *
     * @param delta byte length
     */
    public void increaseProgress(int delta) {
        // Bytes always accumulate, but notifications are throttled to at most one per 25 ms.
        // Increments inside a window are counted yet reach the view only at a later notification.
        progress += delta;
        long updateTime = System.currentTimeMillis();
        if (updateTime - mLastProgressUpdateTime > 25) {
            notifyPropertyChanged(BR.percentPos);
            mLastProgressUpdateTime = updateTime;
        }
    }

    public long getProgress() {
        return progress;
    }

    @Bindable
    public long getPercentPos() {
        // A zero total returns 0 instead of dividing by zero. For example, progress 512 of 2048
        // gives 25, and progress beyond the total is clamped to 100.
        if (totalSize == 0) return 0;
        long percent = progress * 100 / totalSize;
        return (percent > 100) ? 100 : percent;
    }

    public boolean checkFinish() {
        // Also true when both values are 0, for example before any size is known.
        return progress >= totalSize;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public int getAttachId() {
        return attachId;
    }

    public void setAttachId(int attachId) {
        this.attachId = attachId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Attach> getAttachList() {
        return mAttachList;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setAttachList(List<Attach> attachList) {
        mAttachList = attachList;
    }

    /**
     * 设置附件列表
     *
     * @param attachList 附件列表
     * @param computeTotal 是否计算总共值
     */
    public void setAttachList(List<Attach> attachList, boolean computeTotal) {
        setAttachList(attachList);
        if (computeTotal) {
            // Replaces totalSize with the sum of the attachment sizes; for example, sizes 300 and
            // 700 give 1000. attachList must be non-null when computeTotal is true, since it is
            // iterated.
            int total = 0;
            for (Attach attach : attachList) {
                total += attach.getSize();
            }
            totalSize = total;
        }
    }

    public boolean isRunning() {
        return state == STATUS_RUNNING;
    }

    /**
     * 是否正在缓存
     * @return true正在缓存，否则不是
     */
    public boolean isCaching() {
        // START is not counted as caching, only PENDING and RUNNING.
        return state == STATUS_RUNNING || state == STATUS_PENDING;
    }

    public boolean isSuccessful() {
        return state == STATUS_SUCCESSFUL;
    }

    @Bindable
    public boolean isPaused() {
        return state == STATUS_PAUSED;
    }

    @Bindable
    public boolean isPausedOrFailed() {
        return state == STATUS_PAUSED || state == STATUS_FAILED;
    }

    public CacheItem() {
    }


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        final CacheItem other = (CacheItem) obj;

        // Only the key fields count, so two items for the same user and attachment are equal even
        // when their progress or state differ.
        return this.attachId == other.attachId &&
                Objects.equals(this.userNo, other.userNo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.userNo, this.attachId);
    }

    @Override
    public String toString() {
        return attachId + ":" + name;
    }

    public AttachInfo getAttachInfo() {
        return mAttachInfo;
    }

    public void setAttachInfo(AttachInfo attachInfo) {
        mAttachInfo = attachInfo;
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // UI-only selection state: not persisted by Room and not written to the parcel, so it resets
    // to false after unparceling.
    @Ignore
    private boolean selected;

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor field for
        // field, or values land in the wrong fields.
        dest.writeString(this.userNo);
        dest.writeInt(this.attachId);
        dest.writeTypedList(this.mAttachList);
        dest.writeParcelable(this.mAttachInfo, flags);
        dest.writeString(this.name);
        dest.writeInt(this.state);
        dest.writeLong(this.progress);
        dest.writeLong(this.totalSize);
        dest.writeString(this.thumbUrl);
        dest.writeLong(this.addTime);
    }

    protected CacheItem(Parcel in) {
        this.userNo = in.readString();
        this.attachId = in.readInt();
        this.mAttachList = in.createTypedArrayList(Attach.CREATOR);
        this.mAttachInfo = in.readParcelable(AttachInfo.class.getClassLoader());
        this.name = in.readString();
        this.state = in.readInt();
        this.progress = in.readLong();
        this.totalSize = in.readLong();
        this.thumbUrl = in.readString();
        this.addTime = in.readLong();
    }
}
