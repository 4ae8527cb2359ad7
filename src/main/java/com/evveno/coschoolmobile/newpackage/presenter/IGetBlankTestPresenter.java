/*
 * Declares the blank test request and its two outcomes; it does not extend IBasePresenter, so the
 * view binding comes from BasePresenter in GetBlankTestPresenter.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestReq;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestRes;

public interface IGetBlankTestPresenter {

    void getBlankTest(GetBlankTestReq req);

    void onSuccessGetBlankTest(GetBlankTestRes getBlankTestRes);

    void onFailed(String error);

}
