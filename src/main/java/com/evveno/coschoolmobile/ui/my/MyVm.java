/*
 * Holds user info loaded through MyApi.getInfo as LiveData of Pail<UserInfo>. The same LiveData is
 * handed to AuthTransformer and ErrorConsumer so that its observers see the request's outcome.
 */
package com.evveno.coschoolmobile.ui.my;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.AuthTransformer;
import com.evveno.coschoolbase.domain.core.ErrorConsumer;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.vo.UserInfo;

import timber.log.Timber;

public class MyVm extends AndroidViewModel {
    private MutableLiveData<Pail<UserInfo>> mUserInfoLd;

    public MyVm(@NonNull Application application) {
        super(application);
    }

    /**
     * Creates the LiveData lazily on the first call and returns that same instance afterwards,
     * without starting any request.
     */
    public MutableLiveData<Pail<UserInfo>> getUserInfo() {
        if (mUserInfoLd == null) {
            mUserInfoLd = new MutableLiveData<>();
        }
        return mUserInfoLd;
    }

    public MutableLiveData<Pail<UserInfo>> userInfo() {
        // This ensures mUserInfoLd exists before fetchUserInfo passes it to the transformer and
        // error consumer; every userInfo call sends a new request.
        getUserInfo();
        fetchUserInfo();
        return mUserInfoLd;
    }

    private void fetchUserInfo() {
        RsGenerator.create(getApplication(), MyApi.class).getInfo()
                .compose(AuthTransformer.autoSuccess(mUserInfoLd))
                .subscribe(p -> Timber.d("resp"), ErrorConsumer.found(mUserInfoLd));
    }
}
