/*
 * Result callbacks: onSuccessCheckDeskTop receives a CheckDeskTopRes, and onFail receives an error
 * message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.CheckDeskTopRes;

public interface ICheckDeskTopView extends IBaseView {
    void onSuccessCheckDeskTop(CheckDeskTopRes res);

    void onFail(String msg);
}
