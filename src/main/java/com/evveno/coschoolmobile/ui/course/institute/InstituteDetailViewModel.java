/*
 * Loads an institute's details over the network and delivers them as a Pail through a single
 * LiveData. getInstituteDetail creates that LiveData on first use, starts a request and returns
 * it. Each later call starts a new request that posts into the same LiveData, so existing
 * observers also see the new result.
 */
package com.evveno.coschoolmobile.ui.course.institute;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.ErrorConsumer;
import com.evveno.coschoolbase.domain.core.StateTransformer;
import com.evveno.coschoolbase.domain.datasource.api.CourseSelectApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.OrgRequest;
import com.evveno.coschoolbase.vo.InstituteDetailVo;

public class InstituteDetailViewModel extends AndroidViewModel {

    private MutableLiveData<Pail<InstituteDetailVo>> mInstituteDetailLd;

    public InstituteDetailViewModel(@NonNull Application application) {
        super(application);
    }

    private LiveData<Pail<InstituteDetailVo>> init() {
        if (mInstituteDetailLd == null) {
            mInstituteDetailLd = new MutableLiveData<>();
        }
        return mInstituteDetailLd;
    }

    public LiveData<Pail<InstituteDetailVo>> getInstituteDetail(OrgRequest orgRequest) {
        init();
        fetchData(orgRequest);
        return mInstituteDetailLd;
    }

    /**
     * The state transformer and the error consumer are both built on the same LiveData, so
     * observers get progress, success and failure through one stream. postValue is used because
     * the response may arrive off the main thread.
     */
    private void fetchData(OrgRequest orgRequest) {
        RsGenerator.create(getApplication(), CourseSelectApi.class)
                .getInstituteDetail(orgRequest)
                .compose(StateTransformer.found(mInstituteDetailLd))
                .subscribe(resp -> mInstituteDetailLd.postValue(Pail.success(resp.getResult())),
                        ErrorConsumer.found(mInstituteDetailLd));
    }
}
