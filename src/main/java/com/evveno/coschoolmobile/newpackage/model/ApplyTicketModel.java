/*
 * Sends an apply-ticket request through the shared API service and turns the reply into presenter
 * callbacks. applyTicket runs on the single object from getInstance, subscribes at once and
 * returns the Disposable; disposing it stops further callbacks. The reply's status picks one of
 * three outcomes, and any stream error goes to the same failure callback with the throwable's
 * text.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketReq;
import com.evveno.coschoolmobile.newpackage.bean.ApplyTicketRes;
import com.evveno.coschoolmobile.newpackage.presenter.IApplyTicketPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ApplyTicketModel {
    private static ApplyTicketModel instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the class
     * keeps no other state.
     */
    public static ApplyTicketModel getInstance() {
        if (instance == null) {
            instance = new ApplyTicketModel();
        }
        return instance;
    }

    public Disposable applyTicket(ApplyTicketReq req, IApplyTicketPresenter iApplyTicketPresenter) {
        return HttpMethods.getInstance().getApiService().applyTicket(req)
                .compose(SchedulerTransformer.<ApplyTicketRes>found())
                .subscribe(new Consumer<ApplyTicketRes>() {
                    @Override
                    public void accept(ApplyTicketRes applyTicketRes) throws Exception {
                        // Status "000000000" passes the whole response to onSuccessApplyTicket,
                        // "601050053" calls onApplyed with no data, and any other status sends the
                        // server's message to onFailApplyTicket. A null status makes equals throw,
                        // and RxJava passes that exception to the error consumer below.
                        if (applyTicketRes.status.equals("000000000")) {
                            iApplyTicketPresenter.onSuccessApplyTicket(applyTicketRes);
                        } else if (applyTicketRes.status.equals("601050053")) {
                            iApplyTicketPresenter.onApplyed();
                        } else {
                            iApplyTicketPresenter.onFailApplyTicket(applyTicketRes.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iApplyTicketPresenter.onFailApplyTicket(throwable.toString());
                    }
                });
    }
}
