/*
 * Holds the LiveData streams ProfileActivity observes and issues the network requests that fill
 * them. Each getter creates its MutableLiveData on first call, and each request goes through a
 * MyApi built by RsGenerator. AuthTransformer.autoSuccess and ErrorConsumer.found post the outcome
 * and any error into that same LiveData, so observers see every state through one stream. The
 * update methods pass the fields directly, so the matching getter must have been called first or a
 * null LiveData is handed on.
 */
package com.evveno.coschoolmobile.ui.my.profile;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

import com.evveno.coschoolbase.domain.core.AuthTransformer;
import com.evveno.coschoolbase.domain.core.ErrorConsumer;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Wu;
import com.evveno.coschoolbase.vo.UserInfo;

import java.util.Map;

import timber.log.Timber;

/**
 * viewmodel for com.evveno.coschoolmobile.ui.my.profile.ProfileActivity
 */
public class ProfileVm extends AndroidViewModel {
    private MutableLiveData<Pail<UserInfo>> mUserInfoLd;
    private MutableLiveData<Pail<Wu>> mUpdateLd;
    private MutableLiveData<Pail<Wu>> mBirthdayUpdatedLd;
    private MutableLiveData<Pail<Wu>> mAreaUpdateLd;

    public ProfileVm(@NonNull Application application) {
        super(application);
    }

    public LiveData<Pail<UserInfo>> getUserInfo() {
        if (mUserInfoLd == null) {
            mUserInfoLd = new MutableLiveData<>();
        }
        return mUserInfoLd;
    }

    /**
     * Every call starts a new fetch; getUserInfo runs first so the field exists before
     * fetchUserInfo uses it.
     */
    public LiveData<Pail<UserInfo>> userInfo() {
        getUserInfo();
        fetchUserInfo();
        return mUserInfoLd;
    }

    private void fetchUserInfo() {
        RsGenerator.create(getApplication(), MyApi.class)
                .getInfo()
                .compose(AuthTransformer.autoSuccess(mUserInfoLd))
                .subscribe(info->Timber.d("resp"), ErrorConsumer.found(mUserInfoLd));
    }

    public MutableLiveData<Pail<Wu>> getUpdateGenderLd() {
        if (mUpdateLd == null) {
            mUpdateLd = new MutableLiveData<>();
        }
        return mUpdateLd;
    }
    public void updateGender(UserInfo userInfo) {
        // Gender updates report through mUpdateLd, which getUpdateGenderLd exposes.
        updateUserInfo(userInfo, mUpdateLd);
    }

    public MutableLiveData<Pail<Wu>> getBirthdayUpdatedLd() {
        if (mBirthdayUpdatedLd == null) {
            mBirthdayUpdatedLd = new MutableLiveData<>();
        }
        return mBirthdayUpdatedLd;
    }
    public void updateBirthday(UserInfo userInfo) {
        updateUserInfo(userInfo, mBirthdayUpdatedLd);
    }

    /**
     * Gender and birthday share this request but pass separate LiveData, so each observer sees
     * only its own update.
     */
    private <T> void updateUserInfo(UserInfo userInfo, MutableLiveData<Pail<Wu>> updateLd) {
        RsGenerator.create(getApplication(), MyApi.class)
                .updateUserInfo(userInfo)
                .compose(AuthTransformer.autoSuccess(updateLd))
                .subscribe(wu-> {}, ErrorConsumer.found(updateLd));
    }

    /**
     * 地区更新后续
     */
    public LiveData<Pail<Wu>> getUpdateAreaLd() {
        if (mAreaUpdateLd == null) {
            mAreaUpdateLd = new MutableLiveData<>();
        }
        return mAreaUpdateLd;
    }

    public void updateArea(String username, String areaId) {
        // Area updates send a map with userName and areaId keys instead of a UserInfo.
        Map map = new ArrayMap<>();
        map.put("userName", username);
        map.put("areaId", areaId);
        RsGenerator.create(getApplication(), MyApi.class)
                .updateUserInfo(map)
                .compose(AuthTransformer.autoSuccess(mAreaUpdateLd))
                .subscribe(wu-> {}, ErrorConsumer.found(mAreaUpdateLd));
    }
}
