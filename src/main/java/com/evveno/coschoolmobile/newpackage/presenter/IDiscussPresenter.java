/*
 * Declares the discussion paging flow for an IDiscussView; DiscussPresenter sends the request
 * through GetNextDiscussModel and forwards either callback to the view.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussReq;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussRes;
import com.evveno.coschoolmobile.newpackage.view.IDiscussView;

public interface IDiscussPresenter extends IBasePresenter<IDiscussView> {
    void getNextDiecussList(GetNextDiscussReq req);

    void onSuccessGetNextDiscussList(GetNextDiscussRes res);

    void onFail(String error);
}
