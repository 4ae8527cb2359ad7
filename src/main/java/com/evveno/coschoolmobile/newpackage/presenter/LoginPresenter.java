/*
 * Relays password login, verification-code fetching and the completed-profile status check between
 * the LoginModel singleton and the attached ILoginView. Each request method passes its request and
 * this presenter, as the callback, to the model and registers what the model returns with
 * addDisposable. The model then calls one of the on... methods, and each forwards its argument
 * unchanged to the view method of the same name. No state is kept here beyond what BasePresenter
 * holds.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.LoginReq;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.VerifyCodeRes;
import com.evveno.coschoolmobile.newpackage.model.LoginModel;
import com.evveno.coschoolmobile.newpackage.view.ILoginView;

import retrofit2.Response;

public class LoginPresenter extends BasePresenter<ILoginView> implements ILoginPresenter{
    @Override
    public void getCompleteInfoStatus() {
        addDisposable(LoginModel.getInstance().getCompleteInfoStatus(this));
    }

    @Override
    public void onSuccessGetCompleteInfoStatus(boolean status) {
        getAttachedView().onSuccessGetCompleteInfoStatus(status);
    }

    @Override
    public void onFailGetCompleteInfoStatus(String msg) {
        getAttachedView().onFailGetCompleteInfoStatus(msg);
    }

    @Override
    public void login(LoginReq req) {
        addDisposable(LoginModel.getInstance().login(req, this));
    }

    @Override
    public void fetchVerifyCode(VerifyCodeReq req) {
        addDisposable(LoginModel.getInstance().fetchVerifyCode(req, this));
    }

    @Override
    public void onSuccessGetVerifyCode(VerifyCodeRes res) {
        getAttachedView().onSuccessGetVerifyCode(res);
    }

    @Override
    public void onFailGetVerifyCode(String msg) {
        getAttachedView().onFailGetVerifyCode(msg);
    }

    @Override
    public void onSuccessLogin(Response<LoginRes> response) {
        getAttachedView().onSuccessLogin(response);
    }

    /**
     * Takes no argument; it only passes this signal from the model on to the view, separate from
     * the login success and failure results.
     */
    @Override
    public void showImageVerfityCode() {
        getAttachedView().showImageVerfityCode();
    }

    @Override
    public void onFailLogin(String msg) {
        getAttachedView().onFailLogin(msg);
    }

    /**
     * Empty: a failure reported through this generic callback reaches no view method, unlike the
     * login-specific failure callbacks above.
     */
    @Override
    public void onFail(String msg) {

    }
}
