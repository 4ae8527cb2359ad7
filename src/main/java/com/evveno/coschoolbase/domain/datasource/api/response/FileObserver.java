/*
 * Observer for a file upload: RxJava events are mapped onto upload hooks that subclasses override,
 * all of them empty by default. onNext becomes onUpLoadSuccess and onError becomes onUpLoadFail,
 * so a subclass never overrides the Rx methods. The upload body calls onProgressChange with bytes
 * sent, which is turned into a percentage and delivered on the Android main thread.
 */
package com.evveno.coschoolbase.domain.datasource.api.response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DefaultObserver;

public abstract class FileObserver<T> extends DefaultObserver<T> {




    public void onUpLoadSuccess(T t){

    }

    public void onProgress(int progress){

    }

    /**
     * app发生异常，比如网络问题，应该在这里处理
     * @param e
     */
    public void onUpLoadFail(Throwable e){

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        // Runs once per emitted item, so a stream emitting several results calls the success hook
        // several times.
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {

        onUpLoadFail(e);

    }


    public void onProgressChange(long progress, long contentLength) {

        // Integer percentage: with 512 of 2048 bytes sent, 512*100/2048 = 25. Multiplying before
        // dividing keeps the result from rounding to 0. A contentLength of 0 throws
        // ArithmeticException here. A new subscription is made for each call, so onProgress runs
        // on the main thread whichever thread is writing.
        Observable.just((int)(progress*100L/contentLength))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer progress) throws Exception {
                        onProgress(progress);

                    }
                });
    }

    /**
     * 取消上传
     */
    public void cancelUpload(){
        // Disposes the upstream subscription through DefaultObserver, after which this observer
        // gets no further events.
        super.cancel();
    }
}
