/*
 * Declares registration for an IRegistView: loading the open platform list, requesting an SMS code
 * and registering with or without an invite code, each with its own success and failure callback.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.OpenPlatformListRes;
import com.evveno.coschoolmobile.newpackage.bean.RegistWithInviteCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.RegistWithOutInviteCodeReq;
import com.evveno.coschoolmobile.newpackage.bean.SendSmsReq;
import com.evveno.coschoolmobile.newpackage.view.IRegistView;

import retrofit2.Response;

public interface IRegistPresenter extends IBasePresenter<IRegistView> {

    void openPlatformList();

    void getRegistSmsCode(SendSmsReq req);

    void doRegistWithOutInviteCode( RegistWithOutInviteCodeReq req);

    void doRegistWithInviteCode( RegistWithInviteCodeReq req);

    void onSuccessOpenPlatformList(OpenPlatformListRes plaformInfo);

    void onFailOpenPlatformList(String error);

    /**
     * The SMS code request reports success with no data.
     */
    void onSuccessGetRegistSmsCode();

    void onFailGetRegistSmsCode(String error);

    /**
     * Both registration paths deliver the whole Retrofit Response of LoginRes, the same type login
     * uses, so the status code and headers remain readable.
     */
    void onSuccessRegistWithOutInviteCode(Response<LoginRes> response);

    void onFailRegistWithOutInviteCode(String error);

    void onSuccessRegistWithInviteCode(Response<LoginRes> response);

    void onFailRegistWithInviteCode(String error);
}
