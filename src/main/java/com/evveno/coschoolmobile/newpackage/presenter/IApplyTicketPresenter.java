/*
 * Declares the ticket application flow for an IApplyTicketView: applyTicket starts a request, and
 * one of three callbacks reports the outcome, either a result, onApplyed with no data, or a
 * failure message.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.IBasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.view.IApplyTicketView;

public interface IApplyTicketPresenter extends IBasePresenter<IApplyTicketView> {

    void applyTicket(ApplyTicketReq req);

    void onSuccessApplyTicket(ApplyTicketRes res);

    void onApplyed();

    void onFailApplyTicket(String error);
}
