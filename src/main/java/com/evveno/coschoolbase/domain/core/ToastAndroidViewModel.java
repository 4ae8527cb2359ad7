/*
 * Base ViewModel that sends toast requests to the UI through a lazily created LiveData of Basket
 * events. It also disposes subscriptions registered with addDisposable when the ViewModel is
 * cleared. toastShort, toastLong and toast fill a Basket from Basket.obtain() with a message code
 * and optional text, then publish it. The UI attaches through observeToastMsg or getToastLiveData.
 */
package com.evveno.coschoolbase.domain.core;

import android.app.Application;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.os.Looper;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.evveno.coschoolbase.domain.datasource.api.core.pail.Basket;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

/**
 * 自动 Toast 通知的封装类
 */
public class ToastAndroidViewModel extends ObsAndroidVm {

    /**
     * 对简短的通知事件的封装
     */
    private MutableLiveData<Basket> mToastLd;


    /**
     * 待释放的订阅集合，在 {@link #onCleared()} 时释放
     */
    private ListCompositeDisposable mDisposables;

    public ToastAndroidViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Message codes that tell the observer the Basket's data is a string to show as a short or
     * long toast. Other codes passed to toast(int) come with no text.
     */
    final static int TOAST_SHORT = 1004;
    final static int TOAST_LONG = 1005;

    /**
     * 弹短时间的 Toast
     */
    protected void toastShort(String string){
        // The LiveData must exist before updateToastLivaData runs, because that method uses
        // mToastLd directly.
        obtainToastLiveData();
        Basket obtain = Basket.obtain();
        obtain.msg = TOAST_SHORT;
        obtain.data = string;
        updateToastLivaData(obtain);
    }


    /**
     * 弹长时间的 Toast
     */
    protected void toastLong(String string){
        obtainToastLiveData();
        Basket obtain = Basket.obtain();
        obtain.msg = TOAST_LONG;
        obtain.data = string;
        updateToastLivaData(obtain);
    }


    /**
     * 根据需求简单的初始化 liveData
     */
    private void obtainToastLiveData() {
        if (mToastLd == null){
            mToastLd = new MutableLiveData<>();
        }
    }

    /**
     * 发一个只带消息码的 toast 通知
     */
    protected void toast(int msg){
        obtainToastLiveData();
        Basket obtain = Basket.obtain();
        obtain.msg = msg;
        updateToastLivaData(obtain);

    }


    /**
     * On the main thread setValue delivers at once. From other threads postValue is used, and
     * several posts made before the main thread runs deliver only the last Basket.
     */
    private void updateToastLivaData(Basket obtain) {
        if (Looper.myLooper() == Looper.getMainLooper()){
            mToastLd.setValue(obtain);
        }else {
            mToastLd.postValue(obtain);
        }
    }

    public LiveData<Basket> getToastLiveData(){
        obtainToastLiveData();
        return mToastLd;
    }

    /**
     * 给外界来观察 toast 通知
     */
    public void observeToastMsg(LifecycleOwner lifecycleOwner, Observer<Basket> observer){
        getToastLiveData().observe(lifecycleOwner,observer);
    }


    /**
     * The container is created on first use, so a ViewModel that never adds a subscription never
     * allocates one.
     */
    protected void addDisposable(Disposable disposable){
        if (mDisposables == null){
            mDisposables = new ListCompositeDisposable();
        }
        mDisposables.add(disposable);
    }
    /**
     * 请求结束之后的结束取消订阅
     */
    @CallSuper
    @Override
    protected void onCleared() {
        super.onCleared();
        if (mDisposables != null){
            // Uses dispose rather than clear because a cleared ViewModel is finished, so nothing
            // added afterwards should stay subscribed.
            mDisposables.dispose();
        }
    }
}
