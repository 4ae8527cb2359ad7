/*
 * Callbacks for registration: sending the SMS code, registering with or without an invite code,
 * and loading the open platform list. Both registration success callbacks receive the full
 * Retrofit Response<LoginRes>, not just the body.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.LoginRes;
import com.evveno.coschoolmobile.newpackage.bean.OpenPlatformListRes;

import retrofit2.Response;

public interface IRegistView extends IBaseView {
    void onSuccessGetRegistSmsCode();

    void onFailGetRegistSmsCode(String msg);

    void onSuccessRegistWithInviteCode(Response<LoginRes> response);

    void onFailRegistWithInviteCode(String msg);

    void onSuccessRegistWithOutInviteCode(Response<LoginRes> response);

    void onFailRegistWithOutInviteCode(String msg);

    void onSuccessOpenPlatformList(OpenPlatformListRes res);

    void onFailOpenPlatformList(String msg);

}
