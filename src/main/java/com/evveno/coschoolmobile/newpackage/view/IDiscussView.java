/*
 * Result callbacks: onSuccessGetNextDiscussList receives a GetNextDiscussRes, and onFail receives
 * an error message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussRes;

public interface IDiscussView extends IBaseView {
    void onSuccessGetNextDiscussList(GetNextDiscussRes res);

    void onFail(String msg);
}
