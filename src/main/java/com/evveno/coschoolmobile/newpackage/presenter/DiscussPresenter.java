/*
 * Fetches the next batch of discussion items through GetNextDiscussModel, passing itself as the
 * callback; the model's answer arrives in onSuccessGetNextDiscussList or onFail, and each forwards
 * its argument unchanged to the attached IDiscussView.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussReq;
import com.evveno.coschoolmobile.newpackage.bean.GetNextDiscussRes;
import com.evveno.coschoolmobile.newpackage.model.GetNextDiscussModel;
import com.evveno.coschoolmobile.newpackage.view.IDiscussView;

public class DiscussPresenter extends BasePresenter<IDiscussView> implements IDiscussPresenter {

    @Override
    public void getNextDiecussList(GetNextDiscussReq req) {
        // The handle the model returns is registered with the base presenter through
        // addDisposable.
        addDisposable(GetNextDiscussModel.getNextDiscussList(req,this));
    }

    @Override
    public void onSuccessGetNextDiscussList(GetNextDiscussRes res) {
        getAttachedView().onSuccessGetNextDiscussList(res);
    }

    @Override
    public void onFail(String error) {
        getAttachedView().onFail(error);
    }
}
