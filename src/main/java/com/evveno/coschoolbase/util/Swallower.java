/*
 * Logs any Throwable passed to it through Timber and does nothing else, so it can be used as an
 * RxJava error consumer.
 */
package com.evveno.coschoolbase.util;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * 吞掉错误的订阅者，只记录日志
 */
public class Swallower implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        Timber.e(throwable);
    }
}
