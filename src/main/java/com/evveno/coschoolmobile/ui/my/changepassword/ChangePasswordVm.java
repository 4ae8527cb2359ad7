/*
 * Sends a password change through MyApi.changePw and exposes its progress as LiveData of
 * Pail<Integer>. The same LiveData goes to AuthTransformer and ErrorConsumer so observers see the
 * outcome, while the success callback itself does nothing. The subscription is kept so that it can
 * be disposed when the ViewModel is cleared.
 */
package com.evveno.coschoolmobile.ui.my.changepassword;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.core.AuthTransformer;
import com.evveno.coschoolbase.domain.core.ErrorConsumer;
import com.evveno.coschoolbase.domain.datasource.api.MyApi;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.requestbody.ChangePwdPrs;

import io.reactivex.disposables.Disposable;

public class ChangePasswordVm extends AndroidViewModel {
    private MutableLiveData<Pail<Integer>> mResultLd;
    /**
     * Holds the subscription of the latest changePassword call; each new call replaces it.
     */
    private Disposable mDisposable;

    public ChangePasswordVm(@NonNull Application application) {
        super(application);
    }

    public LiveData<Pail<Integer>> getResult() {
        if (mResultLd == null) {
            mResultLd = new MutableLiveData<>();
        }
        return mResultLd;
    }

    /**
     * getResult must have been called first, because mResultLd is created lazily there and is
     * passed as it stands to the transformer and error consumer.
     */
    public void changePassword(String currPassword, String newPassword) {

        mDisposable = RsGenerator.create(getApplication(), MyApi.class)
                .changePw(new ChangePwdPrs(currPassword, newPassword))
                .compose(AuthTransformer.autoSuccess(mResultLd))
                .subscribe(p -> {
                    // do nothing
                }, ErrorConsumer.found(mResultLd));

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // This is null when no request was ever sent.
        if (mDisposable != null)
            mDisposable.dispose();
    }
}
