package com.evveno.coschoolbase.domain.core;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换器：在 io 线程上订阅，在主线程上接收结果，订阅者里可以直接操作视图
 * @param <T> 数据类型
 */
public class SwitchTransformer<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Factory so the type argument can be inferred at the call site.
     */
    public static <T> SwitchTransformer<T> found() {
        return new SwitchTransformer<>();
    }
}
