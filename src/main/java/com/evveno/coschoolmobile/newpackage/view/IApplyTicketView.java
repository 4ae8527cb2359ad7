/*
 * Callbacks for an apply-ticket request: success with an ApplyTicketRes, onApplyed with no data,
 * or failure with a message.
 */
package com.evveno.coschoolmobile.newpackage.view;

import com.basemvp.IBaseView;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;

public interface IApplyTicketView extends IBaseView {
    void onSuccessApplyTicket(ApplyTicketRes res);

    void onApplyed();

    void onFailApplyTicket(String msg);
}
