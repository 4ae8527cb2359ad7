/*
 * Loads the hot recorded-course list into one lazily created LiveData that wraps results in Pail.
 * Each call to getHotRecordLd sends a new request with the caller's NumRequest and returns that
 * same LiveData instance. A successful list is posted as Pail.success. The LiveData is also passed
 * to AuthTransformer.autoSuccess and ErrorConsumer.found.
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
import com.evveno.coschoolbase.vo.HotRecordCourseVo;

import java.util.List;

/**
 * 热门录播
 */
public class HotRecordViewModel extends AndroidViewModel {

    /**
     * Created on the first getHotRecordLd call and reused after that, so observers of an earlier
     * returned LiveData also receive the results of later fetches.
     */
    private MutableLiveData<Pail<List<HotRecordCourseVo>>> mHotRecordLd;

    public HotRecordViewModel(@NonNull Application application) {
        super(application);
    }

    private LiveData<Pail<List<HotRecordCourseVo>>> initLd() {
        if (mHotRecordLd == null) {
            mHotRecordLd = new MutableLiveData<>();
        }
        return mHotRecordLd;
    }

    /**
     * initLd has to run before fetchHotRecord, because the fetch hands mHotRecordLd to the
     * transformer and error consumer when it is built and would otherwise pass null.
     */
    public LiveData<Pail<List<HotRecordCourseVo>>> getHotRecordLd(NumRequest request) {
        initLd();
        fetchHotRecord(request);
        return mHotRecordLd;
    }

    private void fetchHotRecord(NumRequest request) {
        // postValue can be called from any thread, so the success callback does not depend on the
        // thread the response arrives on.
        RsGenerator.create(getApplication(), CourseSelectApi.class).getHotRecordCourse(request)
                .compose(AuthTransformer.autoSuccess(mHotRecordLd))
                .subscribe(list -> mHotRecordLd.postValue(Pail.success(list)),
                        ErrorConsumer.found(mHotRecordLd));
    }

}
