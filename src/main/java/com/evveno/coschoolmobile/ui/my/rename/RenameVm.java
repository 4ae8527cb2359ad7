/*
 * A ViewModel that sends a name change through MyApi.updateUserInfo. The outcome is exposed as a
 * LiveData of Pail<Wu>, which AuthTransformer.autoSuccess and Consumers.error both receive.
 * updateName creates that LiveData on its first call and returns the same instance every time, so
 * repeated updates feed one stream that observers keep.
 */
package com.evveno.coschoolmobile.ui.my.rename;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.AuthTransformer;
import com.evveno.coschoolbase.domain.core.Consumers;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Wu;
import com.evveno.coschoolbase.vo.UserInfo;

/**
 * 编辑姓名Vm
 */
public class RenameVm extends AndroidViewModel {
    private MutableLiveData<Pail<Wu>> mUpdateLd;

    public RenameVm(@NonNull Application application) {
        super(application);

    }

    public LiveData<Pail<Wu>> updateName(String name) {
        // This must run before doUpdateName, which hands mUpdateLd to the transformer and the
        // error consumer; otherwise they would receive null.
        if (mUpdateLd == null) {
            mUpdateLd = new MutableLiveData<>();
        }
        doUpdateName(name);
        return mUpdateLd;
    }

    private void doUpdateName(String name) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(name);
        RsGenerator.create(getApplication(),
                MyApi.class)
                .updateUserInfo(userInfo)
                .compose(AuthTransformer.autoSuccess(mUpdateLd))
                .subscribe(noData -> {
                    //no data
                }, Consumers.error(mUpdateLd));
    }
}
