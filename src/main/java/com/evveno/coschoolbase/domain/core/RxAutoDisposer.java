/*
 * Ties a set of RxJava subscriptions to a LifecycleOwner. The constructor registers this object as
 * a lifecycle observer, and callers then add subscriptions to it. On ON_DESTROY every collected
 * subscription is disposed through clear(). Because destroy clears rather than disposes, the
 * container stays open and later adds still work; dispose() closes it for good.
 */
package com.evveno.coschoolbase.domain.core;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

/**
 * 自动释放的 dispose 订阅器，在 LifecycleOwner 销毁时清理所有订阅。
 *
 * 用这个的话订阅要这样写：
 * <pre>
 *     mRxAutoDisposer.add(api().subscribe())
 * </pre>
 *
 * @see RxLiveData
 */
@SuppressWarnings({"unused"})
public class RxAutoDisposer implements LifecycleObserver {


    /**
     * 这个列表组合订阅和普通单个组合订阅有点区别
     * 如果调用了 dispose 方法，那么不会再添加此订阅进来了
     */
    public ListCompositeDisposable mDisposables = new ListCompositeDisposable();

    // From here on the owner's lifecycle holds this observer, so onDestroy is called without any
    // further wiring.
    public RxAutoDisposer(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        mDisposables.clear();
    }

    // After this, add and addAll return false and dispose what they are given instead of keeping
    // it.
    public void dispose(){
        mDisposables.dispose();
    }

    public boolean isDisposed(){
        return mDisposables.isDisposed();
    }

    public boolean add(Disposable disposable){
        return mDisposables.add(disposable);
    }

    public boolean addAll(Disposable... disposables){
        return mDisposables.addAll(disposables);
    }

    /**
     * 从集合组合订阅中删除一个对象，不会被释放
     * @param disposable 取消订阅的目标对象
     * @return 如果操作成功的话，返回真，失败的话返回假
     */
    public boolean remove(Disposable disposable){
        return mDisposables.remove(disposable);
    }

    /**
     * 从集合订阅中删除一个对象，会被释放
     * @param disposable 取消订阅的目标对象
     * @return true 表示操作成功，否则表示失败
     */
    public boolean delete(Disposable disposable){
        return mDisposables.delete(disposable);
    }

    /**
     * 清理掉所有的订阅，但是还可以再添加订阅
     */
    public void clear(){
        mDisposables.clear();
    }
}
