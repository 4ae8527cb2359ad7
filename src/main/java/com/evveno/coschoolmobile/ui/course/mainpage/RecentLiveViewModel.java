/*
 * Loads the recent live-course list into one lazily created LiveData that wraps results in Pail.
 * Each getLiveRecent call sends a request built with a fixed NumRequest(4) and returns the same
 * instance. A successful list is posted as Pail.success. The LiveData is also passed to
 * AuthTransformer.autoSuccess and ErrorConsumer.found.
 */
package com.evveno.coschoolmobile.ui.course.mainpage;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.AuthTransformer;
import com.evveno.coschoolbase.domain.core.ErrorConsumer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.NumRequest;
import com.evveno.coschoolbase.vo.LiveRecentCourseVo;

import java.util.List;

/**
 * 近期直播
 */
public class RecentLiveViewModel extends AndroidViewModel {

    /**
     * Shared by every getLiveRecent call, so a repeated call triggers a refetch into the stream
     * that is already being observed.
     */
    private MutableLiveData<Pail<List<LiveRecentCourseVo>>> mLiveRecentLd;

    public RecentLiveViewModel(@NonNull Application application) {
        super(application);
    }

    private LiveData<Pail<List<LiveRecentCourseVo>>> init() {
        if (mLiveRecentLd == null) {
            mLiveRecentLd = new MutableLiveData<>();
        }
        return mLiveRecentLd;
    }

    /**
     * init runs first because fetchLiveRecent passes mLiveRecentLd into the request chain and
     * expects it to be non-null.
     */
    public LiveData<Pail<List<LiveRecentCourseVo>>> getLiveRecent() {
        init();
        fetchLiveRecent();
        return mLiveRecentLd;
    }

    private void fetchLiveRecent() {
        // Unlike HotRecordViewModel, the request argument is fixed here as NumRequest(4) rather
        // than taken from the caller.
        RsGenerator.create(getApplication(), CourseSelectApi.class).getLiveRecentCourse(new NumRequest(4))
                .compose(AuthTransformer.autoSuccess(mLiveRecentLd))
                .subscribe(list -> mLiveRecentLd.postValue(Pail.success(list)),
                        ErrorConsumer.found(mLiveRecentLd));
    }

}
