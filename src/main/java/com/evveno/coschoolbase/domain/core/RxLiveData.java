package com.evveno.coschoolbase.domain.core;

import android.arch.lifecycle.LiveData;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

/**
 * 结合 Rxjava 和 LiveData 的玩法<br>
 * 建议结合着一个 po 类来用，po 类作为这个 LiveData 触发的介质，
 * 也可以只用来作为会自动取消订阅的 LiveData，这样使用的话，我们
 * 使用 {@link io.reactivex.SingleObserver} 或者 {@link io.reactivex.Observer}
 * 来作为订阅者，这样的话，订阅者收到的东西即是我们想要的实体类。
 * 我们使用 {@link #trigger(Observable)} 来触发订阅，并监听执行形为
 * @param <T>
 */
public class RxLiveData<T> extends LiveData<T> {
    private ListCompositeDisposable mDisposables;


    /**
     * 包装要执行的订阅动作，订阅会在 LiveData 不活跃时被释放
     */
    public Observable<T> trigger(Observable<T> observable){
        // The subscription is recorded when something subscribes, not when trigger is called.
        return observable.doOnSubscribe(disposable -> {
           if (mDisposables == null) {
               mDisposables = new ListCompositeDisposable();
           }
           mDisposables.add(disposable);

        });

    }

    @Override
    protected void onInactive() {
        super.onInactive();
        if (mDisposables != null) {
            // clear rather than dispose: current subscriptions are disposed, and subscriptions triggered
            // after this can still be added.
            mDisposables.clear();
        }
    }
}
