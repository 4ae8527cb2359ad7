/*
 * Forwards a ticket application to ApplyTicketModel and relays three outcomes to the attached
 * IApplyTicketView: already applied, success with the response, or failure with a message. The
 * request's Disposable is registered with BasePresenter through addDisposable.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.model.ApplyTicketModel;
import com.evveno.coschoolmobile.newpackage.view.IApplyTicketView;

public class ApplyTicketPresenter extends BasePresenter<IApplyTicketView> implements IApplyTicketPresenter {

    @Override
    public void applyTicket(ApplyTicketReq req) {
        // Passes this presenter as the callback target, so the model's results come back into the
        // methods below.
        addDisposable(ApplyTicketModel.getInstance().applyTicket(req,this));
    }

    @Override
    public void onApplyed() {
        getAttachedView().onApplyed();
    }

    @Override
    public void onSuccessApplyTicket(ApplyTicketRes applyTicketRes) {
        getAttachedView().onSuccessApplyTicket(applyTicketRes);
    }

    @Override
    public void onFailApplyTicket(String message) {
        getAttachedView().onFailApplyTicket(message);
    }
}
