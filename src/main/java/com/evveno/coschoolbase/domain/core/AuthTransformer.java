/*
 * Unwraps a stream of API responses into a stream of bare results and reports status through
 * LiveData. Upstream work is moved to the IO scheduler, and subscribing posts loading. An okay
 * response maps to its result, while an expired token or other failure is thrown as
 * TokenExpiredException or UnknownApiException, so it arrives at onError, where ErrorConsumer
 * turns it into a Pail state. When built with autoSuccess, each result is also posted as success.
 */
package com.evveno.coschoolbase.domain.core;

import android.arch.lifecycle.MutableLiveData;

import com.evveno.coschoolbase.domain.datasource.api.core.ApiResp;
import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.exception.TokenExpiredException;
import com.evveno.coschoolbase.domain.datasource.api.exception.UnknownApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

/**
 * 认证转换器,它把ApiResp这一层剥离了，而且预处理了错误
 * 注意：返回的结果不是ApiResp<T>而是T了。
 * @param <T> 返回的结果
 */
public class AuthTransformer<T> implements ObservableTransformer<ApiResp<T>, T> {
    private MutableLiveData<Pail<T>> mLiveData;
    /**
     * Set only by autoSuccess before the instance is returned; apply reads it, so it must not
     * change after apply has run.
     */
    private boolean mAutoSuccess;

    public AuthTransformer(MutableLiveData<Pail<T>> data) {
        mLiveData = data;
    }

    @Override
    public ObservableSource<T> apply(Observable<ApiResp<T>> upstream) {
        Observable<T> observable = upstream
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mLiveData.postValue(Pail.loading()))
                .map(response -> {
                    Timber.d("map:%s", response);
                    if (response.okay()) {
                        return response.getResult();
                    } else if (response.tokenExpired()) {
                        throw new TokenExpiredException();
                    } else {
                        throw new UnknownApiException(response.getStatus(), response.getMessage());
                    }
                });
        // doOnNext sits after map, so only unwrapped successful results are posted; thrown errors
        // bypass it.
        if (mAutoSuccess) {
            observable = observable.doOnNext(t -> {
                Timber.d("doOnNext:%s", t);
                mLiveData.postValue(Pail.success(t));
            });
        }
        return observable;
    }

    /**
     * 自动处理成功状态
     * @param data livedata
     * @param <DataT> 数据类型
     * @return 认证转换器
     */
    public static <DataT> AuthTransformer<DataT> autoSuccess(MutableLiveData<Pail<DataT>> data) {
        AuthTransformer<DataT> authTransformer = new AuthTransformer<>(data);
        authTransformer.mAutoSuccess=true;
        return authTransformer;
    }

    public static <DataT> AuthTransformer<DataT> create(MutableLiveData<Pail<DataT>> data) {
        return new AuthTransformer<>(data);
    }
}
