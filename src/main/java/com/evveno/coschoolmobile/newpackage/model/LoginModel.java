/*
 * Wraps the login-screen network calls: password login, fetching a verify code, and checking the
 * complete-info status. Each method takes the request Observable from HttpMethods' API service,
 * applies SchedulerTransformer.found(), subscribes, and sends the outcome to one ILoginPresenter
 * callback pair. On success the presenter gets the response, and on failure it gets a message
 * string. The returned Disposable is the caller's handle for cancelling the call, and the model
 * keeps no state besides its lazily created shared instance.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.blankj.utilcode.util.StringUtils;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.GetCompleteInfoStatusRes;
import com.evveno.coschoolmobile.newpackage.bean.LoginReq;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeRes;
import com.evveno.coschoolmobile.newpackage.presenter.ILoginPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import retrofit2.Response;

public class LoginModel {
    /**
     * Shared instance, created on the first getInstance call and returned by every later call.
     */
    private static LoginModel instance=null;
    public static LoginModel getInstance(){
        if(instance==null){
            instance=new LoginModel();
        }
        return instance;
    }
    /**
     * Keeps the whole Retrofit Response rather than only the body, so the success callback gets
     * the HTTP details along with the LoginRes. If the success consumer throws, for example
     * because the body or status is null, RxJava passes the exception to the error consumer. It
     * then reaches the presenter through onFailLogin as exception text.
     */
    public Disposable login(LoginReq req, final ILoginPresenter iLoginPresenter){
        return HttpMethods.getInstance().getApiService().login(req)
                .compose(SchedulerTransformer.<Response<LoginRes>>found())
                .subscribe(new Consumer<Response<LoginRes>>() {
                    @Override
                    public void accept(Response<LoginRes> loginResResponse) throws Exception {
                        if(loginResResponse.body().status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iLoginPresenter.onSuccessLogin(loginResResponse);
                        }else{
                            // Non-success codes are tested in a fixed order: the two literal codes
                            // first, then the retry count, and only the first matching branch
                            // runs. The account-locked case shows a localized string instead of
                            // the server message and does not ask for an image code.
                            if(loginResResponse.body().status.equals("601020038")){
                                iLoginPresenter.onFailLogin(StringUtils.getString(R.string.account_locked));
                            }else if(loginResResponse.body().status.equals("600290003")){
                                iLoginPresenter.onFailLogin(loginResResponse.body().message);
                                iLoginPresenter.showImageVerfityCode();
                            }else if(loginResResponse.body().result.retryTimes>2){
                                iLoginPresenter.onFailLogin(loginResResponse.body().message);
                                iLoginPresenter.showImageVerfityCode();
                            }else {
                                iLoginPresenter.onFailLogin(loginResResponse.body().message);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing failures reach the presenter as the Throwable's
                        // toString text, not as a localized message.
                        iLoginPresenter.onFailLogin(throwable.toString());
                    }
                });
    }

    public Disposable fetchVerifyCode(VerifyCodeReq req, final ILoginPresenter iLoginPresenter){
        return HttpMethods.getInstance().getApiService().fetchVerifyCode(req)
                .compose(SchedulerTransformer.<VerifyCodeRes>found())
                .subscribe(new Consumer<VerifyCodeRes>() {
                    @Override
                    public void accept(VerifyCodeRes verifyCodeRes) throws Exception {
                        if (verifyCodeRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iLoginPresenter.onSuccessGetVerifyCode(verifyCodeRes);
                        }else {
                            iLoginPresenter.onFailGetVerifyCode(verifyCodeRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iLoginPresenter.onFailGetVerifyCode(throwable.toString());
                    }
                });
    }

    /**
     * Takes no request, and on success it passes only the result field rather than the whole
     * response.
     */
    public Disposable getCompleteInfoStatus(final ILoginPresenter iLoginPresenter){
        return  HttpMethods.getInstance().getApiService().getCompleteInfoStatus()
                .compose(SchedulerTransformer.<GetCompleteInfoStatusRes>found())
                .subscribe(new Consumer<GetCompleteInfoStatusRes>() {
                    @Override
                    public void accept(GetCompleteInfoStatusRes getCompleteInfoStatusRes) throws Exception {
                        if(getCompleteInfoStatusRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iLoginPresenter.onSuccessGetCompleteInfoStatus(getCompleteInfoStatusRes.result);
                        }else{
                            iLoginPresenter.onFailGetCompleteInfoStatus(getCompleteInfoStatusRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iLoginPresenter.onFailGetCompleteInfoStatus(throwable.toString());
                    }
                });
    }
}
