/*
 * Sends a user-info update and reports its status through one LiveData, created on first use and
 * reused for later updates. The subscribe success lambda is empty, so the statuses the activity
 * sees are written by AuthTransformer.autoSuccess and Consumers.error, which both receive that
 * LiveData.
 */
package com.evveno.coschoolmobile.ui.my.selfintro;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.AuthTransformer;
import com.evveno.coschoolbase.domain.core.Consumers;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Wu;
import com.evveno.coschoolbase.vo.UserInfo;

public class SelfIntroVm extends AndroidViewModel {
    private MutableLiveData<Pail<Wu>> mSelfIntroLd;

    public SelfIntroVm(@NonNull Application application) {
        super(application);
    }

    /**
     * The same instance is returned every time, so a new observer added by the activity first
     * receives the last value from the previous update, as LiveData redelivers its current value.
     */
    public MutableLiveData<Pail<Wu>> updateSelfIntro(UserInfo userInfo) {
        if (mSelfIntroLd == null) {
            mSelfIntroLd = new MutableLiveData<>();
        }
        updateUserInfo(userInfo, mSelfIntroLd);
        return mSelfIntroLd;
    }

    private <T> void updateUserInfo(UserInfo userInfo, MutableLiveData<Pail<Wu>> liveData) {
        // A new MyApi is built from RsGenerator for each update.
        RsGenerator.create(getApplication(), MyApi.class).updateUserInfo(userInfo)
                .compose(AuthTransformer.autoSuccess(liveData))
                .subscribe(wu -> {}, Consumers.error(liveData));
    }
}
