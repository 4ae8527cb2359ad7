/*
 * Holds two LiveData streams for the platform chooser: the platform list wrapped in a Pail, and
 * the result of switching platforms. The list is either set from the caller's data or fetched
 * through MyApi.spList. selectPlatform marks the choice in that list and calls UserApi.changeSp,
 * which posts loading first and then either success with the chosen platform or error.
 */
package com.evveno.coschoolmobile.ui.login.chooseplatform;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.AuthTransformer;
import com.evveno.coschoolbase.domain.core.ErrorConsumer;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.UserApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ChangeSpParams;
import com.evveno.coschoolbase.vo.PlatformVo;
import com.orhanobut.logger.Logger;

import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ChoosePlatformViewModel extends AndroidViewModel {
    private MutableLiveData<Pail<List<PlatformVo>>> mPlatformsLd = new MutableLiveData<>();

    private MutableLiveData<Pail<PlatformVo>> mChooseOkayLd = new MutableLiveData<>();

    public ChoosePlatformViewModel(@NonNull Application application) {
        super(application);
    }

    public void setPlatforms(List<PlatformVo> platforms) {
        mPlatformsLd.setValue(Pail.success(platforms));
    }

    public MutableLiveData<Pail<PlatformVo>> getChooseOkay() {
        return mChooseOkayLd;
    }

    /**
     * The success consumer is empty, so any update of mPlatformsLd from this fetch comes through
     * AuthTransformer.autoSuccess and ErrorConsumer.found, the two helpers it is passed to.
     */
    public void fetchPlatforms() {
        RsGenerator.create(getApplication(), MyApi.class)
                .spList()
                .compose(AuthTransformer.autoSuccess(mPlatformsLd))
                .subscribe((platformVos) -> {
                }, ErrorConsumer.found(mPlatformsLd));
    }

    /**
     * Returns false without a request when the platform is already selected or no list data
     * exists. Otherwise it sets the selected flag in place on the items equal to platform and
     * clears it on the rest, starts the switch and returns true.
     */
    public boolean selectPlatform(PlatformVo platform) {
        if (platform.isSelected()) {
            return false;
        }
        if (mPlatformsLd.getValue() == null) {
            return false;
        }
        List<PlatformVo> platformVos = mPlatformsLd.getValue().data;
        if (platformVos == null) {
            return false;
        }
        for (PlatformVo pvo : platformVos) {
            if (pvo.equals(platform)) {
                pvo.setSelected(true);
            } else {
                pvo.setSelected(false);
            }

        }
        RsGenerator.create(getApplication(), UserApi.class)
                .changeSp(new ChangeSpParams(platform.getSpId()))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((disposable) -> {
                    mChooseOkayLd.postValue(Pail.loading());
                })
                .subscribe((apiResp) -> {
                    Logger.d("apiResp=%s",apiResp);
                    // getResult() may return null; both null and false are posted as an error.
                    if (apiResp.getResult()!=null&&apiResp.getResult()) {
                        mChooseOkayLd.postValue(Pail.success(platform));
                    } else {
                        mChooseOkayLd.postValue(Pail.error("error"));
                    }
                }, (throwable) -> {
                    mChooseOkayLd.postValue(Pail.error("error"));
                });
        return true;
    }

    public MutableLiveData<Pail<List<PlatformVo>>> getPlatforms() {
        return mPlatformsLd;
    }
}
