/*
 * Gives code in this package a static transformer factory. found returns whatever
 * SwitchTransformer.found builds, so any threading change made there applies here as well.
 */
package com.evveno.coschoolmobile.newpackage;

import com.evveno.coschoolbase.domain.core.SwitchTransformer;

import io.reactivex.ObservableTransformer;

/**
 * 线程切换：io 线程请求，主线程接收，与 {@link SwitchTransformer} 相同
 */
public final class SchedulerTransformer {

    private SchedulerTransformer() {
    }

    public static <T> ObservableTransformer<T, T> found() {
        return SwitchTransformer.found();
    }
}
