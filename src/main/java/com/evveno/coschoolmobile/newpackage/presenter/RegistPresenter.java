/*
 * Handles registration with or without an invite code, sending the registration SMS code, and
 * fetching the open platform list, each by calling the RegistModel singleton with this presenter
 * as the callback. The model reports through the matching success or failure method, which
 * forwards its argument unchanged to IRegistView. Both registration paths deliver the whole
 * Retrofit Response of LoginRes, so the view gets the status code and headers as well as the body.
 * Unlike the other presenters in this package, nothing from these model calls is registered with
 * addDisposable.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.OpenPlatformListRes;
import com.evveno.coschoolmobile.newpackage.bean.RegistWithInviteCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.RegistWithOutInviteCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.SendSmsReq;
import com.evveno.coschoolmobile.newpackage.model.RegistModel;
import com.evveno.coschoolmobile.newpackage.view.IRegistView;

import retrofit2.Response;

public class RegistPresenter extends BasePresenter<IRegistView> implements IRegistPresenter {
    @Override
    public void doRegistWithInviteCode(RegistWithInviteCodeReq req) {
        // The invite-code and no-invite-code paths use separate request types and separate success
        // and failure callbacks, so the view can tell which form produced a result.
        RegistModel.getInstance().doRegistWithInviteCode(req,this);
    }

    @Override
    public void doRegistWithOutInviteCode(RegistWithOutInviteCodeReq req) {
        RegistModel.getInstance().doRegistWithOutInviteCode(req,this);
    }

    @Override
    public void onSuccessRegistWithInviteCode(Response<LoginRes> response) {
        getAttachedView().onSuccessRegistWithInviteCode(response);
    }

    @Override
    public void onSuccessRegistWithOutInviteCode(Response<LoginRes> response) {
        getAttachedView().onSuccessRegistWithOutInviteCode(response);
    }

    @Override
    public void onFailRegistWithInviteCode(String msg) {
        getAttachedView().onFailRegistWithInviteCode(msg);
    }

    @Override
    public void onFailRegistWithOutInviteCode(String msg) {
        getAttachedView().onFailRegistWithOutInviteCode(msg);
    }

    @Override
    public void getRegistSmsCode(SendSmsReq req) {
        RegistModel.getInstance().getRegistSmsCode(req,this);
    }

    @Override
    public void onSuccessGetRegistSmsCode() {
        getAttachedView().onSuccessGetRegistSmsCode();
    }

    @Override
    public void onFailGetRegistSmsCode(String msg) {
        getAttachedView().onFailGetRegistSmsCode(msg);
    }

    @Override
    public void openPlatformList() {
        // Takes no request object; the model is given only this presenter to report the list back
        // to.
        RegistModel.getInstance().openPlatformList(this);
    }

    @Override
    public void onSuccessOpenPlatformList(OpenPlatformListRes res) {
        getAttachedView().onSuccessOpenPlatformList(res);
    }

    @Override
    public void onFailOpenPlatformList(String msg) {
        getAttachedView().onFailOpenPlatformList(msg);
    }
}
