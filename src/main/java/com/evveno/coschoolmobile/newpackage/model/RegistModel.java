/*
 * Handles registration: requesting the SMS code, registering with or without an invite code, and
 * loading the open platform list. Each method subscribes to an API service Observable after
 * SchedulerTransformer.found() and compares the status with GlobalConstants.SUCCESS_STATUS_CODE.
 * It then calls the matching success or fail method on IRegistPresenter, using the server message
 * or the Throwable text on failure. The two register calls return the same Response<LoginRes> type
 * as login, so a successful registration hands the presenter the full HTTP response. Only the
 * lazily created shared instance is kept.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.OpenPlatformListRes;
import com.evveno.coschoolmobile.newpackage.bean.RegistWithInviteCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.RegistWithOutInviteCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.SendSmsReq;
import com.evveno.coschoolmobile.newpackage.bean.SendSmsRes;
import com.evveno.coschoolmobile.newpackage.presenter.IRegistPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;

public class RegistModel {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static RegistModel instance=null;
    public static RegistModel getInstance(){
        if(instance==null){
            instance=new RegistModel();
        }
        return instance;
    }
    /**
     * Success passes nothing on: onSuccessGetRegistSmsCode takes no argument, so the SendSmsRes
     * body is used only for its status and message.
     */
    public Disposable getRegistSmsCode(SendSmsReq req, final IRegistPresenter iRegistPresenter){
        return HttpMethods.getInstance().getApiService().getSmsCode(req)
                .compose(SchedulerTransformer.<SendSmsRes>found())
                .subscribe(new Consumer<SendSmsRes>() {
                    @Override
                    public void accept(SendSmsRes sendSmsRes) throws Exception {
                        if(sendSmsRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iRegistPresenter.onSuccessGetRegistSmsCode();
                        }else{
                            iRegistPresenter.onFailGetRegistSmsCode(sendSmsRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iRegistPresenter.onFailGetRegistSmsCode(throwable.toString());
                    }
                });
    }

    /**
     * The whole Retrofit Response is passed on success, so the HTTP details travel with the
     * LoginRes body. A null body makes body().status throw, and RxJava then sends the exception to
     * the error consumer. It reaches the presenter through onFailRegistWithInviteCode as text.
     */
    public Disposable  doRegistWithInviteCode(RegistWithInviteCodeReq req, final IRegistPresenter iRegistPresenter){
        return HttpMethods.getInstance().getApiService().doRegistWithInviteCode(req)
                .compose(SchedulerTransformer.<Response<LoginRes>>found())
                .subscribe(new Consumer<Response<LoginRes>>() {
                    @Override
                    public void accept(Response<LoginRes> loginResResponse) throws Exception {
                        if(loginResResponse.body().status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iRegistPresenter.onSuccessRegistWithInviteCode(loginResResponse);
                        }else{
                            iRegistPresenter.onFailRegistWithInviteCode(loginResResponse.body().message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iRegistPresenter.onFailRegistWithInviteCode(throwable.toString());
                    }
                });
    }

    /**
     * Same flow as doRegistWithInviteCode, with its own request type and callbacks, so any change
     * to the success check has to be made in both methods.
     */
    public Disposable doRegistWithOutInviteCode(RegistWithOutInviteCodeReq req,final IRegistPresenter iRegistPresenter){
        return HttpMethods.getInstance().getApiService().doRegistWithOutInviteCode(req)
                .compose(SchedulerTransformer.<Response<LoginRes>>found())
                .subscribe(new Consumer<Response<LoginRes>>() {
                    @Override
                    public void accept(Response<LoginRes> loginResResponse) throws Exception {
                        if(loginResResponse.body().status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iRegistPresenter.onSuccessRegistWithOutInviteCode(loginResResponse);
                        }else{
                            iRegistPresenter.onFailRegistWithOutInviteCode(loginResResponse.body().message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iRegistPresenter.onFailRegistWithOutInviteCode(throwable.toString());
                    }
                });
    }

    /**
     * Takes no request, and the full OpenPlatformListRes is passed on success.
     */
    public Disposable openPlatformList(final IRegistPresenter iRegistPresenter){
        return HttpMethods.getInstance().getApiService().openPlatformList()
                .compose(SchedulerTransformer.<OpenPlatformListRes>found())
                .subscribe(new Consumer<OpenPlatformListRes>() {
                    @Override
                    public void accept(OpenPlatformListRes openPlatformListRes) throws Exception {
                        if(openPlatformListRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iRegistPresenter.onSuccessOpenPlatformList(openPlatformListRes);
                        }else{
                            iRegistPresenter.onFailOpenPlatformList(openPlatformListRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iRegistPresenter.onFailOpenPlatformList(throwable.toString());
                    }
                });
    }
}
