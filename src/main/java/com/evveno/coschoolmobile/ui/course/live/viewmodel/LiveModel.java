/*
 * Holds page state for the split-screen live class as plain fields on a
 * DisposableAndroidViewModel: the class setting, the main-teacher stream identifier, an access id
 * and four boolean flags. Nothing here makes requests or publishes LiveData, so every value
 * changes only when a caller uses a setter.
 */
package com.evveno.coschoolmobile.ui.course.live.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.viewmodels.DisposableAndroidViewModel;
import com.evveno.coschoolbase.vo.LiveClassSetting;

/**
 * 分屏上课保存一些参数的
 */
public class LiveModel extends DisposableAndroidViewModel {

    /**
     * Null until setLiveClassSetting is called.
     */
    private LiveClassSetting liveClassSetting;
    /*主讲的标识*/
    private String mainTeaStream = "";

    /**
     * Null until setAccessId is called.
     */
    private String accessId;

    //是否正在重连
    private boolean isNeedReconnect;
    //是否是老师的屏幕分享
    private boolean isTeacherScreen;
    //是否是本地第一帧视频
    private boolean isFirstLocalVideoFrame;
    //true 正在播放引导视频，false已经播放结束
    private boolean isPlayed;

    public LiveModel(@NonNull Application application) {
        super(application);
    }

    public LiveClassSetting getLiveClassSetting() {
        return liveClassSetting;
    }

    public void setLiveClassSetting(LiveClassSetting liveClassSetting) {
        this.liveClassSetting = liveClassSetting;
    }

    /**
     * Returns "" rather than null before any setter call, because the field starts as an empty
     * string; a null passed to setMainTeaStream is returned as is.
     */
    public String getMainTeaStream() {
        return mainTeaStream;
    }

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public void setMainTeaStream(String mainTeaStream) {
        this.mainTeaStream = mainTeaStream;
    }

    public boolean isNeedReconnect() {
        return isNeedReconnect;
    }

    public void setNeedReconnect(boolean needReconnect) {
        isNeedReconnect = needReconnect;
    }

    /**
     * Kept apart from the stream identifier, so callers must update both when the shared screen
     * changes.
     */
    public boolean isTeacherScreen() {
        return isTeacherScreen;
    }

    public void setTeacherScreen(boolean teacherScreen) {
        isTeacherScreen = teacherScreen;
    }

    public boolean isFirstLocalVideoFrame() {
        return isFirstLocalVideoFrame;
    }

    public void setFirstLocalVideoFrame(boolean firstLocalVideoFrame) {
        isFirstLocalVideoFrame = firstLocalVideoFrame;
    }

    public boolean isPlayed() {
        return isPlayed;
    }

    public void setPlayed(boolean played) {
        isPlayed = played;
    }
}
