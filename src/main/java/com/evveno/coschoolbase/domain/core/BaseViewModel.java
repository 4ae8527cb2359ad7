/*
 * Base view model offering subclasses two services: one-shot toast messages published through a
 * lazily created LiveData of Basket objects, and a lazily created composite that disposes all
 * added subscriptions when the model is cleared. Each toast helper fills a Basket from
 * Basket.obtain with a message code and optional text, then publishes it. Observers such as
 * DarkToaster reset the message code after showing it, so a Basket delivered again is not shown
 * twice.
 */
package com.evveno.coschoolbase.domain.core;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.datasource.api.core.pail.Basket;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

public class BaseViewModel extends AndroidViewModel {
    private ListCompositeDisposable mDisposables;
    private MutableLiveData<Basket> mToastLd;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    protected void toastShort(String data) {
        obtainToastLiveData();
        Basket basket = Basket.obtain();
        basket.msg = Basket.TOAST_SHORT;
        basket.data = data;
        updateToastLivaData(basket);
    }

    public void toastNetworkError() {
        toastShort("服务器出了点小差错！");
    }

    protected void toastLong(String data) {
        obtainToastLiveData();
        Basket basket = Basket.obtain();
        basket.msg = Basket.TOAST_LONG;
        basket.data = data;
        updateToastLivaData(basket);
    }

    private void obtainToastLiveData() {
        if (mToastLd == null) {
            mToastLd = new MutableLiveData<>();
        }
    }

    /**
     * Sets only the message code; the Basket's data is left as obtained.
     */
    protected void toast(int msg) {
        obtainToastLiveData();
        Basket basket = Basket.obtain();
        basket.msg = msg;
        updateToastLivaData(basket);
    }

    private void updateToastLivaData(Basket basket) {
        // On the main thread setValue delivers at once. From other threads postValue is used, and
        // several posts made before the main thread runs deliver only the last Basket.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mToastLd.setValue(basket);
        } else {
            mToastLd.postValue(basket);
        }
    }

    public LiveData<Basket> getToastLiveData() {
        obtainToastLiveData();
        return mToastLd;
    }

    public void observeToastMsg(LifecycleOwner lifecycleOwner, Observer<Basket> observer) {
        getToastLiveData().observe(lifecycleOwner, observer);
    }

    /**
     * add to dispose.
     * @param disposable resource
     */
    protected void addDisposable(Disposable disposable) {
        // Created on first use; a model that never adds a subscription has nothing to dispose in
        // onCleared.
        if (mDisposables == null) {
            mDisposables = new ListCompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mDisposables!=null) {
            mDisposables.dispose();
        }
    }
}
