/*
 * Factories for common RxJava consumers: error() wraps a LiveData in an ErrorConsumer, and still()
 * returns a consumer that ignores each value, for subscriptions that need only their side effects.
 */
package com.evveno.coschoolbase.domain.core;

import android.arch.lifecycle.MutableLiveData;

import com.evveno.coschoolbase.domain.datasource.api.core.pail.Pail;

import io.reactivex.functions.Consumer;

/**
 * 常用的消费者
 */
public class Consumers {
    public static <T> ErrorConsumer<T> error(MutableLiveData<Pail<T>> data) {
        return new ErrorConsumer<>(data);
    }

    public static <T> Consumer<T> still() {
        return new Consumer<T>() {
            @Override
            public void accept(T t) {

            }
        };
    }
}
