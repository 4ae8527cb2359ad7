/*
 * Result callbacks: onSuccessGetBlankTest receives a GetBlankTestRes, and onFailed receives an
 * error message string.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.GetBlankTestRes;

/**
 * 获取测试详情routeView
 */
public interface IGetBlankTestView extends IBaseView {
    void onSuccessGetBlankTest(GetBlankTestRes res);

    void onFailed(String msg);
}
