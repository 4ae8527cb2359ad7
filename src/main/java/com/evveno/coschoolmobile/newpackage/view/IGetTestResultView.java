/*
 * Result callbacks: onSuccessGetTestResult receives a GetTestResultRes, and onFailed receives an
 * error message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.GetTestResultRes;

public interface IGetTestResultView extends IBaseView {
    void onSuccessGetTestResult(GetTestResultRes res);

    void onFailed(String msg);
}
