/*
 * Used with compose: it moves subscription onto the io scheduler and, when subscribed, posts
 * Pail.loading() into the given LiveData so a UI observer can show progress. Emitted items pass
 * through unchanged.
 */
package com.evveno.coschoolbase.domain.core;

import android.arch.lifecycle.MutableLiveData;

import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

/**
 * 这个是ViewModel 的附属功能，帮助我们在进行 rx 订阅的时候，
 * 会把状态发送至 mLiveData 中，这样的话，我们在活动或者 fragment 中就可以
 * 作处理
 * @param <DataT>
 * @param <T>
 */
public class StateTransformer<DataT,T> implements ObservableTransformer<T,T>{

    /**
     * 接收加载状态的 LiveData
     */
    private MutableLiveData<Pail<DataT>> mLiveData;

    public StateTransformer(MutableLiveData<Pail<DataT>> liveData){
        mLiveData = liveData;
    }

    /**
     * 在 io 线程上订阅，并在订阅时发送加载状态
     */
    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // doOnSubscribe sits after subscribeOn, so it runs on the thread that calls subscribe.
        // postValue is used because that thread need not be the main thread.
        return upstream.subscribeOn(Schedulers.io())
                // 向管道中加入加载状态的事件
                .doOnSubscribe(disposable -> mLiveData.postValue(Pail.loading()));
    }

    public static <DataT, T> StateTransformer<DataT, T> found(MutableLiveData<Pail<DataT>> data){
        return new StateTransformer<>(data);
    }
}
