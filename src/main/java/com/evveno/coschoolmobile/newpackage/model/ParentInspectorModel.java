/*
 * Fetches the parent-inspector data for an IParentInspectorPresenter and returns a Disposable that
 * cancels the request. The response counts as successful only when its status equals
 * GlobalConstants.SUCCESS_STATUS_CODE. Otherwise the server message, or the Throwable text for a
 * failed request, goes to the single failed callback. The class holds only its lazily created
 * shared instance.
 */
package com.evveno.coschoolmobile.newpackage.model;

import com.evveno.coschoolmobile.api.HttpMethods;
import com.evveno.coschoolmobile.newpackage.GlobalConstants;
import com.evveno.coschoolmobile.newpackage.SchedulerTransformer;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorReq;
import com.evveno.coschoolmobile.newpackage.bean.ParentInspectorRes;
import com.evveno.coschoolmobile.newpackage.presenter.IParentInspectorPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ParentInspectorModel {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static ParentInspectorModel instance=null;
    public static ParentInspectorModel getInstance(){
        if(instance==null){
            instance=new ParentInspectorModel();
        }
        return instance;
    }
    public Disposable  getParentInspector(ParentInspectorReq req, final IParentInspectorPresenter iParentInspectorPresenter){
        return  HttpMethods.getInstance().getApiService().getParentInspector(req)
                .compose(SchedulerTransformer.<ParentInspectorRes>found())
                .subscribe(new Consumer<ParentInspectorRes>() {
                    @Override
                    public void accept(ParentInspectorRes parentInspectorRes) throws Exception {
                        // If status is null, equals throws and RxJava routes that exception to the
                        // error consumer below, so it reaches failed as exception text.
                        if(parentInspectorRes.status.equals(GlobalConstants.SUCCESS_STATUS_CODE)){
                            iParentInspectorPresenter.successGetParentInspector(parentInspectorRes);
                        }else{
                            iParentInspectorPresenter.failed(parentInspectorRes.message);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        iParentInspectorPresenter.failed(throwable.toString());
                    }
                });
    }
}
