/*
 * Exposes the home carousel banners as observable data. getBannerInfo creates one MutableLiveData
 * on first use, then starts a CourseSelectApi.getBanner request and posts the result as
 * Pail.success. The same LiveData is handed to AuthTransformer and ErrorConsumer. Every call fires
 * a fresh request but returns the same instance, so existing observers also receive later results.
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
import com.evveno.coschoolbase.vo.BannerVo;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 首页轮播图 ViewModel
 */

public class BannerViewModel extends AndroidViewModel {

    /**
     * Shared by every caller, the transformer and the error consumer, so it must exist before
     * fetchBannerInfo runs.
     */
    private MutableLiveData<Pail<List<BannerVo>>> mBannerLd;

    public BannerViewModel(@NonNull Application application) {
        super(application);
    }


    private LiveData<Pail<List<BannerVo>>> initBannerInfo() {
        if (mBannerLd == null) {
            mBannerLd = new MutableLiveData<>();
        }
        return mBannerLd;
    }

    public LiveData<Pail<List<BannerVo>>> getBannerInfo() {
        initBannerInfo();
        // The order matters: fetchBannerInfo dereferences mBannerLd, which initBannerInfo
        // guarantees is non-null.
        fetchBannerInfo();
        return mBannerLd;
    }

    private void fetchBannerInfo() {
        RsGenerator.create(getApplication(), CourseSelectApi.class)
                .getBanner()
                .compose(AuthTransformer.autoSuccess(mBannerLd))
                .subscribe(resp -> {
                    // postValue rather than setValue, so the update can be delivered from
                    // whichever thread the subscription emits on.
                    mBannerLd.postValue(Pail.success(resp));
                    Logger.d("resp");
                }, ErrorConsumer.found(mBannerLd));
    }
}
