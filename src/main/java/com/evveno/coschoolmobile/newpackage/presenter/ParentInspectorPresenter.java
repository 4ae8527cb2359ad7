/*
 * Sends a parent-inspector request to the ParentInspectorModel singleton with this presenter as
 * the callback, registering the returned value with addDisposable. The model's success result or
 * failure message is then relayed unchanged to IParentInspectorView.
 */
package com.evveno.coschoolmobile.newpackage.presenter;

import com.basemvp.BasePresenter;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorReq;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorRes;
import com.evveno.coschoolmobile.newpackage.model.ParentInspectorModel;
import com.evveno.coschoolmobile.newpackage.view.IParentInspectorView;

public class ParentInspectorPresenter extends BasePresenter<IParentInspectorView> implements IParentInspectorPresenter {
    @Override
    public void getParentInspector(ParentInspectorReq req) {
        addDisposable(ParentInspectorModel.getInstance().getParentInspector(req,this));
    }

    /**
     * Callback and view method names match one to one here, unlike in MyOrderCoursePresenter.
     */
    @Override
    public void successGetParentInspector(ParentInspectorRes res) {
        getAttachedView().successGetParentInspector(res);
    }

    @Override
    public void failed(String msg) {
        getAttachedView().failed(msg);
    }
}
