/*
 * Posts a system-log entry through HttpMethods' API service as fire-and-forget: the response and
 * any error are received and dropped, and the caller gets nothing back but the Disposable.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.SystemLogReq;
import com.evveno.coschoolmobile.newpackage.bean.SystemLogRes;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SystemLogModel {

    private static SystemLogModel instance;

    public static SystemLogModel getInstance() {
        if(instance == null){
            instance = new SystemLogModel();
        }
        return instance;
    }

    public Disposable addSystemLog(SystemLogReq req) {
        return HttpMethods.getInstance().getApiService().addSystemLog(req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<SystemLogRes>() {
                    @Override
                    public void accept(SystemLogRes systemLogRes) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    // Having an error consumer, even an empty one, keeps RxJava from treating a
                    // failed log call as an unhandled error passed to its global error handler.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
