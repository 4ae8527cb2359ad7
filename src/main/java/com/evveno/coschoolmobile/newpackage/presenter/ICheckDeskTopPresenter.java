/*
 * Declares one desktop check request with a success callback for the result and a failure callback
 * for a message; it binds no view type.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopReq;
import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopRes;

public interface ICheckDeskTopPresenter {
    void checkDeskTop(CheckDeskTopReq checkDeskTopReq);

    void onSuccessCheckDeskTop(CheckDeskTopRes checkDeskTopRes);

    void onFail(String error);
}
