/*
 * Logs a stream error, then posts it to LiveData as a Pail state. TokenExpiredException becomes
 * tokenExpired, UnknownApiException becomes an error carrying its code and message, and any other
 * throwable becomes a plain error. It pairs with AuthTransformer, which throws those two exception
 * types.
 */
package com.evveno.coschoolbase.domain.core;

import android.arch.lifecycle.MutableLiveData;

import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;
import com.evveno.coschoolbase.domain.datasource.api.exception.TokenExpiredException;
import com.evveno.coschoolbase.domain.datasource.api.exception.UnknownApiException;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * 错误消费者
 */
public class ErrorConsumer<DataT> implements Consumer<Throwable> {
    private MutableLiveData<Pail<DataT>> mLiveData;

    ErrorConsumer(MutableLiveData<Pail<DataT>> mLiveData) {
        this.mLiveData = mLiveData;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Timber.e(throwable);
        if (throwable instanceof TokenExpiredException) {
            // postValue lets the error be reported from any scheduler the stream fails on.
            mLiveData.postValue(Pail.tokenExpired());
        }else if (throwable instanceof UnknownApiException) {
            UnknownApiException exception = (UnknownApiException) throwable;
            mLiveData.postValue(Pail.error(exception.getCode(), exception.getMessage()));
        } else {
            mLiveData.postValue(Pail.error());
        }
    }

    /**
     * Same result as Consumers.error; both just wrap the LiveData.
     */
    public static <T> ErrorConsumer<T> found(MutableLiveData<Pail<T>> data) {
        return new ErrorConsumer<>(data);
    }
}
