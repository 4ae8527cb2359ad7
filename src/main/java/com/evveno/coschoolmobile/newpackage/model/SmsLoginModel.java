/*
 * Wraps three SMS-login network calls: sending the login code, logging in with it, and fetching
 * the complete-info status. Each call is taken from HttpMethods' API service, passed through
 * SchedulerTransformer.found() and subscribed at once. Each reports back only through the
 * ISmsLoginPresenter given to it. A response whose status equals
 * GlobalConstants.SUCCESS_STATUS_CODE goes to the matching success callback, and any other status
 * sends the server message to the fail callback. A stream error sends throwable.toString() to that
 * same fail callback, and the returned Disposable lets the caller cancel a request in flight.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetCompleteInfoStatusRes;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.SendLoginSmsReq;
import com.evveno.coschoolmobile.newpackage.bean.SendLoginSmsRes;
import com.evveno.coschoolmobile.newpackage.bean.SmsLoginReq;
import com.evveno.coschoolmobile.newpackage.presenter.ISmsLoginPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;

public class SmsLoginModel {
    /**
     * Single shared instance, created lazily by getInstance; the class holds no other field, so
     * every caller shares one object.
     */
    private static SmsLoginModel instance;

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static SmsLoginModel getInstance() {
        if (instance == null) {
            instance = new SmsLoginModel();
        }
        return instance;
    }

    /**
     * Subscribing here starts the request; the first consumer handles a parsed response and the
     * second handles an error emitted by the stream.
     */
    public Disposable sendLoginSms(SendLoginSmsReq req, final ISmsLoginPresenter iSmsLoginPresenter) {
        return HttpMethods.getInstance().getApiService().sendLoginSms(req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<SendLoginSmsRes>() {
                    @Override
                    public void accept(SendLoginSmsRes sendLoginSmsRes) throws Exception {
                        if(sendLoginSmsRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iSmsLoginPresenter.onSuccessSendLoginSms();
                        }else{
                            iSmsLoginPresenter.onFailSendLoginSms(sendLoginSmsRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Throwable.toString() gives the class name plus its message, so an
                        // IOException with message "timeout" arrives as "java.io.IOException:
                        // timeout", through the same String callback used for a server refusal.
                        iSmsLoginPresenter.onFailSendLoginSms(throwable.toString());
                    }
                });
    }

    /**
     * Receives the whole Retrofit Response rather than just the body, so the success callback also
     * gets the HTTP code and headers; the status check reads the body.
     */
    public Disposable smsLogin(SmsLoginReq req, final ISmsLoginPresenter iSmsLoginPresenter) {
        return HttpMethods.getInstance().getApiService().smsLogin(req)
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<Response<LoginRes>>() {
                    @Override
                    public void accept(Response<LoginRes> res) throws Exception {
                        if(res.body().status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            // Hands res itself, not res.body(), to the presenter.
                            iSmsLoginPresenter.onSuccessSmsLogin(res);
                        }else{
                            iSmsLoginPresenter.onFailSmsLogin(res.body().message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iSmsLoginPresenter.onFailSmsLogin(throwable.toString());
                    }
                });
    }

    public Disposable getCompleteInfoStatus(final ISmsLoginPresenter iSmsLoginPresenter) {
        return HttpMethods.getInstance().getApiService().getCompleteInfoStatus()
                .compose(SchedulerTransformer.found())
                .subscribe(new Consumer<GetCompleteInfoStatusRes>() {
                    @Override
                    public void accept(GetCompleteInfoStatusRes getCompleteInfoStatusRes) throws Exception {
                        if(getCompleteInfoStatusRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            // Only the result field reaches the presenter, not the whole response
                            // object.
                            iSmsLoginPresenter.onSuccessGetCompleteInfoStatus(getCompleteInfoStatusRes.result);
                        }else{
                            iSmsLoginPresenter.onFailGetCompleteInfoStatus(getCompleteInfoStatusRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iSmsLoginPresenter.onFailGetCompleteInfoStatus(throwable.toString());
                    }
                });
    }
}
