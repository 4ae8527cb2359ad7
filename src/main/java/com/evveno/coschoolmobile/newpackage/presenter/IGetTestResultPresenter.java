/*
 * Declares the test result request and its two outcomes; it does not extend IBasePresenter, so the
 * view binding comes from BasePresenter in GetTestResultPresenter.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.evveno.coschoolmobile.newpackage.bean.GetTestResultReq;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultRes;

public interface IGetTestResultPresenter {
    void getTestResult(GetTestResultReq req);

    void onSuccessGetTestResult(GetTestResultRes getTestResultRes);

    void onFailed(String error);
}
