/*
 * Gives the user account calls a repository entry point backed by the MyApi client.
 */
package com.evveno.coschoolbase.domain.datasource.repository;

import android.content.Context;

import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.BaseResp;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ChangePwdPrs;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class UserRepository {
    private MyApi mMyApi;

    public UserRepository(Context context) {
        mMyApi = RsGenerator.create(context, MyApi.class);
    }

    /**
     * Subscribes on the IO scheduler but does not set an observe scheduler, so callers must switch
     * to the main thread before touching views.
     */
    public Observable<BaseResp> updatePassword(String oldPassword, String newPassword) {
        return mMyApi.changePwObs(new ChangePwdPrs(oldPassword, newPassword))
                .subscribeOn(Schedulers.io());
    }

}
